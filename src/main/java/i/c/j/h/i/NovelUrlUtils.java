/*
 * Passes page URLs to the server URL helper to get the common query parameters added.
 */
package i.c.j.h.i;

import sdk.core.novel.data.net.url.NovelUrls;

public class NovelUrlUtils {
    /** Adds the common parameters to a page url. */
    public static String addCommonParams(String url) {
        return NovelUrls.withCommonParams(url);
    }
}
