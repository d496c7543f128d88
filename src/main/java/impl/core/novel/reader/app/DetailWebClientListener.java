package impl.core.novel.reader.app;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/** Logs how long the detail page took from the screen's start until it finished loading. */
public class DetailWebClientListener extends WebViewClient {

    public DetailWebClientListener(DiscoveryNovelDetailActivity activity) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("NovelTimeStat", "detail page ready in " + (System.currentTimeMillis() - NovelTimeStat.detailStartTime) + " ms");
    }
}
