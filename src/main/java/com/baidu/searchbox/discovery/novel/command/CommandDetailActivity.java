/*
 * Hosts a command-driven novel page on the shared action-bar activity, with hooks that callers use
 * during setup: hide the title bar, set transitions and the status bar colour, and build a
 * toolbar. The toolbar starts hidden and holds Back, the items that getToolbarItems returns, and a
 * More button. More opens a popup with a share entry that goes to the toolbar click listener.
 * dispatchTouchEvent checks a swipe gesture when the finger lifts, and finishes the screen when a
 * slide target is set and agrees.
 */
package com.baidu.searchbox.discovery.novel.command;

import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;

import impl.core.novel.entity.ToolbarEntity;
import impl.core.novel.host.toolbar.ActionBarHolder;
import impl.core.novel.host.toolbar.OnToolbarItemClickListener;
import impl.core.novel.host.toolbar.ToolbarItem;

import java.util.ArrayList;
import java.util.List;

import sdk.core.novel.resource.utils.NovelResources;

/**
 * A novel screen run by a command: a title bar that may hide, a toolbar of the screen's items with back and a
 * menu (share), and slide-right-to-go-back.
 */
public class CommandDetailActivity extends NovelActionBarBaseActivity {
    private LinearLayout toolbar;
    private boolean toolbarAtBottom;
    private PopupMenu menu;
    private OnToolbarItemClickListener toolbarItemClickListener;
    private CommandDetailActivity slideTarget;
    private float downX;
    private float downY;

    public void initWindowFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates without a parent and goes through the View overload, so layout ids and views
        // take the same path.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /** The content then takes the bar's place. */
    public void hideTitleBar() {
        setActionBarMode(ActionBarMode.HOVER);
        setActionBarVisible(false);
        View frame = getContentFrame();
        // The content frame may be absent; then only the bar is hidden.
        if (frame != null) {
            ((ViewGroup.MarginLayoutParams) frame.getLayoutParams()).topMargin = 0;
            frame.requestLayout();
        }
    }

    public void setPendingTransition(int enterIn, int enterOut, int exitIn, int exitOut) {
        setTransitions(enterIn, enterOut, exitIn, exitOut);
    }

    public ActionBarHolder initActionBar() {
        return new ActionBarHolder(getActionBarWrapper().actionBar);
    }

    public void setStatusBarColorRes(int colorRes) {
        getWindow().setStatusBarColor(NovelResources.getColor(colorRes));
    }

    /**
     * Empty by default; a subclass returns its own items, which initToolbar adds in order.
     */
    public List<ToolbarItem> getToolbarItems() {
        return new ArrayList<>();
    }

    public void setOnToolbarItemClickListener(OnToolbarItemClickListener listener) {
        toolbarItemClickListener = listener;
    }

    /**
     * Only initToolbar reads this, so it must be set before that call.
     */
    public void setToolbarAtBottom(boolean atBottom) {
        toolbarAtBottom = atBottom;
    }

    /** Builds the toolbar, hidden until {@link #showToolbar()}: back, the screen's items, then the menu. */
    public void initToolbar() {
        toolbar = new LinearLayout(this);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setVisibility(View.GONE);
        // Weight 1 lets Back take the free width, which pushes the screen's items and More to the
        // far end.
        TextView back = addToolbarText("返回", 1);
        back.setOnClickListener(v -> onBackPressed());
        for (ToolbarItem item : getToolbarItems()) {
            if (item.getView() != null) {
                toolbar.addView(item.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        final TextView more = addToolbarText("更多", 0);
        more.setOnClickListener(v -> showMenu(more));
        ((FrameLayout) getContentFrame()).addView(toolbar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density), toolbarAtBottom ? Gravity.BOTTOM : Gravity.TOP));
    }

    public void showToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void dismissMenu() {
        if (menu != null) {
            menu.dismiss();
        }
    }

    private void showMenu(View anchor) {
        // Rebuilt on each tap, with a single share entry whose id 9 also serves as the menu item
        // id.
        final ToolbarItem share = new ToolbarItem(9);
        share.entity = new ToolbarEntity(9, "分享");
        // Kept in the field so that dismissMenu can close the last popup shown.
        menu = new PopupMenu(this, anchor);
        menu.getMenu().add(Menu.NONE, share.entity.id, Menu.NONE, share.entity.title);
        // When no toolbar listener is set this returns false and the click stays unhandled; the
        // anchor passed on is the More button.
        menu.setOnMenuItemClickListener(menuItem -> toolbarItemClickListener != null && toolbarItemClickListener.onItemClick(anchor, share));
        menu.show();
    }

    private TextView addToolbarText(String text, int weight) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(24, 0, 24, 0);
        toolbar.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    /** With a target, a swipe from the left edge over a third of the screen goes back when the target allows it. */
    public void setSlidable(boolean slidable, CommandDetailActivity target) {
        // Turning sliding off clears the target, which disables the gesture check.
        slideTarget = slidable ? target : null;
    }

    /**
     * Always allows the slide; a target can override this to veto it for a given finger-up event.
     */
    public boolean isSlidable(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && slideTarget != null) {
            float dx = event.getX() - downX;
            int width = getWindow().getDecorView().getWidth();
            // On a 1080-px-wide window the down point must lie left of x=108, the finger must move
            // right more than 360 px, and vertical drift must stay under half the horizontal move;
            // for example, dx 400 allows less than 200.
            if (downX < width / 10f && dx > width / 3f && Math.abs(event.getY() - downY) < dx / 2 && slideTarget.isSlidable(event)) {
                finish();
                // Consumes the finger-up, so the views underneath don't also receive it.
                return true;
            }
        }
        // Every other event, including every move during the swipe, still reaches the views as
        // usual.
        return super.dispatchTouchEvent(event);
    }
}
