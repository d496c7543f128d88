/*
 * A bottom tab bar under a content frame that swaps fragments. addTab appends a TabItem and its
 * indicator view. Clicking an indicator, or calling setCurrentTab, detaches the shown fragment,
 * then attaches or creates the one for the chosen tab's tag. setup must supply a FragmentManager
 * before any tab is selected. Fragments are cached by tag, so each tab's fragment is reused after
 * its first creation.
 */
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.FragmentTransaction;
import androidx.novel.fragment.app.Fragment;
import androidx.novel.fragment.app.FragmentManager;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.core.novel.base.ui.widget.tab.item.TabItem;
import sdk.core.novel.business.home.fragment.registry.TabFragmentRegistry;

public class HomeFragmentTabHost extends LinearLayout {
    private final List<TabItem> items = new ArrayList<>();
    /**
     * Maps each tag to its fragment; setCurrentTab fills it, so a tab's fragment is found again
     * without asking the manager.
     */
    private final Map<String, Fragment> fragments = new HashMap<>();
    private final TabWidget tabWidget;
    private FragmentManager manager;
    private Fragment current;
    /**
     * -1 means no tab is shown yet, so the first setCurrentTab(0) is not skipped as a repeat.
     */
    private int currentTab = -1;
    private TabHost.OnTabChangeListener listener;

    public HomeFragmentTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        FrameLayout content = new FrameLayout(context);
        content.setId(R.id.novel_home_tab_content);
        tabWidget = new TabWidget(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(tabWidget, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setup(FragmentManager manager) {
        this.manager = manager;
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        this.listener = listener;
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public void addTab(TabItem item, View indicator) {
        items.add(item);
        // The index is fixed when the tab is added, and tabs are never removed, so it stays valid.
        int index = items.size() - 1;
        tabWidget.addView(indicator);
        // In place of TabWidget's own listener, which only works inside a TabHost.
        indicator.setOnClickListener(v -> setCurrentTab(index));
    }

    public void setCurrentTab(int index) {
        // Repeated and out-of-range indices return without any change or callback; with 3 tabs,
        // both 3 and -1 return here.
        if (index == currentTab || index < 0 || index >= items.size()) {
            return;
        }
        currentTab = index;
        tabWidget.setCurrentTab(index);
        String tag = items.get(index).tag;
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            // Detach keeps the fragment in the manager but tears down its view, so it can be
            // attached again later.
            transaction.detach(current);
        }
        // Falls back to the manager's own lookup, which finds a fragment the manager already holds
        // under this tag but the cache does not.
        current = fragments.containsKey(tag) ? fragments.get(tag) : (Fragment) manager.findFragmentByTag(tag);
        if (current == null) {
            // Built by the manager's FragmentFactory from the tab's class name and this view's
            // class loader, then recorded in TabFragmentRegistry.
            current = (Fragment) manager.getFragmentFactory().instantiate(getContext().getClassLoader(),
                    items.get(index).fragmentClass.getName());
            TabFragmentRegistry.getInstance().fragments.add(current);
            transaction.add(R.id.novel_home_tab_content, current, tag);
        } else {
            transaction.attach(current);
        }
        fragments.put(tag, current);
        // Allowing state loss lets a tab switch commit even after the host's state was saved, but
        // such a change may be missing on restore.
        transaction.commitAllowingStateLoss();
        if (listener != null) {
            // The listener gets the tag, not the index, and runs right after the commit is queued,
            // so the new fragment may not be attached yet.
            listener.onTabChanged(tag);
        }
    }
}
