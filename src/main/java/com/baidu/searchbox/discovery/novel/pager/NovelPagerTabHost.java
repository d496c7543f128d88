/*
 * Stacks a tab bar over a ViewPager and keeps the two in step: tapping a tab moves the pager, and
 * a page change marks its tab selected and tells the listener. The bar holds one TextView per tab
 * in the order added, followed by a close button that always stays last. Each state setter calls
 * refresh. refresh recolours every tab, bolds and underlines the selected one, and greys the close
 * button for day or night.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import impl.core.novel.reader.app.tab.NovelPagerTab;

import java.util.ArrayList;
import java.util.List;

public class NovelPagerTabHost extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabReselected(int position);

        void onTabSelected(int position);
    }

    private final NovelPagerTabBar tabBar;
    private final ViewPager pager;
    private final List<NovelPagerTab> tabs = new ArrayList<>();
    private int selected;
    private boolean boldWhenSelected;
    private boolean indicatorWrapTab;
    private boolean night;
    private Drawable indicator;
    private OnTabChangeListener tabChangeListener;
    private NovelPagerTabBar.OnCloseListener closeListener;

    public NovelPagerTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setClickable(true);
        tabBar = new NovelPagerTabBar(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(dp(16), 0, dp(16), 0);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        // The close button is added first, so later tabs are inserted before it and it ends up
        // last.
        tabBar.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        pager = new ViewPager(context);
        // Views without an id don't save their state; a generated id avoids clashing with other
        // views.
        pager.setId(View.generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabSelected(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Sets the day colours; with no tabs yet, refresh only colours the close button.
        applyNightMode(false);
    }

    public void addTab(NovelPagerTab tab) {
        // The tab's index is fixed when it is added, and the click listener keeps it.
        final int position = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.title);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            // Tapping the tab already shown only reports a reselect. Any other tab moves the
            // pager, whose page listener then selects that tab and reports the change.
            if (position == pager.getCurrentItem() && pager.getAdapter() != null) {
                if (tabChangeListener != null) {
                    tabChangeListener.onTabReselected(position);
                }
            } else {
                pager.setCurrentItem(position);
            }
        });
        // The tab is inserted at its index, ahead of the close button.
        tabBar.addView(view, position, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    public void selectTab(int position) {
        selected = position;
        refresh();
    }

    public void setBoldWhenSelected(boolean bold) {
        boldWhenSelected = bold;
        refresh();
    }

    public void setIndicatorWrapTab(boolean wrap) {
        indicatorWrapTab = wrap;
        refresh();
    }

    public void setPageIndicatorDrawable(Drawable drawable) {
        indicator = drawable;
        refresh();
    }

    public void setTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setCloseListener(NovelPagerTabBar.OnCloseListener listener) {
        closeListener = listener;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setPagerAdapter(PagerAdapter adapter, int initialPage) {
        pager.setAdapter(adapter);
        // No smooth scroll, so the first page appears at once.
        pager.setCurrentItem(initialPage, false);
        // selectTab is called directly, so the highlight doesn't depend on the page listener
        // firing for the first page.
        selectTab(initialPage);
    }

    public void applyNightMode(boolean night) {
        this.night = night;
        setBackgroundColor(night ? 0xff191919 : Color.WHITE);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            NovelPagerTab tab = tabs.get(i);
            TextView view = (TextView) tabBar.getChildAt(i);
            boolean on = i == selected;
            view.setTextColor(getResources().getColor(on ? tab.selectedTextColorRes : tab.textColorRes, null));
            view.setTypeface(on && boldWhenSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Each selected tab gets its own copy of the indicator, so setting bounds leaves the
            // shared drawable unchanged.
            Drawable line = on && indicator != null ? indicator.getConstantState().newDrawable() : null;
            if (line != null) {
                // When wrapped, the line is as wide as the title text; otherwise the screen width
                // is split evenly, so 1080 px over 3 tabs gives 360 px.
                int width = indicatorWrapTab ? (int) view.getPaint().measureText(tab.title) : getResources().getDisplayMetrics().widthPixels / tabs.size();
                // The line is at least 2dp tall, even when the drawable reports a smaller or
                // missing intrinsic height.
                line.setBounds(0, 0, width, Math.max(line.getIntrinsicHeight(), dp(2)));
            }
            // Unselected tabs get null, which clears any earlier indicator.
            view.setCompoundDrawables(null, null, null, line);
        }
        ((TextView) tabBar.getChildAt(tabs.size())).setTextColor(night ? 0xff999999 : 0xff666666);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
