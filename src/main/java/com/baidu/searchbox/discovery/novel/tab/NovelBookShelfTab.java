package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;

/**
 * The shelf tab's shared state.
 */
public class NovelBookShelfTab {
    /** The shelf must reload. */
    public static boolean sRefreshFlag;

    /** The shelf page is showing. */
    public static boolean sIsShown;

    /** When a guide overlay last closed, ms. */
    public static long a0_2;

    public final Activity activity;

    public NovelBookShelfTab(Activity activity) {
        this.activity = activity;
    }
}
