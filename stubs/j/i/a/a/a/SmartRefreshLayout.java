package j.i.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import j.i.a.a.a.a.c_2;
import j.i.a.a.a.a.d_2;
import j.i.a.a.a.a.f_2;
import j.i.a.a.a.c.e_2;
import j.i.a.a.a.c.g_2;

/**
 * Stands in for the pull-to-refresh layout library (obfuscated as j.i.a.a.a): wraps its first child, pulls it
 * down past the header to refresh or up past the footer to load more, and holds there until w() / r().
 * Q header, O footer, I enable load more, N / M the listeners, j auto refresh. It has no auto load-more and
 * no over-scroll bounce, so H and K (which turn those off) have nothing to change.
 */
public class SmartRefreshLayout extends FrameLayout implements f_2 {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private View header, footer;
    private g_2 refreshListener;
    private e_2 loadMoreListener;
    private boolean loadMoreEnabled, dragging, pullingDown;
    private int state = IDLE;
    private float downY, lastY, offset;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void Q(d_2 header) {
        this.header = (View) header;
        addView(this.header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void O(c_2 footer) {
        this.footer = (View) footer;
        addView(this.footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void H(boolean autoLoadMore) {
    }

    public void I(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void K(boolean overScroll) {
    }

    public void N(g_2 listener) {
        refreshListener = listener;
    }

    public void M(e_2 listener) {
        loadMoreListener = listener;
    }

    public void j() {
        if (state == IDLE) {
            start(REFRESHING);
        }
    }

    public void w() {
        if (state == REFRESHING) {
            finish();
        }
    }

    public void r() {
        if (state == LOADING) {
            finish();
        }
    }

    private void start(int newState) {
        state = newState;
        if (newState == REFRESHING) {
            setOffset(header.getHeight());
            ((d_2) header).onStateChanged(true);
            if (refreshListener != null) refreshListener.a(this);
        } else {
            setOffset(-footer.getHeight());
            ((c_2) footer).onStateChanged(true);
            if (loadMoreListener != null) loadMoreListener.c(this);
        }
    }

    private void finish() {
        state = IDLE;
        setOffset(0);
        ((d_2) header).onStateChanged(false);
        ((c_2) footer).onStateChanged(false);
    }

    private void setOffset(float offset) {
        this.offset = offset;
        getChildAt(0).setTranslationY(offset);
        if (header != null) header.setTranslationY(offset - header.getHeight());
        if (footer != null) footer.setTranslationY(offset + footer.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }

    /** Starts a drag once the move passes the slop toward an end the content can't scroll past. */
    private boolean startDrag(MotionEvent event) {
        float dy = event.getY() - downY;
        View content = getChildAt(0);
        if (state == IDLE && header != null && footer != null && !dragging) {
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragging = pullingDown = true;
            } else if (dy < -touchSlop && loadMoreEnabled && !content.canScrollVertically(1)) {
                dragging = true;
                pullingDown = false;
            }
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(event)) {
                    // half the finger's travel, kept on the side the drag started
                    float next = offset + (event.getY() - lastY) / 2;
                    lastY = event.getY();
                    setOffset(pullingDown ? Math.max(0, next) : Math.min(0, next));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullingDown && offset >= header.getHeight()) {
                        start(REFRESHING);
                    } else if (!pullingDown && -offset >= footer.getHeight()) {
                        start(LOADING);
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return true;
    }
}
