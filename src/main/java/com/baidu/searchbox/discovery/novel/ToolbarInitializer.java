/*
 * Runnable that postToolbarInit posts to the action bar to restore the shelf's left toolbar. It
 * shows the left zones and both left views, restyles them through updateLeftButtons, and installs
 * click listeners built around this initializer.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import app.novel.ui.layout.ToolbarPosition;

import com.baidu.searchbox.ui.BdActionBar;

import sdk.core.novel.business.home.LeftZoneClickListener;
import sdk.core.novel.business.home.MoreClickListener;

public class ToolbarInitializer implements Runnable {
    public final NovelHomeActivity activity;

    public ToolbarInitializer(NovelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BdActionBar bar = this.activity.actionBarHelper.actionBar;
        if (bar != null) {
            bar.setLeftZonesVisibility(View.VISIBLE);
        }

        this.activity.actionBarHelper.setLeftFirstViewVisibility(View.VISIBLE);
        ToolbarPosition position = ToolbarPosition.TOP;
        if (position == ToolbarPosition.TOP) {
            this.activity.actionBarHelper.setLeftSecondViewVisibility(View.VISIBLE);
        }
        this.activity.updateLeftButtons();
        LeftZoneClickListener leftZoneListener = new LeftZoneClickListener(this);
        BdActionBar leftZoneBar = this.activity.actionBarHelper.actionBar;
        if (leftZoneBar != null) {
            leftZoneBar.setLeftZoneOnClickListener(leftZoneListener);
        }
        MoreClickListener moreListener = new MoreClickListener(this);
        BdActionBar moreBar = this.activity.actionBarHelper.actionBar;
        if (moreBar != null) {
            moreBar.setLeftSecondViewClickListener(moreListener);
        }
    }
}
