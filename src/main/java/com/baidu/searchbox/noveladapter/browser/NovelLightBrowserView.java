/*
 * Hosts one web page with optional loading and error overlays stacked over it, and wires a single
 * WebViewClient that drives those overlays and forwards page events to the CommandWebViewClient
 * and to the NovelWebView's own listener. The wrapper builds the web view; this view adds it
 * first, so overlays added later through setErrorView and setLoadingView draw above it. loadUrl
 * and postUrl show the loading view, onPageFinished hides it, and a main-frame error swaps it for
 * the error view. The error view stays up until showErrorView's counterpart resetState hides it,
 * so a retry should call resetState before loading again.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.command.CommandWebViewClient;

import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

public class NovelLightBrowserView extends FrameLayout {
    private final NovelLightBrowserWebViewWarpper wrapper;
    private final NovelWebView webView;
    private View errorView;
    private View loadingView;
    private CommandWebViewClient externalClient;

    public NovelLightBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wrapper = new NovelLightBrowserWebViewWarpper(context);
        webView = wrapper.getWebView();
        addView(webView.sailorWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This client is set on the platform WebView inside the sailor view and takes the place of
        // any client set there earlier; it is the only path by which page events reach
        // externalClient and webView.listener.
        webView.sailorWebView.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The external client gets the NovelWebView wrapper rather than the platform view
                // passed in here.
                if (externalClient != null) {
                    externalClient.onPageStartedWarpper(webView, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading view is hidden even when the load ended in an error; showErrorView
                // hides it as well, so either order leaves only the error view up.
                show(loadingView, false);
                if (externalClient != null) {
                    externalClient.onPageFinishedWarpper(webView, url);
                }
                if (webView.listener != null) {
                    webView.listener.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // With no external client this returns false, so the WebView loads the URL itself;
                // otherwise the client decides.
                return externalClient != null && externalClient.shouldOverrideUrlLoadingWarpper(webView, request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself shows the error view; failed images, scripts
                // or frames do not.
                if (request.isForMainFrame()) {
                    showErrorView();
                }
            }
        });
    }

    public NovelLightBrowserWebViewWarpper getLightBrowserWebViewWarpper() {
        return wrapper;
    }

    public void setExternalWebViewClient(CommandWebViewClient client) {
        externalClient = client;
    }

    public void setErrorView(View view) {
        // replace removes the previous overlay and returns the new one, so the field always holds
        // the view currently added; passing null removes the overlay and clears it.
        errorView = replace(errorView, view);
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void showErrorView() {
        show(loadingView, false);
        show(errorView, true);
    }

    public void resetState() {
        show(loadingView, false);
        show(errorView, false);
    }

    /**
     * Only the loading view is shown here; an error view left up by an earlier failure stays
     * visible until resetState runs.
     */
    public void loadUrl(String url) {
        show(loadingView, true);
        webView.loadUrl(url);
    }

    public void postUrl(String url, byte[] body) {
        show(loadingView, true);
        webView.postUrl(url, body);
    }

    /**
     * Removes every child, overlays included, after the wrapper has destroyed the underlying
     * sailor view.
     */
    public void destroy() {
        wrapper.destroy();
        removeAllViews();
    }

    /**
     * The new view is added last and hidden, so it sits above the web view and appears only when
     * show makes it visible.
     */
    private View replace(View old, View view) {
        removeView(old);
        if (view != null) {
            view.setVisibility(GONE);
            addView(view);
        }
        return view;
    }

    /**
     * Null overlays are allowed everywhere; calls on a missing view do nothing.
     */
    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
