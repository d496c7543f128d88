/*
 * An action-bar activity that reports navigation type 0, raises the title bar above its siblings
 * and lets the window lay out under a transparent status bar.
 */
package com.baidu.searchbox.discovery.novel.wrapper;

import android.graphics.Color;
import android.view.View;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;

public class NovelNativeBottomNavigationWrapperActivity extends NovelActionBarBaseActivity {
    public int getNavigationType() {
        return 0;
    }

    public void setupTopBar() {
        View titleBar = getTitleBarView();
        if (titleBar != null) {
            // A view brought to front is drawn above its siblings in the same parent, so
            // overlapping content cannot cover the title bar.
            titleBar.bringToFront();
        }
    }

    public void initStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        // OR-ing keeps the flags already set on the decor view and adds the two layout flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
