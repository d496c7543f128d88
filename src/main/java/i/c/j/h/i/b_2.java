package i.c.j.h.i;

import sdk.core.novel.data.net.url.NovelUrls;

public class b_2 {
    /** Adds the common parameters to a page url. */
    public static String c0(String url) {
        return NovelUrls.withCommonParams(url);
    }
}
