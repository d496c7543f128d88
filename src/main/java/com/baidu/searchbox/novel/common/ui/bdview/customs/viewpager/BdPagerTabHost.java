/*
 * Pairs a row of text tabs that scrolls sideways with a ViewPager below it that takes the
 * remaining height. setPages builds one tab per title and hands the pages to the pager's adapter.
 * Clicking a tab jumps the pager without animation, and swiping to a page fires the page listener;
 * both routes end in markTab. The selected tab is coloured NC1 and all others NC5.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.novel.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import java.util.List;

import sdk.core.novel.resource.utils.NovelResources;

public class BdPagerTabHost extends FrameLayout {
    private final HorizontalScrollView tabBar;
    private final LinearLayout tabs;
    private final ViewPager viewPager;

    public BdPagerTabHost(Context context) {
        super(context);
        tabBar = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        tabBar.addView(tabs);
        viewPager = new ViewPager(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(tabBar);
        // Height 0 with weight 1 lets the pager fill whatever height the tab bar leaves.
        column.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addView(column);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public ViewGroup getPagerTabBar() {
        return tabBar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setPages(String[] titles, List<View> pages) {
        int padding = getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp);
        // Tab i is bound to page index i.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            // Vertical padding is half the horizontal: at 45px, the tab gets 45 left and right and
            // 22 top and bottom.
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            // A local copy of i, because the lambda cannot capture the changing loop variable.
            int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabs.addView(tab);
        }
        viewPager.setAdapter(new NovelHomeActivity.IntroPagerAdapter(pages));
        // Colours the tabs for the current item at once, so they are marked before any page change
        // happens.
        markTab(viewPager.getCurrentItem());
    }

    public void selectTab(int index) {
        // false turns off the scroll animation. markTab is also called directly, so the colours
        // update even when index is already the current item.
        viewPager.setCurrentItem(index, false);
        markTab(index);
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    private void markTab(int index) {
        // Every child is cast to TextView, so the tab row must hold only the views setPages adds;
        // an index that matches no tab leaves all tabs NC5.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(NovelResources.getColor(i == index ? R.color.NC1 : R.color.NC5));
        }
    }
}
