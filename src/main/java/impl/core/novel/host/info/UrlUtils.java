/*
 * Adds the SDK's common query parameters to a URL and passes null through as null.
 */
package impl.core.novel.host.info;

import sdk.core.novel.data.net.url.NovelUrls;

public final class UrlUtils {

    public static String appendCommonParams(String url) {
        return url == null ? null : NovelUrls.withCommonParams(url);
    }
}
