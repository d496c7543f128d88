/*
 * Stores the night-mode switch in the "novel_settings" preferences and pushes each change to every
 * tracked activity of the novel base type.
 */
package sdk.core.novel.adapter.mode;

import android.app.Activity;

import com.baidu.searchbox.noveladapter.appframework.NovelBaseActivity;

import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;
import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;

public class NightMode {
    public static boolean isNightMode() {
        return NovelPrefs.get("novel_settings").prefs.getBoolean("night_mode", false);
    }

    public static void setNightMode(boolean night) {
        // With no change, nothing is written and no activity is told.
        if (night == isNightMode()) {
            return;
        }
        // apply updates the in-memory preferences at once, so isNightMode already returns the new
        // value when the activities are notified.
        NovelPrefs.get("novel_settings").prefs.edit().putBoolean("night_mode", night).apply();
        for (Activity activity : ActivityTracker.activities()) {
            if (activity instanceof NovelBaseActivity) {
                ((NovelBaseActivity) activity).onNightModeChanged(night);
            }
        }
    }
}
