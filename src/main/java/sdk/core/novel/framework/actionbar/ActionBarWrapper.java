package sdk.core.novel.framework.actionbar;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.BdActionBar;

import sdk.core.novel.resource.utils.NovelResources;

/**
 * Wraps an action bar that may be null. Every setter does nothing and getLeftFirstView returns
 * null when no bar is held, so callers need no null checks of their own. detachView removes a view
 * from its current parent so it can be added elsewhere.
 */
public class ActionBarWrapper {
    public interface OnDoubleClickListener {
        void onDoubleClick(View v);
    }

    /**
     * Public and mutable, so setting it to null turns all later calls into no-ops.
     */
    public BdActionBar actionBar;

    public ActionBarWrapper(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void detachView(View view) {
        // A null view, or one without a ViewGroup parent, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public View getLeftFirstView() {
        return actionBar == null ? null : actionBar.getLeftFirstView();
    }

    public void setLeftFirstViewVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.getLeftFirstView().setVisibility(visibility);
        }
    }

    public void setLeftSecondViewVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.getLeftSecondView().setVisibility(visibility);
        }
    }

    public void setTitleColorRes(int colorRes) {
        if (actionBar != null) {
            // Takes a colour resource id and resolves it through NovelResources.
            // setBackgroundColor below takes a colour value instead.
            actionBar.setTitleColor(NovelResources.getColor(colorRes));
        }
    }

    public void setBottomLineVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.setBottomLineVisibility(visibility);
        }
    }

    public void setBackgroundColor(int color) {
        if (actionBar != null) {
            actionBar.setBackgroundColor(color);
        }
    }
}
