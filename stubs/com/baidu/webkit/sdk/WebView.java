package com.baidu.webkit.sdk;

import android.content.Context;

/** Stand-in for the web engine's core view: the system android.webkit.WebView. */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    /** 6: the page can't scroll further left, so a swipe to the right is not the page's. */
    public int getTouchMode() {
        return canScrollHorizontally(-1) ? 0 : 6;
    }
}
