/*
 * Wraps the page-start, page-finish and URL-override hooks for a NovelWebView on an activity. All
 * three do nothing here, and the override reports false for every URL.
 */
package com.baidu.searchbox.discovery.novel.command;

import android.app.Activity;
import android.graphics.Bitmap;

import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

public class CommandWebViewClient {
    public final Activity activity;

    public CommandWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public void onPageStartedWarpper(NovelWebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinishedWarpper(NovelWebView webView, String url) {
    }

    public boolean shouldOverrideUrlLoadingWarpper(NovelWebView webView, String url) {
        return false;
    }
}
