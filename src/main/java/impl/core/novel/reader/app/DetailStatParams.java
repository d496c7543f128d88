package impl.core.novel.reader.app;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import impl.core.novel.host.params.ParamsProvider;

/** The detail page's params: the post data it was requested with. */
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
