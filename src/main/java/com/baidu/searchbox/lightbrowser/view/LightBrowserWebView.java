/*
 * Pairs a new NovelWebView with a JsInterfaceHost built around that same web view. Both are
 * created once in the constructor and exposed as final fields.
 */
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;

import impl.core.novel.bridge.JsInterfaceHost;
import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

public class LightBrowserWebView {
    public final NovelWebView webView;
    public final JsInterfaceHost jsInterfaceHost;

    public LightBrowserWebView(Context context) {
        webView = new NovelWebView(context);
        jsInterfaceHost = new JsInterfaceHost(webView);
    }
}
