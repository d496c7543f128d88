package sdk.core.novel.business.home.tabs;

import android.widget.TabWidget;

import androidx.novel.fragment.app.FragmentActivity;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.example.novelaarmerge.R;

import java.util.List;

import sdk.core.novel.base.ui.widget.tab.item.TabItem;
import sdk.core.novel.business.home.fragment.registry.TabFragmentRegistry;
import sdk.core.novel.resource.utils.NovelResources;

/**
 * Builds the home tab host for an activity from TabItems and tracks the current tab's tag. Every
 * tab change updates currentTab and the registry's currentTabType, then calls the optional
 * listener. setup must run before getTabHost or refreshTheme.
 */
public class HomeTabManager {
    public interface OnTabChangeListener {
        void onTabChanged(String tabTag);
    }

    /**
     * The tag to select in setup, and after that the tag of the selected tab.
     */
    public String currentTab;

    public OnTabChangeListener tabChangeListener;

    private HomeFragmentTabHost tabHost;

    public HomeTabManager(String initialTab) {
        this.currentTab = initialTab;
    }

    public void setup(FragmentActivity activity, List<TabItem> items) {
        // The requested tab is copied first, because the change listener set below overwrites
        // currentTab whenever the host reports a tab change.
        String initialTab = currentTab;
        // Fragments left from an earlier setup are dropped from the shared registry.
        TabFragmentRegistry.getInstance().fragments.clear();
        tabHost = new HomeFragmentTabHost(activity);
        tabHost.setup(activity.getSupportFragmentManager());
        tabHost.setOnTabChangedListener(tag -> {
            currentTab = tag;
            // "book_store" maps to 1 and every other tag maps to 0.
            TabFragmentRegistry.getInstance().currentTabType = "book_store".equals(tag) ? 1 : 0;
            if (tabChangeListener != null) {
                tabChangeListener.onTabChanged(tag);
            }
        });
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            tabHost.addTab(items.get(i), new NovelShelfTabItemView(activity, items.get(i)));
            // Each item's tag must be non-null. If no tag matches, tab 0 is selected. With
            // duplicate tags, the last match wins.
            if (items.get(i).tag.equals(initialTab)) {
                index = i;
            }
        }
        tabHost.setCurrentTab(index);
    }

    public HomeFragmentTabHost getTabHost() {
        return tabHost;
    }

    public void refreshTheme() {
        // Calling this before setup fails, because tabHost is still null.
        tabHost.setBackground(NovelResources.getDrawable(R.color.GC16));
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            ((NovelShelfTabItemView) tabWidget.getChildTabViewAt(i)).refresh();
        }
    }
}
