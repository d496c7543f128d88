package sdk.core.novel.framework.env;

import sdk.core.novel.business.home.NovelHost;

/**
 * The SDK's way to the host app's services; ready once the host is set.
 */
public class HostBridge {
    public NovelHost host;

    public boolean isReady() {
        return host != null && NovelSdk.getContext() != null;
    }
}
