package com.baidu.searchbox.noveladapter.appframework;

import android.os.Bundle;

import com.baidu.searchbox.appframework.BaseActivity;

import sdk.core.novel.framework.env.NovelSdk;
import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;

/**
 * Base of the novel screens: sets the SDK up and keeps the screen in the tracker, through which
 * NightMode tells it of a night-mode change.
 */
public class NovelBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NovelSdk.init(getApplication());
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.unregister(this);
        super.onDestroy();
    }

    /** Called when the night mode toggles, never during onCreate. */
    public void onNightModeChanged(boolean isNightMode) {
    }

    /** The page id for the stats, null when none. */
    public String getPageSource() {
        return null;
    }
}
