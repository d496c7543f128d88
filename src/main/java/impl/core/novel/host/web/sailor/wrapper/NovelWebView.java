/*
 * Wraps a BdSailorWebView and forwards loading, script and posting calls to it or to its inner
 * webView, keeping a NovelWebSettings that points at the engine's settings. A touch listener
 * records the horizontal scroll at each finger-down, so isTouchConsumed can tell whether the page
 * itself scrolled during the gesture.
 */
package impl.core.novel.host.web.sailor.wrapper;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.baidu.browser.sailor.BdSailorWebView;

public class NovelWebView {
    public final BdSailorWebView sailorWebView;
    public WebViewClient listener;
    private final NovelWebSettings settings = new NovelWebSettings();
    /**
     * Horizontal scroll offset captured at the last ACTION_DOWN; it stays 0 until the first touch.
     */
    private int downScrollX;

    public NovelWebView(Context context) {
        sailorWebView = new BdSailorWebView(context);
        settings.sailorSettings = sailorWebView.getSettings();
        // Returning false leaves the touch to the web view; the listener only observes ACTION_DOWN
        // and never blocks scrolling.
        sailorWebView.webView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downScrollX = v.getScrollX();
            }
            return false;
        });
    }

    public NovelWebSettings getSettings() {
        return settings;
    }

    public BdSailorWebView getEngineHolder() {
        return sailorWebView;
    }

    /** The page scrolled sideways during the current touch, so the gesture is the page's. */
    public boolean isTouchConsumed() {
        // Example: scrollX 0 at finger-down and 240 now gives true, and an unchanged offset gives
        // false.
        return sailorWebView.webView.getScrollX() != downScrollX;
    }

    public void setWebViewListener(WebViewClient listener) {
        this.listener = listener;
    }

    public void addJavascriptInterface(Object object, String name) {
        sailorWebView.webView.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        sailorWebView.webView.evaluateJavascript(script, callback);
    }

    public void loadUrl(String url) {
        sailorWebView.loadUrl(url, null);
    }

    public void postUrl(String url, byte[] body) {
        sailorWebView.webView.postUrl(url, body);
    }

    public boolean post(Runnable task) {
        return sailorWebView.post(task);
    }

    public boolean postDelayed(Runnable task, long delay) {
        return sailorWebView.postDelayed(task, delay);
    }
}
