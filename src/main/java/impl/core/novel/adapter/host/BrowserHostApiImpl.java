/*
 * Lets novel web pages open the system share sheet: binding a web view registers this object as a
 * script interface, and the start and stop hooks track the activity to start the sheet from.
 */
package impl.core.novel.adapter.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import impl.core.novel.host.runtime.NovelRuntime;
import impl.core.novel.reader.app.BrowserHostApi;

import org.json.JSONException;
import org.json.JSONObject;

/** Share for the novel pages: their script calls Bdbox_android_utils.callShare, which opens the system share sheet. */
public class BrowserHostApiImpl implements BrowserHostApi {
    private LightBrowserWebView webView;
    private Activity activity;

    public void bindWebView(LightBrowserWebView webView) {
        this.webView = webView;
        // Registering on each bind adds the interface to every newly bound view; with no view
        // prepareShare does nothing.
        prepareShare();
    }

    public void prepareShare() {
        if (webView != null) {
            webView.jsInterfaceHost.addInterface("Bdbox_android_utils", this);
        }
    }

    public void onActivityStart(Activity activity) {
        this.activity = activity;
    }

    public void onActivityStop(Activity activity) {
        // Only the matching activity clears the field, so a late stop of an old activity keeps a
        // newer one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @JavascriptInterface
    public void callShare(String options, String successCallback, boolean a, boolean b, String errorCallback) {
        JSONObject share;
        try {
            share = new JSONObject(options);
        } catch (JSONException e) {
            // Options that are not JSON end the call silently; no callback runs.
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.optString("title"))
                .putExtra(Intent.EXTRA_TEXT, (share.optString("title") + " " + share.optString("linkUrl")).trim());
        Context context = activity != null ? activity : NovelRuntime.getAppContext();
        Intent chooser = Intent.createChooser(send, "分享到");
        // A start from the application context needs NEW_TASK.
        if (activity == null) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
