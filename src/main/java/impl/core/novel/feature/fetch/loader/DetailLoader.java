/*
 * Fetches a book's detail from the novel server in a background task and hands it, on the main
 * thread, to the host screen and optionally back to the page as a JavaScript call. load stores the
 * host, id, listener and callback name and then calls reload, which repeats the request with the
 * stored values; release detaches the host so that a late result is dropped.
 */
package impl.core.novel.feature.fetch.loader;

import impl.core.novel.feature.book.detail.model.BookDetailData;
import impl.core.novel.feature.host.detail.flow.api.BookDetailHost;
import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;
import impl.core.novel.host.js.NovelDetailJSCallback;
import impl.core.novel.reader.app.NovelLog;

import org.json.JSONObject;

import sdk.core.novel.data.net.NovelHttp;

public class DetailLoader {
    private BookDetailHost host;
    private String gid;
    private NovelDetailJSCallback.Listener pageListener;
    private String pageCallback;

    public void load(BookDetailHost host, String gid, NovelDetailJSCallback.Listener pageListener, String pageCallback) {
        this.host = host;
        this.gid = gid;
        this.pageListener = pageListener;
        this.pageCallback = pageCallback;
        reload();
    }

    public void reload() {
        // The fields are copied into finals before the task starts, so a later load or release
        // cannot change what this request uses.
        final BookDetailHost target = host;
        final String id = gid;
        final NovelDetailJSCallback.Listener listener = pageListener;
        final String callback = pageCallback;
        if (target == null) {
            return;
        }
        NovelTaskUtils.runTask(() -> {
            try {
                final JSONObject json = NovelHttp.get("/bookdetail?gid=" + id);
                final BookDetailData detail = BookDetailData.parse(json);
                NovelTaskUtils.MAIN.post(() -> {
                    // Delivered only if the host is the same one as when the request started;
                    // after release, or after a load for another screen, the result is discarded.
                    if (host == target) {
                        target.setBookDetail(detail);
                        if (listener != null && callback != null && !callback.isEmpty()) {
                            // For callback "onDetail" the page runs onDetail("...") with the whole
                            // response JSON as one quoted, escaped string argument.
                            listener.onResult(callback + "(" + JSONObject.quote(json.toString()) + ")");
                        }
                    }
                });
            } catch (Exception e) {
                // A failed request or parse only logs; neither the host nor the page hears of it.
                NovelLog.logError("DetailLoader");
            }
        }, "bookdetail", 1);
    }

    public void release() {
        host = null;
    }
}
