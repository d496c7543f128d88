/*
 * A white panel with a full-size WebView and a close label pinned to its top-right corner. g loads
 * a URL into the web view, and setOnCloseListener sends close clicks to the caller. The three host
 * callbacks forward pause, resume and destroy to the web view, so it follows the host only when
 * those callbacks reach it.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

/** The VIP charge page (H5) in a panel with a close button; the page follows the host's pause, resume and destroy. */
public class NovelVipChargeView extends FrameLayout implements NovelFloatGuideActivity.GuideLifecycleListener {
    private final WebView webView;
    private final TextView close;

    public NovelVipChargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        webView = new WebView(context);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView);
        close = new TextView(context);
        close.setText("关闭");
        close.setPadding(32, 24, 32, 24);
        // Added after the web view, so it is drawn on top of the page.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Loads the charge page. */
    public void g(String url) {
        webView.loadUrl(url);
    }

    public void setOnCloseListener(OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    @Override
    public void onHostPause(Activity host) {
        webView.onPause();
    }

    @Override
    public void onHostResume(Activity host) {
        webView.onResume();
    }

    @Override
    public void onHostDestroy(Activity host) {
        // A destroyed WebView must not be used again, so g is not valid after this.
        webView.destroy();
    }
}
