/*
 * Owns one LightBrowserWebView and exposes its NovelWebView, with loading and teardown that become
 * no-ops once destroy has run. After destroy the browser field is null, so getWebView and both
 * container getters return null and further destroy or loadUrl calls do nothing.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

public class NovelLightBrowserWebViewWarpper {
    private LightBrowserWebView browser;

    public NovelLightBrowserWebViewWarpper(Context context) {
        browser = new LightBrowserWebView(context);
    }

    public NovelWebView getWebView() {
        return browser == null ? null : browser.webView;
    }

    /**
     * Returns the same object as getLightBrowserWebView.
     */
    public LightBrowserWebView getBrowserContainer() {
        return browser;
    }

    public LightBrowserWebView getLightBrowserWebView() {
        return browser;
    }

    public void loadUrl(String url) {
        if (browser != null) {
            browser.webView.loadUrl(url);
        }
    }

    public void destroy() {
        if (browser != null) {
            browser.webView.sailorWebView.destroy();
            // Clearing the reference is what makes a second destroy, and any later loadUrl, skip
            // the web view.
            browser = null;
        }
    }
}
