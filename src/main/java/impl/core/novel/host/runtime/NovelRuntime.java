/*
 * Static access point to the application context and to the one shared BrowserBridge.
 */
package impl.core.novel.host.runtime;

import android.content.Context;

import com.fun.mango.video.App;

public final class NovelRuntime {
    public static boolean DEBUG = false;
    private static final BrowserBridge BROWSER_BRIDGE = new BrowserBridge();

    public static Context getAppContext() {
        // NovelEnvChecker treats a null result here as the SDK not being started.
        return App.getInstance();
    }

    public static BrowserBridge getBrowserBridge() {
        return BROWSER_BRIDGE;
    }
}
