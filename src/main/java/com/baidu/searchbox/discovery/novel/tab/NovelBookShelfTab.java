/*
 * Holds the activity the shelf tab was built with, plus three static values that every instance
 * shares.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;

public class NovelBookShelfTab {
    public static boolean sRefreshFlag;

    public static boolean sIsShown;

    public static long sGuideFinishTime;

    public final Activity activity;

    public NovelBookShelfTab(Activity activity) {
        this.activity = activity;
    }
}
