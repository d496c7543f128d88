/*
 * Two checks for SDK screens: whether the application context exists yet, and whether the device's
 * active network is connected, read through the system ConnectivityManager.
 */
package impl.core.novel.data.env.check;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import impl.core.novel.host.runtime.NovelRuntime;

public final class NovelEnvChecker {

    /** The SDK can't run before the application has started it. */
    public static boolean shouldFinishLaunch(Activity activity) {
        return NovelRuntime.getAppContext() == null;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) NovelRuntime.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
