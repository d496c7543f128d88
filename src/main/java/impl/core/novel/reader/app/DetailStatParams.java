/*
 * Provides the detail screen's request body as page parameters, reading the field on each call so
 * that later changes show.
 */
package impl.core.novel.reader.app;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import impl.core.novel.host.params.ParamsProvider;

public class DetailStatParams implements ParamsProvider {
    private final DiscoveryNovelDetailActivity activity;

    public DetailStatParams(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getParams() {
        return activity.requestPostData;
    }
}
