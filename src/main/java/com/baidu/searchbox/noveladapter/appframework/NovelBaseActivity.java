/*
 * Base activity that initialises the novel SDK, registers with ActivityTracker for its whole
 * lifetime and keeps getIntent current when a new intent arrives. It also holds a styled-bar flag,
 * true by default, and hooks that subclasses override.
 */
package com.baidu.searchbox.noveladapter.appframework;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.appframework.BaseActivity;

import sdk.core.novel.framework.env.NovelSdk;
import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;

public class NovelBaseActivity extends BaseActivity {
    private boolean barStyled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the SDK is initialised before the parent's creation code
        // runs.
        NovelSdk.init(getApplication());
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, the reverse of registering after super.onCreate.
        ActivityTracker.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The screens read their extras through getIntent().
        setIntent(intent);
    }

    public void onNightModeChanged(boolean isNightMode) {
    }

    /** Whether this screen styles its system bars. */
    public boolean isSystemBarStyled() {
        return barStyled;
    }

    public void setSystemBarStyled(boolean styled) {
        barStyled = styled;
    }

    public void applySystemBarConfig(i.c.j.h.b.SystemBarConfig style) {
        style.apply();
    }

    public String getPageSource() {
        return null;
    }
}
