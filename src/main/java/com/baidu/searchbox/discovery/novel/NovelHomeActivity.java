/*
 * Hosts the novel home screen. It shows a bottom tab bar with a shelf tab at index 0 and a
 * book-store tab at index 1, a hovering action bar with search and shelf tools, and a status-bar
 * placeholder painted with the title colour. onCreate handles launch-time extras, then
 * initContentView builds the tabs from the JSON "param" extra, sets up the action bar and applies
 * theme and tab styling. onNightModeChanged dereferences tabManager and actionBarHelper, so it can
 * only run after initContentView has set both. Tab codes travel as numbers: start() encodes a
 * TabId, tabNameForCode() turns a code into a tab tag, and openTabByCode() picks a book-store
 * page. Static fields carry the launch source, visibility and a shelf refresh flag across
 * instances, while scrollOffset lets the shelf title fade be replayed after tab or theme changes.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.novel.fragment.app.Fragment;
import androidx.novel.fragment.app.FragmentManager;
import androidx.novel.viewpager.widget.ViewPager;

import app.novel.ui.home.shelf.NovelCommandDispatcher;
import app.novel.ui.home.shelf.menu.ShelfMorePopup;
import app.novel.ui.home.shelf.tabs.pages.BookStoreFragment;
import app.novel.ui.home.shelf.tabs.pages.RecommendFragment;
import app.novel.ui.layout.ToolbarPosition;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.wrapper.NovelNativeBottomNavigationWrapperActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.view.activity.NovelDebugUrlSwitchActivity;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;
import com.baidu.searchbox.noveladapter.appframework.NovelBaseActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import sdk.core.host.app.AppContextHolder;
import sdk.core.novel.adapter.impl.NovelHostImpl;
import sdk.core.novel.adapter.mode.NightMode;
import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;
import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;
import sdk.core.novel.base.ui.display.DisplayUtils;
import sdk.core.novel.base.ui.widget.tab.item.TabItem;
import sdk.core.novel.business.home.NovelHost;
import sdk.core.novel.business.home.NovelLaunchTimer;
import sdk.core.novel.business.home.NovelLog;
import sdk.core.novel.business.home.NovelStat;
import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.business.home.file.NovelFileMover;
import sdk.core.novel.business.home.fragment.registry.SelectBookStorePageTask;
import sdk.core.novel.business.home.fragment.registry.SelectRecommendTabTask;
import sdk.core.novel.business.home.fragment.registry.TabFragmentRegistry;
import sdk.core.novel.business.home.fragment.registry.TabInfo;
import sdk.core.novel.business.home.reader.state.FromActionStore;
import sdk.core.novel.business.home.reader.state.ReaderValues;
import sdk.core.novel.business.home.tabs.CloudSyncManager;
import sdk.core.novel.business.home.tabs.HomeTabManager;
import sdk.core.novel.business.home.update.ShelfUpdateChecker;
import sdk.core.novel.data.LocalBookOpener;
import sdk.core.novel.data.NovelAccount;
import sdk.core.novel.data.NovelUserState;
import sdk.core.novel.data.flow.ReadFlowManager;
import sdk.core.novel.data.flow.ReadFlowStore;
import sdk.core.novel.data.model.CloudSyncInfo;
import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.data.net.url.NovelUrls;
import sdk.core.novel.entry.HomeResumeHandler;
import sdk.core.novel.framework.actionbar.ActionBarWrapper;
import sdk.core.novel.framework.actionbar.DoubleClickHandler;
import sdk.core.novel.framework.actionbar.StatusBarStyle;
import sdk.core.novel.framework.common.SystemBarUtils;
import sdk.core.novel.framework.env.NovelSdk;
import sdk.core.novel.framework.image.ImageLoader;
import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;
import sdk.core.novel.launch.task.StartupTask;
import sdk.core.novel.perf.trace.PerfTracker;
import sdk.core.novel.resource.utils.NovelResources;
import sdk.lang.text.util.StringUtils;
import support.compat.io.util.IoUtils;
import support.compat.pager.adapter.BasePagerAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelHomeActivity extends NovelNativeBottomNavigationWrapperActivity {
    public static final boolean DEBUG = NovelSdk.DEBUG;

    /**
     * Source tag for the session, "novel" by default. createTabHost and initContentView overwrite
     * it from the "fromaction" key of the "param" extra. Every NovelRuntime.logEvent call here
     * passes it, and appendFromAction adds it to URLs.
     */
    public static String sFromAction = "novel";

    /**
     * True from onResume until onPause.
     */
    public static boolean sIsVisible;

    /**
     * Cleared only by the "person" tab listener, and only after it has hidden the red dot on the
     * tab view at index 3.
     */
    public static boolean sShelfItemRefreshPending = false;

    /**
     * Ordinals matter. start() adds 1000 to the ordinal to build a tab code, onNewIntent uses
     * BOOKSHELF's ordinal 0 as a tab index, and showIntroduction uses MALE's ordinal as a child
     * index in the pager tab bar. Reordering the constants changes all three.
     */
    public enum TabId {
        BOOKSHELF, MALE, FEMALE, RANK, SORT, RECOMMEND, FREE, PERSON, VIP,
    }

    /**
     * Fetched in initContentView after setContentView. setupActionBar, onNightModeChanged, the
     * shelf tab listener and ToolbarInitializer use it without a null check.
     */
    public ActionBarWrapper actionBarHelper;

    /**
     * Created first in initContentView; showIntroduction reads its tab bar to place the intro
     * image.
     */
    public BdPagerTabHost pagerTabHost;

    /**
     * Created on demand in registerCardReceiver and set back to null in unregisterCardReceiver, so
     * each resume registers a fresh receiver.
     */
    public NovelCardReceiver cardReceiver;

    /**
     * A single red-dot view reused by every call to updateEditMenuRedDot. It is added to the
     * action bar for the shelf and detached whenever another tab is styled.
     */
    public ImageView redDotView;

    /**
     * View with the height of the status bar, inserted just before the title bar in onCreate.
     * setTitleBarColor paints it so the status-bar strip matches the title bar.
     */
    public View statusBarPlaceholder;

    public HomeTabManager tabManager;

    /**
     * Book-store page index kept when the BookStoreFragment cannot be found yet; read back through
     * getPendingTabIndex.
     */
    public int pendingTabIndex = 0;

    /**
     * Set in initContentView when the intent has a non-empty "key_novel_from_params" extra. It
     * also gates the introduction overlay there.
     */
    public boolean hasPendingSource = false;

    /**
     * Value of NovelBookShelfTab.sRefreshFlag taken in onCreate, where the static is cleared, and
     * written back in onDestroy.
     */
    public boolean savedBookShelfFlag;

    /**
     * Tab index last requested. onNewIntent sets it to 0 and selects that tab, and onResume
     * records 0 when a local file arrives.
     */
    public int selectedTabIndex = -1;

    /**
     * Last offset passed to applyScrollOffset. It is replayed when the shelf tab is selected or
     * the theme changes, because other tabs overwrite the title colour.
     */
    public float scrollOffset = 0.0F;

    /**
     * Does nothing for a null context. The JSON "param" extra it builds holds the keys
     * "fromaction" and "tab", which createTabHost and initContentView parse back. The activity is
     * started through AppContextHolder's context rather than the caller's.
     */
    public static void start(Context context, String fromAction, TabId tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelHomeActivity.class);
        // Activities above an existing home instance are removed instead of a second copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fromaction", fromAction);
            // Turns the tab into the code that tabNameForCode() reads back
            int tabCode = tab.ordinal() + 1000;
            // Examples: BOOKSHELF gives 1000 (shelf). MALE 1001 becomes 901 and FEMALE 1002
            // becomes 902 (book-store pages). RANK 1003 and SORT 1004 stay as they are (recom).
            // RECOMMEND 1005 is bumped to 1006 and then mapped to 900. FREE, PERSON and VIP start
            // at 1006, 1007 and 1008 and are bumped to 1007, 1008 and 1009.
            if (tabCode >= 1005) {
                tabCode++;
            }
            if (1006 == tabCode) {
                tabCode = 900;
            }
            if (1001 == tabCode) {
                tabCode = 901;
            }
            // The 1002 test runs last, after the bump, so only FEMALE reaches it. The code is
            // stored as a string; JSONObject.getInt in createTabHost converts it back to a number.
            jsonObject.put("tab", String.valueOf(1002 == tabCode ? 902 : tabCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("param", jsonObject.toString());
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Returns the tag of the selected tab, such as "shelf" or "book_store", or an empty string
     * before createTabHost has run.
     */
    public String getCurrentTabName() {
        if (tabManager != null) {
            return tabManager.currentTab;
        }
        return "";
    }

    /**
     * Returns true for a non-empty cursor and also when the query throws, and false for a null or
     * empty cursor. The finally block closes the cursor on every path, including the early return.
     */
    public boolean hasShelfBooks() {
        Cursor cursor = null;

        try {
            cursor = NovelDatabase.getInstance().queryShelf();
            if (cursor != null && cursor.getCount() != 0) {
                return true;
            }
            IoUtils.closeQuietly(cursor);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return true;
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        return false;
    }

    @SuppressLint({"PrivateResource"})
    public void updateEditMenuRedDot() {
        // The dot appears only when all of these hold: the "edit_menu_red_dot_is_show" preference
        // is unset, the registry config flag is "1", and either grid mode has been used or the
        // cloud sync state is non-zero. onMoreClicked sets that preference when it sees a pending
        // sync state, which stops later calls from showing the dot.
        if (!PreferenceManager.getDefaultSharedPreferences(NovelSdk.getContext()).getBoolean(
                "edit_menu_red_dot_is_show", false)) {
            if (TextUtils.equals(TabFragmentRegistry.getInstance().getConfig().flag, "1")) {
                CloudSyncInfo cloudSyncData = CloudSyncManager.getInstance().getSyncInfo(
                        this.getApplicationContext());

                boolean isGridModeUsed = NovelPrefs
                        .get("NOVEL_SP_BOOK_SHELF")
                        .prefs
                        .getBoolean("key_book_shelf_grid_mode_used", false);

                if (isGridModeUsed || (cloudSyncData != null && cloudSyncData.state != 0)) {
                    // Created once and reused; later calls only restyle it and add it again.
                    if (this.redDotView == null) {
                        this.redDotView = new ImageView(this);
                    }

                    // The image is capped at 4dp in both directions inside a 7dp layout box.
                    this.redDotView.setMinimumWidth(this.getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.novel_dimens_4dp));
                    this.redDotView.setMaxWidth(this.getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.novel_dimens_4dp));
                    this.redDotView.setMinimumHeight(this.getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.novel_dimens_4dp));
                    this.redDotView.setMaxHeight(this.getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.novel_dimens_4dp));
                    // The drawable follows the night mode at the time of the call.
                    // onNightModeChanged does not call this method; the shelf tab listener calls
                    // it on every switch to the shelf.
                    if (NightMode.isNightMode()) {
                        this.redDotView
                                .setImageResource(R.drawable.bdreader_actionbar_person_red_dot_night);
                    } else {
                        this.redDotView
                                .setImageResource(R.drawable.bdreader_actionbar_person_red_dot);
                    }

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            this.getResources().getDimensionPixelOffset(
                                    R.dimen.novel_dimens_7dp),
                            this.getResources().getDimensionPixelOffset(
                                    R.dimen.novel_dimens_7dp));
                    layoutParams.topMargin = this.getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.novel_dimens_8dp);
                    layoutParams.leftMargin = this.getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.novel_dimens_34dp);
                    // With the margins, the dot sits 8dp down and 34dp in from the bar's top-left
                    // corner.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    this.redDotView.setLayoutParams(layoutParams);
                    // Android's addView rejects a child that already has a parent, so the dot is
                    // passed to detachView before it is added to the bar again.
                    if (this.actionBarHelper != null) {
                        this.actionBarHelper.detachView(this.redDotView);
                        BdActionBar actionBar = this.actionBarHelper.actionBar;
                        if (actionBar != null) {
                            actionBar.addView(this.redDotView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the "param" JSON extra. It defaults to the "shelf" tab and code -1 when the extra is
     * missing or has no "tab" key, and a parse failure is only logged. Example: {"tab":"901"}
     * gives tabName "book_store" and registry tab type 1, and openTabByCode(901) then opens the
     * book store's MALE page.
     */
    @SuppressLint("PrivateResource")
    public final HomeFragmentTabHost createTabHost() {
        Intent intent = this.getIntent();

        String tabName = "shelf";
        int tabCode = -1;

        try {
            JSONObject jsonObject = new JSONObject(
                    intent.getStringExtra("param"));
            if (jsonObject.has("fromaction")) {
                sFromAction = jsonObject.getString("fromaction");
                FromActionStore.setFromAction(sFromAction);
            }

            if (jsonObject.has("tab")) {
                tabCode = jsonObject.getInt("tab");
                tabName = this.tabNameForCode(tabCode);
            }
        } catch (Exception e) {
            Log.d("stat error", e.toString());
        }

        this.tabManager = new HomeTabManager(tabName);
        // Registry tab type is 1 for an initial book-store tab and 0 for every other initial tag;
        // refreshTitleStyle reads it on each resume.
        TabFragmentRegistry.getInstance().currentTabType = "book_store".equals(tabName) ? 1 : 0;

        // Item order fixes the tab indices: shelf is 0 and book store is 1. openBookStoreTab and
        // openRecommendTab rely on this through setCurrentTab(1).
        List<TabItem> tabItems = new ArrayList<>();
        tabItems.add(this.createShelfTabItem());
        tabItems.add(this.createBookStoreTabItem());
        this.tabManager.setup(this, tabItems);
        // Runs after setup so that the tab host exists. Code -1, and any code other than 900 to
        // 902, leaves the selection alone.
        this.openTabByCode(tabCode);

        HomeFragmentTabHost tabHost = this.tabManager.getTabHost();
        tabHost.setBackground(NovelResources.getDrawable(R.color.GC16));
        // Each switch restyles the action bar. Non-shelf tabs get the fixed GC86 title colour and
        // a transparent divider. All of them except "person" detach the red dot and hide the
        // second left view, since position is fixed to TOP. "person" hides the action bar instead.
        this.tabManager.tabChangeListener = new HomeTabManager.OnTabChangeListener() {
            public void onTabChanged(String tabTag) {
                switch (tabTag) {
                    case "book_store": {
                        setActionBarVisible(true);
                        setTitleBarColor(NovelResources.getColor(R.color.GC86));
                        setDividerColorRes(R.color.novel_color_transparent);
                        if (actionBarHelper != null) {
                            actionBarHelper.detachView(redDotView);
                            ToolbarPosition position = ToolbarPosition.TOP;
                            if (position == ToolbarPosition.TOP) {
                                actionBarHelper.setLeftSecondViewVisibility(View.GONE);
                            } else {
                                actionBarHelper.setLeftFirstViewVisibility(View.GONE);
                            }
                        }

                        NovelRuntime.logEvent(sFromAction, "click", "shelf", "book_store", null, null, null);
                        break;
                    }
                    case "person": {
                        setActionBarVisible(false);
                        setTitleBarColor(NovelResources.getColor(R.color.GC86));
                        setDividerColorRes(R.color.novel_color_transparent);
                        NovelRuntime.logEvent(sFromAction, "click", "shelf", "novel_personal", null, null, null);
                        // The flag is cleared only when the view at index 3 is a
                        // NovelShelfTabItemView; otherwise the request stays pending for the next
                        // visit.
                        if (tabManager != null && sShelfItemRefreshPending) {
                            View view = tabManager.getTabHost().getTabWidget().getChildTabViewAt(3);
                            if (view instanceof NovelShelfTabItemView) {
                                ((NovelShelfTabItemView) view).hideRedDot();
                                sShelfItemRefreshPending = false;
                            }
                        }
                        break;
                    }
                    case "vip": {
                        setActionBarVisible(true);
                        setTitleBarColor(NovelResources.getColor(R.color.GC86));
                        setDividerColorRes(R.color.novel_color_transparent);
                        if (actionBarHelper != null) {
                            actionBarHelper.detachView(redDotView);
                            ToolbarPosition position = ToolbarPosition.TOP;
                            if (position == ToolbarPosition.TOP) {
                                actionBarHelper.setLeftSecondViewVisibility(View.GONE);
                            } else {
                                actionBarHelper.setLeftFirstViewVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    case "free": {
                        setActionBarVisible(true);
                        setTitleBarColor(NovelResources.getColor(R.color.GC86));
                        setDividerColorRes(R.color.novel_color_transparent);
                        if (actionBarHelper != null) {
                            actionBarHelper.detachView(redDotView);
                            ToolbarPosition position = ToolbarPosition.TOP;
                            if (position == ToolbarPosition.TOP) {
                                actionBarHelper.setLeftSecondViewVisibility(View.GONE);
                            } else {
                                actionBarHelper.setLeftFirstViewVisibility(View.GONE);
                            }
                        }

                        NovelRuntime.logEvent(sFromAction, "click", "shelf", "free", null, null, null);
                        break;
                    }
                    case "recom": {
                        setActionBarVisible(true);
                        setTitleBarColor(NovelResources.getColor(R.color.GC86));
                        setDividerColorRes(R.color.novel_color_transparent);
                        if (actionBarHelper != null) {
                            actionBarHelper.detachView(redDotView);
                            ToolbarPosition position = ToolbarPosition.TOP;
                            if (position == ToolbarPosition.TOP) {
                                actionBarHelper.setLeftSecondViewVisibility(View.GONE);
                            } else {
                                actionBarHelper.setLeftFirstViewVisibility(View.GONE);
                            }
                        }

                        NovelRuntime.logEvent(sFromAction, "click", "shelf", "selected", null, null, null);
                        break;
                    }
                    case "shelf": {
                        setActionBarVisible(true);
                        // Forces the stored scroll fade back onto the title bar, because the other
                        // tabs repaint it with GC86.
                        NovelHomeActivity.this.applyScrollOffset(NovelHomeActivity.this.scrollOffset, false);
                        ToolbarPosition position = ToolbarPosition.TOP;
                        if (position == ToolbarPosition.TOP) {
                            NovelHomeActivity.this.actionBarHelper.setLeftSecondViewVisibility(View.GONE);
                        } else {
                            NovelHomeActivity.this.actionBarHelper.setLeftFirstViewVisibility(View.GONE);
                        }

                        NovelRuntime.logEvent(sFromAction, "click", "shelf", "shelf", null, null, null);
                        // Re-evaluates the red dot and posts ToolbarInitializer, which makes the
                        // left views visible again after other tabs hid them.
                        updateEditMenuRedDot();
                        NovelHomeActivity.this.postToolbarInit();
                        break;
                    }
                    default:
                        break;
                }

            }
        };
        return tabHost;
    }

    /**
     * Requires actionBarHelper to be set, since only its actionBar is null-checked. Sets the
     * title, places a search button in right zone 1 and hides right zone 2. The left toolbar is
     * set up only when the shelf tab is current.
     */
    @SuppressLint("PrivateResource")
    public final void setupActionBar() {
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setTitle("免费书城");
        }

        this.actionBarHelper.setTitleColorRes(R.color.GC1);
        this.actionBarHelper.setBottomLineVisibility(View.GONE);
        Drawable searchIcon = NovelResources.getDrawable(R.drawable.novel_actionbar_search);
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setRightImgZone1ImageSrc(searchIcon);
        }
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setRightImgZone1Visibility(View.VISIBLE);
        }
        // Opens the search page in DiscoveryNovelSecondActivity and records both a NovelStat event
        // and a click log tagged with sFromAction.
        View.OnClickListener searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NovelHomeActivity.this, DiscoveryNovelSecondActivity.class);
                intent.putExtra("key_request_url", String.format("%s/search", NovelUrls.getBaseUrl()));
                intent.putExtra("key_novel_title", NovelHomeActivity.this.getString(R.string.novel_search));
                intent.putExtra("key_need_params", true);
                NovelHomeActivity.this.startActivity(intent);
                NovelStat.onEvent("novel", "novel_search");
                NovelRuntime.logEvent(sFromAction, "click", "shelf", "shelf_search", null, null, null);
            }
        };
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setRightImgZone1OnClickListener(searchClickListener);
        }
        String searchDescription = this.getString(R.string.novel_search);
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setRightImgZone1ContentDes(searchDescription);
        }
        if (this.tabManager != null && TextUtils.equals("shelf", this.tabManager.currentTab)) {
            postToolbarInit();
        }

        this.setActionBarVisible(true);
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setRightZone2ImageVisibility(View.INVISIBLE);
        }
        // Only when DEBUG is set, a double tap on the action bar opens
        // NovelDebugUrlSwitchActivity.
        if (DEBUG) {
            ActionBarWrapper.OnDoubleClickListener debugListener = new ActionBarWrapper.OnDoubleClickListener() {
                public void onDoubleClick(View v) {
                    Intent intent = new Intent(NovelHomeActivity.this, NovelDebugUrlSwitchActivity.class);
                    NovelHomeActivity.this.startActivity(intent);
                }
            };
            if (this.actionBarHelper.actionBar != null) {
                this.actionBarHelper.actionBar.setOnDoubleClickListener(
                        new DoubleClickHandler(this.actionBarHelper, debugListener));
            }
        }

    }

    /**
     * Order matters. createTabHost must run before onNightModeChanged, which dereferences
     * tabManager. actionBarHelper must be fetched after setContentView and before setupActionBar,
     * which dereferences it without a check.
     */
    public void initContentView() {
        this.pagerTabHost = new BdPagerTabHost(this);
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.TRANSPARENT);
        this.setActionBarMode(NovelActionBarBaseActivity.ActionBarMode.HOVER);
        this.setContentView(container);
        container.addView(this.createTabHost(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.actionBarHelper = this.getActionBarWrapper();
        setupActionBar();
        // Records the start of the "access_bookshelf" trace in uptime milliseconds.
        PerfTracker.get("access_bookshelf").name = "access_bookshelf";
        PerfTracker.get("access_bookshelf").startTime = SystemClock.uptimeMillis();
        if (DEBUG) {
            Log.i("NovelHomeActivity", "onCreateContentView");
        }

        new NovelBookShelfTab(this);
        // Applies the current theme once, now that tabManager and actionBarHelper both exist.
        onNightModeChanged(NightMode.isNightMode());

        // At this point hasPendingSource still holds its value from before this call, false on a
        // first launch; it is recomputed from the intent just below.
        if (!this.hasPendingSource && !NovelUserState.isIntroShown()) {
            this.showIntroduction();
        }

        this.updateEditMenuRedDot();
        this.hasPendingSource = false;
        Intent intent = this.getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("key_novel_from_params");
            this.hasPendingSource = !TextUtils.isEmpty(from);
            // Tab code for the tab-show statistic: 1000 by default, or 1001 when there is no
            // source extra and the shelf is empty.
            int tabCode = 1000;
            if (!this.hasPendingSource && !this.hasShelfBooks()) {
                tabCode = 1001;
                this.hasPendingSource = false;
            }

            String activity = intent.getStringExtra("key_from_activity");
            // When arriving from DiscoveryNovelDetailActivity, the statistic is sent under "novel"
            // with the code picked above, and the "param" extra is not read.
            if (!TextUtils.isEmpty(activity)
                    && TextUtils.equals(activity, "DiscoveryNovelDetailActivity")) {
                if (!TextUtils.isEmpty(activity)
                        && TextUtils.equals(activity, "DiscoveryNovelDetailActivity")) {
                    NovelStat.onTabShow("novel", tabCode);
                }
            } else {
                // Example: with no "param" extra and an empty shelf, the JSON parse throws while
                // tabCode is 1001. The finally block then sends no statistic, since the code is
                // not 1000, and applies the "recom" style. With {"tab":"901"} the book-store style
                // is applied instead.
                try {
                    JSONObject jsonObject = new JSONObject(
                            intent.getStringExtra("param"));
                    if (jsonObject.has("fromaction")) {
                        sFromAction = jsonObject.getString("fromaction");
                        FromActionStore.setFromAction(sFromAction);
                    }

                    if (jsonObject.has("tab")) {
                        tabCode = jsonObject.getInt("tab");
                    }
                } catch (Exception e) {
                    Log.d("stat error", e.toString());
                } finally {
                    // Only the plain shelf code 1000 is reported here.
                    if (tabCode == 1000) {
                        NovelStat.onTabShow(sFromAction, tabCode);
                    }

                    this.applyTabStyle(this.tabNameForCode(tabCode));
                }

            }
        }
    }

    /**
     * With position fixed to TOP, the first left view gets the back icon and the second gets the
     * edit icon. Both are restyled on every theme change and every run of ToolbarInitializer.
     */
    public final void updateLeftButtons() {
        if (actionBarHelper != null) {
            View firstView = actionBarHelper.getLeftFirstView();
            TextView secondView = (actionBarHelper.actionBar != null) ? actionBarHelper.actionBar.getLeftSecondView() : null;
            ToolbarPosition position = ToolbarPosition.TOP;
            if (position == ToolbarPosition.TOP) {
                styleBackButton(firstView);
                styleEditButton(secondView);
            } else {
                styleEditButton(firstView);
            }
        }
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        if (DEBUG) {
            Log.d("Night", "onNightModeChanged isNightMode: " + isNightMode + " BaseActivity: " + this);
        }

        if ("shelf".equals(this.tabManager.currentTab)) {
            this.applyScrollOffset(this.scrollOffset, false);
        } else {
            this.setTitleBarColor(NovelResources.getColor(R.color.GC86));
            this.setDividerColorRes(R.color.setting_item_divider_color);
        }

        // The search drawable is fetched again so it comes from the new theme. Right zone 1 then
        // gets a 2dp right margin when its params are LinearLayout params.
        Drawable searchIcon = NovelResources.getDrawable(R.drawable.novel_actionbar_search);
        if (this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.setRightImgZone1ImageSrc(searchIcon);
        }
        BdActionBar actionBar = this.actionBarHelper.actionBar;
        View zone = actionBar != null ? actionBar.getRightImgZone1()
                : null;
        ViewGroup.LayoutParams layoutParams = zone.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            lp.rightMargin = this.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_2dp);
        }
        updateLeftButtons();

        this.tabManager.refreshTheme();
    }

    /**
     * Posts ToolbarInitializer to the action bar's queue, so the left views are set up on a later
     * turn of the UI thread after the current call returns. Nothing happens when there is no
     * action bar.
     */
    public final void postToolbarInit() {
        if (this.actionBarHelper != null && this.actionBarHelper.actionBar != null) {
            this.actionBarHelper.actionBar.post(new ToolbarInitializer(this));
        }

    }

    @SuppressLint("PrivateResource")
    public final void refreshTitleStyle() {
        if (TabFragmentRegistry.getInstance().currentTabType != 0) {
            this.setTitleBarColor(NovelResources.getColor(R.color.GC86));
            this.setDividerColorRes(R.color.novel_color_transparent);
        }

        if (TabFragmentRegistry.getInstance().currentTabType == 4) {
            this.setActionBarVisible(false);
        }

    }

    /**
     * Switches to tab index 1 and asks the BookStoreFragment tagged "book_store" to show
     * defaultPage. The request is posted to the fragment's pager host so it runs after pending
     * work on the UI thread. When the manager or fragment is missing, the page index goes to
     * pendingTabIndex instead. When the fragment exists but its host is null, the request is
     * dropped.
     */
    public void openBookStoreTab(BookStoreFragment.DefaultPage defaultPage) {
        if (this.tabManager != null) {
            this.tabManager.getTabHost().setCurrentTab(1);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                this.pendingTabIndex = BookStoreFragment.getPageIndex(defaultPage);
            } else {
                androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag("book_store");
                if (fragment instanceof BookStoreFragment) {
                    BookStoreFragment bookStoreFragment = (BookStoreFragment) fragment;
                    FrameLayout tabHost = bookStoreFragment.pagerTabHost;
                    if (tabHost != null) {
                        tabHost.post(new SelectBookStorePageTask(bookStoreFragment, defaultPage));
                    }
                } else {
                    this.pendingTabIndex = BookStoreFragment.getPageIndex(defaultPage);
                }

            }
        }
    }

    /**
     * Same flow as openBookStoreTab, for the fragment tagged "recom". It still selects tab index
     * 1, and when the fragment is missing the sub tab is stored through
     * RecommendFragment.setPendingSubTab.
     */
    public void openRecommendTab(RecommendFragment.SubTab subTab) {
        if (this.tabManager != null) {
            this.tabManager.getTabHost().setCurrentTab(1);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            if (fragmentManager == null) {
                RecommendFragment.setPendingSubTab(subTab);
            } else {
                androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag("recom");
                if (fragment instanceof RecommendFragment) {
                    RecommendFragment recomFragment = (RecommendFragment) fragment;
                    FrameLayout tabHost = recomFragment.pagerTabHost;
                    if (tabHost != null) {
                        tabHost.post(new SelectRecommendTabTask(recomFragment, subTab));
                    }
                } else {
                    RecommendFragment.setPendingSubTab(subTab);
                }

            }
        }
    }

    @SuppressLint("PrivateResource")
    public final void applyTabStyle(String tab) {
        if (!TextUtils.equals("shelf", tab)) {
            this.setTitleBarColor(NovelResources.getColor(R.color.GC86));
            this.setDividerColorRes(R.color.novel_color_transparent);
            if (this.actionBarHelper != null) {
                this.actionBarHelper.detachView(this.redDotView);
                ToolbarPosition position = ToolbarPosition.TOP;
                if (position == ToolbarPosition.TOP) {
                    this.actionBarHelper.setLeftSecondViewVisibility(View.GONE);
                } else {
                    this.actionBarHelper.setLeftFirstViewVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Finds the first RecommendFragment and the first BookStoreFragment in the registry and calls
     * requestDisallowInterceptTouchEvent(!intercept) on each one's ViewPager. Passing false stops
     * that pager and its ancestors from intercepting the current touch stream, leaving the gesture
     * to its children; passing true allows interception again. Missing fragments or hosts are
     * skipped.
     */
    public void setPagerInterceptable(boolean intercept) {
        TabFragmentRegistry registry = TabFragmentRegistry.getInstance();
        RecommendFragment recomTab = null;
        if (registry.fragments != null && registry.fragments.size() > 0) {
            for (Fragment fragment : registry.fragments) {
                if (fragment instanceof RecommendFragment) {
                    recomTab = (RecommendFragment) fragment;
                    break;
                }
            }
        }
        if (recomTab != null) {
            BdPagerTabHost recomHost = recomTab.pagerTabHost;
            if (recomHost != null) {
                recomHost.getViewPager().requestDisallowInterceptTouchEvent(!intercept);
            }
        }

        TabFragmentRegistry bookstoreRegistry = TabFragmentRegistry.getInstance();
        BookStoreFragment bookstoreTab = null;
        if (bookstoreRegistry.fragments != null && bookstoreRegistry.fragments.size() > 0) {
            for (Fragment fragment : bookstoreRegistry.fragments) {
                if (fragment instanceof BookStoreFragment) {
                    bookstoreTab = (BookStoreFragment) fragment;
                    break;
                }
            }
        }
        if (bookstoreTab != null) {
            BdPagerTabHost bookstoreHost = bookstoreTab.pagerTabHost;
            if (bookstoreHost != null) {
                bookstoreHost.getViewPager().requestDisallowInterceptTouchEvent(!intercept);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When NovelUrls.interceptLaunch takes over the launch, the rest of setup is skipped.
        // super.onCreate is still called, because Android throws SuperNotCalledException
        // otherwise.
        if (NovelUrls.interceptLaunch(this)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        if (NightMode.isNightMode()) {
            SystemBarUtils.setStatusBarMode(false, false);
        }
        this.setTransitions(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        this.setTransitionsEnabled(true);

        // The static refresh flag is saved and cleared for this instance's lifetime; onDestroy
        // writes the saved value back.
        this.savedBookShelfFlag = NovelBookShelfTab.sRefreshFlag;
        NovelBookShelfTab.sRefreshFlag = false;
        // Launch time uses wall-clock milliseconds, unlike the uptime used for the
        // access_bookshelf trace.
        NovelLaunchTimer.startTime = System.currentTimeMillis();
        ActivityTracker.register(this);
        // The command payload is dispatched once and then removed from the intent, so reading the
        // same intent again does not dispatch it a second time.
        String command = this.getIntent().getStringExtra("commanddata");
        if (!TextUtils.isEmpty(command)) {
            NovelCommandDispatcher.getInstance(this.getApplicationContext()).dispatch(command);
            this.getIntent().removeExtra("commanddata");
        }

        if (DEBUG) {
            Log.i("NovelHomeActivity", "onCreate");
        }

        // A local text file named by the intent goes to the host's openFile and to
        // LocalBookOpener, and then the intent type is cleared. onNewIntent and onResume repeat
        // the same file check.
        String txtPath = NovelResources.getFilePath(this.getIntent());
        if (!TextUtils.isEmpty(txtPath)) {
            NovelHost host = NovelSdk.getHostBridge().host;
            if (host != null) {
                ((NovelHostImpl) host).openFile(this.getIntent(), "txt");
            }
            LocalBookOpener.open(this.getIntent(), txtPath);
            this.getIntent().setType(null);
        }

        this.initContentView();
        NovelBaseActivity.setDefaultTransitions(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        // Makes the root_container view transparent, matching the transparent FrameLayout that
        // initContentView sets as content.
        View rootView = this.getWindow().getDecorView();
        if (rootView != null) {
            View container = rootView.findViewById(R.id.root_container);
            if (container != null) {
                container.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        NovelRuntime.execute(new Runnable() {
            @Override
            public void run() {
                NovelFileMover.deleteFiles();
            }
        }, "DELETE_FILE", 3);
        NovelRuntime.execute(new Runnable() {
            @Override
            public void run() {
                NovelFileMover.moveFiles(10);
            }
        }, "MOVE_FILE", 3);
        ToolbarPosition position = ToolbarPosition.TOP;
        if (position == ToolbarPosition.TOP) {
            this.setupTopBar();
        }

        this.initStatusBar();
        // One builder yields both configs: transparent, not full screen and not translucent, with
        // dark status-bar text by day and light text at night.
        final int transparentColor = NovelResources.getColor(R.color.novel_color_transparent);
        StatusBarStyle statusBarStyle = new StatusBarStyle(this);
        StatusBarStyle.Config.Builder configBuilder = new StatusBarStyle.Config.Builder();
        configBuilder.setBackgroundColor(transparentColor);
        configBuilder.setFullScreen(false);
        configBuilder.setTranslucent(false);
        configBuilder.setDarkText(true);
        statusBarStyle.setDayConfig(configBuilder.build());
        configBuilder.setDarkText(false);
        statusBarStyle.setNightConfig(configBuilder.build());
        this.setStatusBarStyle(statusBarStyle);
        // The title bar is pushed down by the status-bar height, and a placeholder of that height
        // fills the gap above it. Params that are not MarginLayoutParams are copied into new
        // MarginLayoutParams, which keeps their width and height; missing params start as
        // MATCH_PARENT by WRAP_CONTENT.
        View titleBar = this.getTitleBarView();
        if (titleBar != null) {
            ViewGroup.LayoutParams oldLp = titleBar.getLayoutParams();
            ViewGroup.MarginLayoutParams lp;
            if (oldLp instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) oldLp;
            } else {
                if (oldLp == null) {
                    oldLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                lp = new ViewGroup.MarginLayoutParams(oldLp);
            }

            lp.topMargin = DisplayUtils.getStatusBarHeight();
            titleBar.setLayoutParams(lp);
            ViewParent parent = titleBar.getParent();
            if (parent instanceof ViewGroup) {
                this.statusBarPlaceholder = new View(this);
                ViewPager.LayoutParams placeholderLp = new ViewPager.LayoutParams();
                placeholderLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                placeholderLp.height = DisplayUtils.getStatusBarHeight();
                ViewGroup parentGroup = (ViewGroup) parent;
                // Adding at the title bar's own index puts the placeholder directly before it and
                // moves the title bar one slot later.
                int index = parentGroup.indexOfChild(titleBar);
                parentGroup.addView(this.statusBarPlaceholder, index, placeholderLp);
            }
        }

        NovelRuntime.post(new StartupTask());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DEBUG) {
            Log.i("NovelHomeActivity", "onDestroy");
        }

        NovelBookShelfTab.sRefreshFlag = this.savedBookShelfFlag;
        NovelUserState.setNeedReload(true);
        ReaderValues state = ReaderValues.getInstance();
        ContentValues values = state.values;
        if (values != null) {
            values.clear();
            state.values = null;
        }

        ReaderValues.sCallback = null;
        CloudSyncManager.getInstance().release();
        ReadFlowManager readFlowManager = ReadFlowManager.getInstance();
        if (!readFlowManager.retained) {
            readFlowManager.listener = null;
            if (ReadFlowManager.sInstance != null) {
                ReadFlowManager.sInstance = null;
            }

            ReadFlowStore.getInstance().clear();
            NovelLog.d("ReadFlowManager", "ReadFlowManager destroy()");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Repeats the local-file check from onCreate and then selects the bookshelf tab at index
        // 0; an exception while selecting is only printed.
        super.onNewIntent(intent);
        String txtPath = NovelResources.getFilePath(this.getIntent());
        if (!TextUtils.isEmpty(txtPath)) {
            NovelHost host = NovelSdk.getHostBridge().host;
            if (host != null) {
                ((NovelHostImpl) host).openFile(this.getIntent(), "txt");
            }
            LocalBookOpener.open(this.getIntent(), txtPath);
            this.getIntent().setType(null);
        }

        try {
            this.selectedTabIndex = TabId.BOOKSHELF.ordinal();
            if (this.tabManager != null && this.tabManager.getTabHost() != null) {
                this.tabManager.getTabHost().setCurrentTab(this.selectedTabIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        // The card receiver is registered here and unregistered in onPause, so its broadcasts
        // arrive only between resume and pause.
        super.onResume();
        SystemBarUtils.setStatusBarMode(false, true);
        this.registerCardReceiver();
        String txtPath = NovelResources.getFilePath(this.getIntent());
        if (!TextUtils.isEmpty(txtPath)) {
            // The bookshelf index is recorded only when the shelf has books or the query fails;
            // the tab itself is not switched here.
            if (this.hasShelfBooks()) {
                this.selectedTabIndex = TabId.BOOKSHELF.ordinal();
            }

            LocalBookOpener.open(this.getIntent(), txtPath);
            this.getIntent().setType(null);
        }

        sIsVisible = true;
        // The shelf update check is skipped for the four feed sources and whenever the host bridge
        // is not ready.
        if (!"feedtabnovel".equals(sFromAction) && !"feednovelerror".equals(sFromAction) && !"feednovelna_shelf".equals(sFromAction) && !"feednovelna_top".equals(sFromAction) && NovelSdk.getHostBridge().isReady()) {
            ShelfUpdateChecker.check();
        }

        NovelAccount.refresh();
        // With no login uid, each shelf novel whose uid equals NovelAccount.getUid() and is not
        // already "anonymous" is rewritten as "anonymous". The update object carries only the uid
        // and the id.
        if (TextUtils.isEmpty(NovelUserState.getLoginUid())) {
            NovelLog.d("NovelCloudSync", "enter novel ! not login !change Novel To Anonymous When Logout");
            Iterator<ShelfNovel> iterator = NovelDatabase.getInstance().getNovels().iterator();

            while (iterator.hasNext()) {
                ShelfNovel novel = iterator.next();
                if (TextUtils.equals(novel.uid, NovelAccount.getUid()) && !TextUtils.equals(novel.uid, "anonymous")) {
                    ShelfNovel changedNovel = new ShelfNovel();
                    changedNovel.uid = "anonymous";
                    changedNovel.id = novel.id;
                    NovelDatabase.getInstance().updateNovel(changedNovel);
                    NovelLog.d("NovelCloudSync", "change uid novel to anonymous, name: " + novel.name + ", origin uid:" + novel.uid);
                }
            }
        }

        HomeResumeHandler.onResume();
        this.onResumeHook();
        // On every resume the content frame keeps its left, right and bottom margins, but its top
        // margin is forced to 0.
        View contentFrame = this.getContentFrame();
        if (contentFrame instanceof FrameLayout) {
            ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                frameLayoutParams.setMargins(frameLayoutParams.leftMargin, 0, frameLayoutParams.rightMargin, frameLayoutParams.bottomMargin);
            }
        }

        this.refreshTitleStyle();
    }

    /**
     * Registers an "h5" tab with the book-store URL under the tag "book_store" and returns the
     * item that the tab manager shows second. Text colours follow the night mode at creation time;
     * onNightModeChanged later calls tabManager.refreshTheme.
     */
    public final TabItem createBookStoreTabItem() {
        TabInfo tabInfo = new TabInfo();
        tabInfo.type = "h5";
        tabInfo.tag = "book_store";
        tabInfo.url = NovelUrls.getBookStoreUrl();
        TabFragmentRegistry.getInstance().addTab(tabInfo);
        new BookStoreFragment();
        TabItem item = new TabItem();
        item.title = "书城";
        item.tag = "book_store";
        item.textColor = NightMode.isNightMode() ? R.color.novel_shelf_tab_text_color : R.color.NC5;
        item.selectedTextColor = R.color.NC1;
        item.icon = R.drawable.novel_tabbar_book_store;
        item.selectedIcon = R.drawable.novel_tabbar_book_store_selected;
        item.fragmentClass = BookStoreFragment.class;
        return item;
    }

    /**
     * Registers a native ("na") tab with id "1". The registry creates a fragment for it, but the
     * item keeps only that fragment's class.
     */
    public final TabItem createShelfTabItem() {
        TabInfo tabInfo = new TabInfo();
        tabInfo.id = "1";
        tabInfo.type = "na";
        TabFragmentRegistry.getInstance().addTab(tabInfo);
        TabItem item = new TabItem();
        item.title = "书架";
        item.tag = "shelf";
        item.textColor = NightMode.isNightMode() ? R.color.novel_shelf_tab_text_color : R.color.NC5;
        item.selectedTextColor = R.color.NC1;
        item.icon = R.drawable.novel_tabbar_shelf;
        item.selectedIcon = R.drawable.novel_tabbar_shelf_selected;
        item.fragmentClass = TabFragmentRegistry.getInstance().createFragment(tabInfo).getClass();
        return item;
    }

    /**
     * Shows the shelf more-popup anchored on the second left view with an offset of minus 15dp.
     * With no anchor the popup is skipped, but the click is still logged. When cloud sync has a
     * non-zero state, the red-dot preference is set so that updateEditMenuRedDot stops showing the
     * dot. The dot is removed in either case.
     */
    public final void onMoreClicked() {
        if (this.actionBarHelper != null) {
            ToolbarPosition position = ToolbarPosition.TOP;
            View anchor;
            if (position == ToolbarPosition.TOP) {
                anchor = this.actionBarHelper.actionBar != null ? this.actionBarHelper.actionBar.getLeftSecondView() : null;
            } else {
                anchor = this.actionBarHelper.getLeftFirstView();
            }

            if (anchor != null) {
                int offset = position == ToolbarPosition.TOP ? -this.getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp) : 0;
                ShelfMorePopup.getInstance(this).show(anchor, offset, 0);
            }

            NovelRuntime.logEvent(sFromAction, "click", "shelf", "shelf_more", null, null, null);
            CloudSyncInfo cloudSyncData = CloudSyncManager.getInstance().getSyncInfo(this.getApplicationContext());
            if (cloudSyncData != null && cloudSyncData.state != 0) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelSdk.getContext()).edit();
                editor.putBoolean("edit_menu_red_dot_is_show", true);
                editor.apply();
            }

            if (this.actionBarHelper != null) {
                this.actionBarHelper.detachView(this.redDotView);
            }
        }

    }

    /**
     * Static entry point that forwards to onMoreClicked.
     */
    public static void handleMoreClick(NovelHomeActivity activity) {
        activity.onMoreClicked();
    }

    /**
     * Appends "&data=" plus the URL-encoded JSON {"fromaction": sFromAction}, always with "&".
     * Empty URLs, and URLs already containing "data=" anywhere, are returned unchanged; an
     * encoding failure appends an empty value. Example: with sFromAction "novel", "u?a=1" becomes
     * "u?a=1&data=%7B%22fromaction%22%3A%22novel%22%7D".
     */
    public static String appendFromAction(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.indexOf("data=") != -1) {
            return url;
        }
        JSONObject jsonObject = new JSONObject();
        String encodedData;
        try {
            jsonObject.put("fromaction", sFromAction);
            encodedData = URLEncoder.encode(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            encodedData = "";
        }
        return StringUtils.concat(url, StringUtils.concat("&data=", encodedData));
    }

    /**
     * Pager adapter over a fixed list of views, where each page view is its own key.
     * instantiateItem adds the view and returns it, isViewFromObject compares by identity, and a
     * null list counts as zero pages.
     */
    public static class IntroPagerAdapter extends BasePagerAdapter {
        public List<View> pages;

        public IntroPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages == null ? 0 : this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.pages.get(position));
            return this.pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.pages.get(position));
        }
    }

    @Override
    public View getTitleBarView() {
        return super.getTitleBarView();
    }

    public int getPendingTabIndex() {
        return this.pendingTabIndex;
    }

    /**
     * Maps tab codes to tab tags; unknown codes, including -1 and 1000, fall back to "shelf".
     * Codes 900 to 902 are the same book-store page codes that openTabByCode handles.
     */
    public final String tabNameForCode(int tabCode) {
        switch (tabCode) {
            case 900:
            case 901:
            case 902:
                return "book_store";
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1006:
                return "recom";
            case 1007:
                return "free";
            case 1008:
                return "person";
            case 1009:
                return "vip";
            default:
                return "shelf";
        }
    }

    /**
     * Adds an intro overlay directly to the window's decor view. The sign-in image is positioned
     * in a posted runnable after layout. It is placed at the on-screen location of the MALE tab in
     * pagerTabHost's tab bar, shifted right by a quarter of the tab's spare width.
     */
    public final void showIntroduction() {
        View introView = LayoutInflater.from(this).inflate(R.layout.novel_tab_introduce, null);
        ViewPager introPager = (ViewPager) introView.findViewById(R.id.novel_tab_introduce_viewPager);
        ViewGroup dotsGroup = (ViewGroup) introView.findViewById(R.id.novel_tab_introduce_dots);
        List<View> pages = new ArrayList<>(2);
        final NovelContainerImageView signInImage = (NovelContainerImageView) LayoutInflater.from(this)
                .inflate(R.layout.novel_tab_introduce_page1, null).findViewById(R.id.novel_tab_introduce_sign_in_bg);
        signInImage.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) signInImage.getLayoutParams();
                LinearLayout tabContent = (LinearLayout) pagerTabHost.getPagerTabBar().getChildAt(0);
                TextView tabMale = (TextView) tabContent.getChildAt(NovelHomeActivity.TabId.MALE.ordinal());
                int[] loc = new int[2];
                tabMale.getLocationOnScreen(loc);
                // Example: a 200px-wide tab whose text measures 120px gives an offset of (200 -
                // 120) / 4 = 20px.
                int xOffset = (int) (tabMale.getMeasuredWidth() - tabMale.getPaint().measureText(tabMale.getText().toString())) / 4;
                param.leftMargin = loc[0] + xOffset;
                param.topMargin = loc[1];
                signInImage.setLayoutParams(param);
            }
        });
        ImageLoader.getInstance().getPreFetchBitmap(
                "https://images.host.example/5cbe0cbad88b.png",
                signInImage, null);
        // One indicator per page. The first starts with novel_dot and the rest with
        // novel_dot_current, and onPageSelected later gives novel_dot to the selected one.
        final ImageView[] indicators = new ImageView[pages.size()];

        int i;
        for (i = 0; i < pages.size(); ++i) {
            indicators[i] = new ImageView(this);
            indicators[i].setLayoutParams(new ViewGroup.LayoutParams((int) this.getResources().getDimension(R.dimen.novel_dimens_5dp), (int) this.getResources().getDimension(R.dimen.novel_dimens_5dp)));
            if (i == 0) {
                indicators[i].setBackground(this.getResources().getDrawable(R.drawable.novel_dot));
            } else {
                indicators[i].setBackground(this.getResources().getDrawable(R.drawable.novel_dot_current));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = (int) this.getResources().getDimension(R.dimen.novel_dimens_8dp);
            lp.rightMargin = (int) this.getResources().getDimension(R.dimen.novel_dimens_8dp);
            dotsGroup.addView(indicators[i], lp);
        }

        introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicators.length; ++i) {
                    if (i == position) {
                        indicators[i].setBackgroundResource(R.drawable.novel_dot);
                    } else {
                        indicators[i].setBackgroundResource(R.drawable.novel_dot_current);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        introPager.setAdapter(new IntroPagerAdapter(pages));
        ((ViewGroup) this.getWindow().getDecorView()).addView(introView);
    }

    /**
     * Registers for the ACTION_NOVEL_FOLLOW_UPDATE broadcast on each call. onPause pairs it with
     * unregisterCardReceiver, which nulls the field so the next call builds a new receiver.
     */
    public void registerCardReceiver() {
        if (this.cardReceiver == null) {
            this.cardReceiver = new NovelCardReceiver(this.getApplicationContext());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        this.registerReceiver(this.cardReceiver, filter);
    }

    /**
     * Empty hook called near the end of onResume, after HomeResumeHandler.onResume and before the
     * content-margin and title-style updates; subclasses can override it.
     */
    public void onResumeHook() {
    }

    @Override
    public void onPause() {
        super.onPause();
        sIsVisible = false;
        this.unregisterCardReceiver();
    }

    public void unregisterCardReceiver() {
        if (this.cardReceiver != null) {
            this.unregisterReceiver(this.cardReceiver);
            this.cardReceiver = null;
        }

    }

    /**
     * Views that are not TextViews are left alone. setCompoundDrawables draws with the drawable's
     * bounds, so the bounds are set here at 87% of intrinsic size: a 48px icon is drawn at 41px.
     * The text and minimum widths are cleared so the button shrinks to the icon.
     */
    public final void styleBackButton(View view) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            Drawable backIcon = NovelResources.getDrawable(R.drawable.common_tool_bar_item_back_normal);
            if (backIcon != null) {
                backIcon.setBounds(0, 0, (int) (backIcon.getIntrinsicWidth() * 0.87), (int) (backIcon.getIntrinsicHeight() * 0.87));
            }

            button.setCompoundDrawables(backIcon, null, null, null);
            button.setSelected(false);
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setText("");
        }
    }

    /**
     * Same as styleBackButton but at intrinsic size, and the minimum widths are kept.
     */
    public final void styleEditButton(View view) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            Drawable icon = NovelResources.getDrawable(R.drawable.novel_actionbar_edit_d20);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }

            button.setCompoundDrawables(icon, null, null, null);
            button.setSelected(false);
            button.setText("");
        }
    }

    /**
     * Maps the size of the offset onto alpha over the first 100 units and applies it to color.
     * Example: offset 50 gives ratio 0.5 and alpha 127. Offset -250 clamps to 1 and alpha 255.
     * Offset 0 gives a fully transparent colour, and a NaN offset also casts to alpha 0.
     */
    public final int blendScrollAlpha(float offset, int color) {
        float ratio = Math.abs(offset / 100.0F);
        float normalized = Math.min(ratio, 1.0F);
        int alpha = (int) (Math.abs(normalized) * 255.0F);
        alpha = Math.min(Math.max(alpha, 0), 255);
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    @SuppressLint({"PrivateResource"})
    public void applyScrollOffset(float offset, boolean onlyIfChanged) {
        if (!onlyIfChanged || this.scrollOffset != offset) {
            this.scrollOffset = offset;
            int titleBgColor = this.blendScrollAlpha(offset, NovelResources.getColor(R.color.GC18));
            this.setTitleBarColor(titleBgColor);
            View shadow = this.findViewById(R.id.title_shadow);
            if (shadow != null) {
                int shadowColor = this.blendScrollAlpha(offset, NovelResources.getColor(R.color.GC34));
                shadow.setBackgroundColor(shadowColor);
            }
        }

    }

    @Override
    public String getPageSource() {
        return null;
    }

    @Override
    public void finish() {
        // Clears NovelBookShelfTab.sIsShown as the activity finishes.
        super.finish();
        NovelBookShelfTab.sIsShown = false;
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void applyTitleBarColor(int color) {
        View toolbarView = this.findViewById(R.id.common_title_bar);
        View titleRoot = this.findViewById(R.id.title_bar_container);
        if (toolbarView != null) {
            toolbarView.setBackgroundColor(color);
            if (titleRoot != null) {
                titleRoot.setBackgroundColor(NovelResources.getColor(R.color.novel_color_transparent));
            }
        } else {
            this.actionBarHelper.setBackgroundColor(NovelResources.getColor(R.color.GC86));
        }

        this.setDividerColorRes(R.color.setting_item_divider_color);
    }

    /**
     * Only codes 900, 901 and 902 do anything, opening the book store on its RECOMMEND, MALE or
     * FEMALE page. For example, start(..., TabId.FEMALE) yields 902 and lands on the FEMALE page.
     */
    public void openTabByCode(int tabCode) {
        BookStoreFragment.DefaultPage defaultPage = null;
        switch (tabCode) {
            case 900:
                defaultPage = BookStoreFragment.DefaultPage.RECOMMEND;
                break;
            case 901:
                defaultPage = BookStoreFragment.DefaultPage.MALE;
                break;
            case 902:
                defaultPage = BookStoreFragment.DefaultPage.FEMALE;
                break;
        }

        if (defaultPage != null) {
            this.openBookStoreTab(defaultPage);
        }

    }

    @Override
    public int getNavigationType() {
        return 3;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint({"PrivateResource"})
    public void setTitleBarColor(int color) {
        if (this.statusBarPlaceholder != null) {
            this.statusBarPlaceholder.setBackgroundColor(color);
        }

        this.applyTitleBarColor(color);
        if (this.actionBarHelper != null) {
            this.actionBarHelper.setTitleColorRes(R.color.GC1);
        }

    }

}
