package com.baidu.searchbox.noveladapter.appframework;

import android.os.Bundle;

import com.baidu.searchbox.appframework.BaseActivity;

import sdk.core.novel.framework.env.NovelSdk;
import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;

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

    public void onNightModeChanged(boolean isNightMode) {
    }

    public String getPageSource() {
        return null;
    }
}
