/*
 * Writes each record as one debug line, "fromAction -> pageType".
 */
package impl.core.novel.reader.app;

import android.util.Log;

/** Page-type stats; no stat service here, so they are logged. */
public final class PageTypeStat {

    public static void recordPageType(String fromAction, String pageType) {
        Log.d("PageTypeStat", fromAction + " -> " + pageType);
    }
}
