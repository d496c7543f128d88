package com.baidu.searchbox.story;

/**
 * Stand-in for the pay/download screen of a book: no pay service here, so a purchase never completes
 * ({@link #buy} answers unpaid) and the catalog changes by none.
 */
public class PayDownloadCoreStoryActivity {
    public static boolean catalogChanged;

    public static boolean buy(String gid) {
        return false;
    }
}
