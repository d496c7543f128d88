/*
 * Click listener that reloads the detail screen's request from the intent the activity currently
 * holds, through the static reloadRequestUrl.
 */
package impl.core.novel.reader.app;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class RetryClickListener implements View.OnClickListener {
    private final DiscoveryNovelDetailActivity activity;

    public RetryClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNovelDetailActivity.reloadRequestUrl(activity, activity.getIntent());
    }
}
