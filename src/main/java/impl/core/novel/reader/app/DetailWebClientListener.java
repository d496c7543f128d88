/*
 * Logs how long the detail page took to load, measured from NovelTimeStat.detailStartTime.
 */
package impl.core.novel.reader.app;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailWebClientListener extends WebViewClient {

    public DetailWebClientListener(DiscoveryNovelDetailActivity activity) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both times come from the wall clock in milliseconds, so detailStartTime must be set the
        // same way; this runs on every page finish.
        Log.d("NovelTimeStat", "detail page ready in " + (System.currentTimeMillis() - NovelTimeStat.detailStartTime) + " ms");
    }
}
