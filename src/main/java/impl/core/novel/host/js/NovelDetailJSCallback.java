/*
 * Exposes loadBookDetail to page script and forwards the request to the detail screen's shared
 * DetailLoader, which later passes the listener the script to run.
 */
package impl.core.novel.host.js;

import android.webkit.JavascriptInterface;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import impl.core.novel.feature.fetch.loader.DetailLoader;
import impl.core.novel.feature.host.detail.flow.api.BookDetailHost;

/** The detail page's data channel ("datachannel"): the page asks for the book's detail, the answer goes to its callback. */
public class NovelDetailJSCallback {

    public interface Listener {
        void onResult(String js);
    }

    private final Listener listener;
    private final JsBridgeContext context;

    public NovelDetailJSCallback(Listener listener, JsBridgeContext context) {
        this.listener = listener;
        this.context = context;
    }

    @JavascriptInterface
    public void loadBookDetail(final String gid, final String callback) {
        // Bridge methods are called off the UI thread, so the loader is reached through the
        // activity's UI thread.
        context.activity.runOnUiThread(() -> {
            DetailLoader loader = DiscoveryNovelDetailActivity.detailLoader;
            // If there is no loader, or the activity is not a BookDetailHost, the request is
            // dropped and the page gets no answer.
            if (loader != null && context.activity instanceof BookDetailHost) {
                loader.load((BookDetailHost) context.activity, gid, listener, callback);
            }
        });
    }
}
