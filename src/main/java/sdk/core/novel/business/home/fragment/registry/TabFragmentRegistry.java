package sdk.core.novel.business.home.fragment.registry;

import androidx.novel.fragment.app.Fragment;

import app.novel.ui.home.shelf.tabs.pages.BookStoreFragment;
import app.novel.ui.home.shelf.tabs.pages.ShelfFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;
import sdk.core.novel.business.home.NovelLog;
import sdk.core.novel.data.net.NovelHttp;

/**
 * Process-wide home-tab state: a server config flag, the registered TabInfo entries keyed by tag
 * or id, the current tab type, and the fragment list. HomeTabManager clears that list in setup and
 * sets currentTabType on every tab change. loadConfig fills the flag in the background.
 */
public class TabFragmentRegistry {
    public static class Config {
        /** "1" turns the edit-menu red dot on. */
        public volatile String flag = "0";
    }

    private static final TabFragmentRegistry INSTANCE = new TabFragmentRegistry();

    private final Map<String, TabInfo> tabs = new HashMap<>();

    private final Config config = new Config();

    /** 0: the shelf is current, 1: the book store. */
    public int currentTabType;

    public List<Fragment> fragments = new ArrayList<>();

    public static TabFragmentRegistry getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** Fetches the config from the novel server, off the main thread. */
    public void loadConfig() {
        // Runs on the NovelRuntime pool, because NovelHttp blocks on the network.
        NovelRuntime.execute(() -> {
            try {
                config.flag = NovelHttp.get("/config?keys=flag").getString("flag");
            } catch (Exception e) {
                // On any failure the flag keeps its previous value and the error is only logged.
                NovelLog.d("TabFragmentRegistry", e.toString());
            }
        }, "HOME_CONFIG", 3);
    }

    public void addTab(TabInfo tab) {
        // A tab with a tag is stored under its tag, otherwise under its id. A second tab with the
        // same key replaces the first.
        tabs.put(tab.tag != null ? tab.tag : tab.id, tab);
    }

    public TabInfo getTab(String key) {
        return tabs.get(key);
    }

    public Fragment createFragment(TabInfo tab) {
        // Only a tab with type "na" and id "1" gets the shelf. Every other tab, even one with a
        // null type, gets a new book store fragment.
        return "na".equals(tab.type) && "1".equals(tab.id) ? new ShelfFragment() : new BookStoreFragment();
    }
}
