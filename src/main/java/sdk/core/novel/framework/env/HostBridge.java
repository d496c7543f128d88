/*
 * Reports ready only once a host is set and NovelSdk holds a context.
 */
package sdk.core.novel.framework.env;

import sdk.core.novel.business.home.NovelHost;

public class HostBridge {
    public NovelHost host;

    public boolean isReady() {
        return host != null && NovelSdk.getContext() != null;
    }
}
