package com.baidu.browser.sailor;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.webkit.sdk.WebView;

import java.util.Map;

/** Stand-in for the web engine's view: a frame around one system WebView that runs script. */
public class BdSailorWebView extends FrameLayout {
    public final WebView webView;
    private final BdSailorWebSettings settings;
    private boolean destroyed;

    public BdSailorWebView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        settings = new BdSailorWebSettings(webView.getSettings());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getCurrentWebView() {
        return webView;
    }

    public BdSailorWebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            removeAllViews();
            webView.destroy();
        }
    }
}
