/*
 * Wraps every content view in a shared layout that holds an action bar and a content frame, and
 * exposes the bar through an ActionBarWrapper. The ActionBarMode set before setContentView decides
 * whether content starts below the bar or runs under it. Helpers show or hide the title bar
 * container and colour the bar and its bottom line. A status bar style is kept and applied again
 * whenever night mode changes.
 */
package com.baidu.searchbox.noveladapter.appframework;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import sdk.core.novel.framework.actionbar.ActionBarWrapper;
import sdk.core.novel.framework.actionbar.StatusBarStyle;
import sdk.core.novel.resource.utils.NovelResources;

public class NovelActionBarBaseActivity extends NovelBaseActivity {
    public enum ActionBarMode {
        NORMAL, HOVER
    }

    private ActionBarMode actionBarMode = ActionBarMode.NORMAL;

    private ActionBarWrapper actionBarWrapper;

    private StatusBarStyle statusBarStyle;

    /**
     * Takes effect only on the next setContentView call, because the margin is set there.
     */
    public void setActionBarMode(ActionBarMode mode) {
        actionBarMode = mode;
    }

    @Override
    public void setContentView(View view) {
        View root = getLayoutInflater().inflate(R.layout.novel_action_bar_base, null);
        FrameLayout frame = root.findViewById(R.id.novel_content_frame);
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // In NORMAL mode the frame's top margin becomes the action bar height, so content starts
        // below the bar. HOVER leaves the margin as the layout has it, so content can run under
        // the bar.
        if (actionBarMode != ActionBarMode.HOVER) {
            ((FrameLayout.LayoutParams) frame.getLayoutParams()).topMargin =
                    getResources().getDimensionPixelSize(R.dimen.novel_action_bar_height);
        }
        super.setContentView(root);
        // The wrapper is rebuilt on every setContentView and stays null until the first call,
        // which is why the colour helpers check for null.
        actionBarWrapper = new ActionBarWrapper((BdActionBar) root.findViewById(R.id.common_title_bar));
    }

    public ActionBarWrapper getActionBarWrapper() {
        return actionBarWrapper;
    }

    public View getTitleBarView() {
        return findViewById(R.id.title_bar_container);
    }

    public View getContentFrame() {
        return findViewById(R.id.novel_content_frame);
    }

    public void setActionBarVisible(boolean visible) {
        View titleBar = getTitleBarView();
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDividerColorRes(int colorRes) {
        if (actionBarWrapper != null) {
            actionBarWrapper.actionBar.setBottomLineColor(NovelResources.getColor(colorRes));
        }
    }

    public void applyTitleBarColor(int color) {
        if (actionBarWrapper != null) {
            actionBarWrapper.setBackgroundColor(color);
        }
    }

    public void setStatusBarStyle(StatusBarStyle style) {
        statusBarStyle = style;
        // The style is applied at once and kept so onNightModeChanged can apply it again; a null
        // style throws here.
        style.apply();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        if (statusBarStyle != null) {
            statusBarStyle.apply();
        }
    }
}
