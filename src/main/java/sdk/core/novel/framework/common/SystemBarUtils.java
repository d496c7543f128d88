/*
 * Maps three booleans onto window state: the full-screen and translucent-status window flags are
 * each added or cleared, and dark text sets or clears the light-status-bar bit on the decor view.
 * setStatusBarMode applies this to the topmost tracked activity, always with translucency off.
 */
package sdk.core.novel.framework.common;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;

public class SystemBarUtils {
    public static void setStatusBarMode(boolean fullScreen, boolean darkText) {
        Activity activity = ActivityTracker.top();
        // With no tracked activity the call does nothing.
        if (activity != null) {
            apply(activity, fullScreen, false, darkText);
        }
    }

    public static void apply(Activity activity, boolean fullScreen, boolean translucent, boolean darkText) {
        Window window = activity.getWindow();
        flag(window, WindowManager.LayoutParams.FLAG_FULLSCREEN, fullScreen);
        flag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, translucent);
        View decor = window.getDecorView();
        // Only the light-status-bar bit changes; every other visibility bit already set is written
        // back as it was.
        int ui = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkText ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void flag(Window window, int flag, boolean on) {
        if (on) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }
}
