/*
 * Page script talks to the detail screen through three bridge methods, which run on the bridge
 * thread. The callback name is stored for the activity to read, catalog requests are parsed and
 * posted to the UI thread, and reward videos go straight to the player. startFlow and endFlow,
 * called from native code, time one showing of the page and log it once.
 */
package impl.core.novel.jsapi.flow;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import core.common.novel.model.NovelInfo;

import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail page's "Bdbox_android_novel" interface: the page names its show/hide callback, opens the catalog
 * and asks for a reward video; the native side times how long the page is shown.
 */
public class FlowJsInterface {
    private final DiscoveryNovelDetailActivity activity;
    private final NovelWebView webView;
    /**
     * Volatile because the bridge thread writes it while the UI thread reads it through
     * getCallbackName.
     */
    private volatile String callbackName;
    private String flowFrom;
    private long flowStart;

    public FlowJsInterface(DiscoveryNovelDetailActivity activity, NovelWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public String getCallbackName() {
        return callbackName;
    }

    @JavascriptInterface
    public void setFlowCallback(String name) {
        callbackName = name;
    }

    /** book: {gid, name, payType, chapterIndex, coverUrl, author, cpsrc}. */
    @JavascriptInterface
    public void showCatalog(String book, final boolean isYouLike) throws JSONException {
        JSONObject json = new JSONObject(book);
        final NovelInfo info = new NovelInfo();
        // gid is required: without it getString throws JSONException back to the bridge call and
        // nothing is shown; other fields default to null, and chapterIndex defaults to 0.
        info.gid = json.getString("gid");
        info.name = json.optString("name", null);
        info.payType = json.optString("payType", null);
        info.chapterIndex = json.optInt("chapterIndex");
        info.coverUrl = json.optString("coverUrl", null);
        info.author = json.optString("author", null);
        info.cpsrc = json.optString("cpsrc", null);
        // Posted to the web view because showDetail touches the UI and bridge calls arrive off the
        // UI thread.
        webView.post(() -> activity.showDetail(info, isYouLike));
    }

    @JavascriptInterface
    public void showRewardVideo(String callback) {
        NovelAdJiliVideoView.play(callback);
    }

    public void startFlow(String from) {
        flowFrom = from;
        flowStart = SystemClock.elapsedRealtime();
    }

    public void endFlow() {
        // flowStart is reset to 0, so a second endFlow without a startFlow logs nothing; a start
        // at 10000 and an end at 13500 elapsed ms logs 3500 ms, unaffected by wall-clock changes.
        if (flowStart > 0) {
            Log.d("FlowJsInterface", "detail page shown " + (SystemClock.elapsedRealtime() - flowStart) + " ms, from " + flowFrom);
            flowStart = 0;
        }
    }
}
