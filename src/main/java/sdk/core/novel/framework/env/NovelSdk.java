/*
 * Holds the process-wide application context and host bridge in static fields; init fills both and
 * also hands the application to AppContextHolder.
 */
package sdk.core.novel.framework.env;

import android.app.Application;
import android.content.Context;

import sdk.core.host.app.AppContextHolder;
import sdk.core.novel.adapter.impl.NovelHostImpl;

/**
 * The novel SDK's environment. The Application calls {@link #init(Application)} at start; every
 * novel activity calls it again, so a screen opened without it still works.
 */
public class NovelSdk {
    public static boolean DEBUG = false;

    private static Context sContext;

    /**
     * Until init runs, this bridge has no host, so its isReady is false.
     */
    private static HostBridge sHostBridge = new HostBridge();

    public static void init(Application application) {
        // The check is by identity. The same application returns at once and keeps the bridge,
        // while a different one replaces it, so earlier holders of getHostBridge() keep the old
        // bridge.
        if (sContext == application) {
            return;
        }
        sContext = application;
        AppContextHolder.setContext(application);
        sHostBridge = new HostBridge();
        sHostBridge.host = new NovelHostImpl();
    }

    public static Context getContext() {
        return sContext;
    }

    public static HostBridge getHostBridge() {
        return sHostBridge;
    }
}
