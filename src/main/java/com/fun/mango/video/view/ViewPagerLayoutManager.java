/*
 * A PagerSnapHelper settles scrolling on one page, and events go to a PageListener. onInitComplete
 * fires once after the first layout with children and again after onItemsChanged; onPageSelected
 * fires when scrolling comes to rest; onPageRelease fires when a page leaves the window. Vertical
 * scrolls record their direction, which tells the release callback whether the user was moving
 * forward.
 */
package com.fun.mango.video.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Full-page items that snap one page at a time. */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public interface PageListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageListener listener;
    /**
     * Last vertical scroll delta; positive means toward later items.
     */
    private int drift;
    private boolean initDone;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnPageListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps a reattach from registering this listener twice and doubling every
        // release callback.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    /** The data were replaced: the next layout shows a first page again. */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        initDone = false;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // initDone guards against repeated calls on later layouts; an empty layout or a missing
        // listener leaves it false, so the call is made on a later layout.
        if (!initDone && getChildCount() > 0 && listener != null) {
            initDone = true;
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only when scrolling is idle is the snapped page taken as selected; dragging and settling
        // report nothing.
        View page = state == RecyclerView.SCROLL_STATE_IDLE ? snapHelper.findSnapView(this) : null;
        if (page != null && listener != null) {
            int position = getPosition(page);
            // isBottom is true for the last item: with 10 items, position 9.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // After a scroll with dy = +40 a detached page is reported with isNext true; a scroll back
        // toward earlier items gives false.
        if (listener != null) listener.onPageRelease(drift >= 0, getPosition(view));
    }
}
