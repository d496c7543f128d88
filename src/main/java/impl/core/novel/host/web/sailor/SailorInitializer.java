/*
 * Prepares the web engine at startup by turning on WebView debugging when NovelRuntime.DEBUG is
 * set.
 */
package impl.core.novel.host.web.sailor;

import android.content.Context;
import android.webkit.WebView;

import impl.core.novel.host.runtime.NovelRuntime;

public final class SailorInitializer {

    /** The engine here is the system WebView; it only needs page debugging turned on in debug builds. */
    public static void init(Context context) {
        // The setting is process-wide and is never turned off here, so DEBUG must be set before
        // init.
        if (NovelRuntime.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
