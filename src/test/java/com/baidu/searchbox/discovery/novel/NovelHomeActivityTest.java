/*
 * Robolectric tests drive NovelHomeActivity through real intents, clicks, scrolls, broadcasts and
 * lifecycle steps. The activity has two tabs, the shelf and the book store, plus its action bar.
 * Each test then checks views, prefs, the novel database and the NovelStat log. setUp points
 * NovelUrls at a freshly started local server and resets the shared tab config and cloud-sync
 * singletons. The launch helper makes the same start call the app makes, builds the activity from
 * the recorded intent, and then flushes the main looper. Several tests poll with short sleeps
 * because fetches finish off the main thread.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import app.novel.ui.home.shelf.menu.ShelfMorePopup;
import app.novel.ui.home.shelf.tabs.pages.BookStoreFragment;
import app.novel.ui.home.shelf.tabs.pages.ShelfFragment;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity.TabId;
import com.baidu.searchbox.ui.BdActionBar;
import com.fun.mango.video.MainActivity;
import com.example.novelaarmerge.R;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdk.core.novel.adapter.impl.NovelHostImpl;
import sdk.core.novel.adapter.mode.NightMode;
import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;
import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.business.home.fragment.registry.TabFragmentRegistry;
import sdk.core.novel.business.home.tabs.CloudSyncManager;
import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.data.net.url.NovelUrls;
import sdk.core.novel.framework.env.NovelSdk;
import sdk.core.novel.resource.utils.NovelResources;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NovelHomeActivityTest {
    private Application app;
    /**
     * Server root plus "/novel", the value given to NovelUrls. Tests build expected URLs from it,
     * for example base + "/search".
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // A fetch left running by the last test (the served config, a cloud-sync state) lands first.
        for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().equals("novel") && thread.getState() == Thread.State.RUNNABLE); i++) {
            // Polls at most 100 times at 20 ms, about two seconds, while a thread named novel is
            // RUNNABLE. If the thread is still running after that, setUp goes on anyway.
            Thread.sleep(20);
        }
        app = RuntimeEnvironment.getApplication();
        NovelSdk.init(app);
        // StandInServer.start() returns the server root, and "/novel" is appended so that expected
        // URLs match the ones the activity builds.
        base = StandInServer.start() + "/novel";
        NovelUrls.setBaseUrl(base);
        // The registry is a singleton. The red-dot tests set flag to "1" or wait for the served
        // config to set it, so it is forced back to "0" here to stop that value leaking into the
        // next test.
        TabFragmentRegistry.getInstance().getConfig().flag = "0";
        // Released before each test because the cloud-sync manager is a shared singleton. The
        // red-dot test waits for its sync info to become non-null after a launch.
        CloudSyncManager.getInstance().release();
    }

    /**
     * The order matters: start() must run first so that the application shadow has recorded the
     * intent, then the activity is built from that intent and taken through setup.
     */
    private ActivityController<NovelHomeActivity> launch(TabId tab) {
        NovelHomeActivity.start(app, "novel", tab);
        ActivityController<NovelHomeActivity> controller =
                Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Runs what the main looper still has queued after setup, so posted tab or list work lands
        // before a test asserts.
        idle();
        return controller;
    }

    /**
     * Every test calls this after a click or broadcast whose effect is posted rather than run at
     * once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a row straight into the singleton database. A grid that is already showing picks it
     * up only after a reload, such as a new launch or the follow-update broadcast.
     */
    private static void addNovel(long id, String name, String uid) {
        ShelfNovel novel = new ShelfNovel();
        novel.id = id;
        novel.name = name;
        novel.uid = uid;
        NovelDatabase.getInstance().addNovel(novel);
    }

    /**
     * The shelf fragment is tagged "shelf", the same string getCurrentTabName returns for that
     * tab. The lookup gives null if no fragment has that tag.
     */
    private static ShelfFragment shelf(NovelHomeActivity activity) {
        return (ShelfFragment) activity.getSupportFragmentManager().findFragmentByTag("shelf");
    }

    /**
     * Prefix match on the NovelStat tag, so any fields after the event are ignored. Logs from
     * before a ShadowLog.clear() no longer count.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("NovelStat").stream().anyMatch(item -> item.msg.startsWith(event));
    }

    @Test
    public void startOpensTheShelfOrTheBookStorePage() {
        // Index 0 opens the shelf and the rest open the book store. The store's pager starts at i
        // - 1: RECOMMEND at page 0, MALE at 1, FEMALE at 2.
        TabId[] tabs = {TabId.BOOKSHELF, TabId.RECOMMEND, TabId.MALE, TabId.FEMALE};
        for (int i = 0; i < tabs.length; i++) {
            NovelHomeActivity activity = launch(tabs[i]).get();
            BdActionBar bar = activity.actionBarHelper.actionBar;
            // The title, the search icon and both tab labels are the same whichever tab is opened.
            assertEquals("免费书城", ((TextView) bar.findViewById(R.id.novel_bar_title)).getText().toString());
            assertEquals(View.VISIBLE, bar.getRightImgZone1().getVisibility());
            TabWidget tabWidget = activity.tabManager.getTabHost().getTabWidget();
            // Each tab view holds its label as child 1.
            assertEquals("书架", ((TextView) ((ViewGroup) tabWidget.getChildTabViewAt(0)).getChildAt(1)).getText());
            assertEquals("书城", ((TextView) ((ViewGroup) tabWidget.getChildTabViewAt(1)).getChildAt(1)).getText());
            if (i == 0) {
                assertEquals("shelf", activity.getCurrentTabName());
                assertNotNull(shelf(activity).getView());
            } else {
                assertEquals("book_store", activity.getCurrentTabName());
                BookStoreFragment store = (BookStoreFragment) activity.getSupportFragmentManager().findFragmentByTag("book_store");
                // The pager page is picked from the TabId alone, since each pass builds a new
                // activity.
                assertEquals(i - 1, store.pagerTabHost.getViewPager().getCurrentItem());
            }
        }
    }

    @Test
    public void launchersNovelTabOpensTheShelf() throws Exception {
        // The click only records the started intent, so the home activity itself is not built
        // here.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(com.fun.mango.video.R.id.tab_novel).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The tab travels as a code inside the JSON "param" extra, and the launcher sends "1000".
        assertEquals("1000", new JSONObject(intent.getStringExtra("param")).getString("tab"));
    }

    @Test
    public void shelfListsTheStoreOrAnEmptyNoteAndItsScrollTintsTheBar() {
        // First launch on an empty database: the grid has zero items and shows its empty view.
        ShelfFragment empty = shelf(launch(TabId.BOOKSHELF).get());
        assertEquals(0, empty.gridView.getCount());
        assertEquals(View.VISIBLE, empty.gridView.getEmptyView().getVisibility());

        // Thirty rows give the grid content to scroll by 60.
        for (int i = 1; i <= 30; i++) {
            addNovel(i, "书" + i, "anonymous");
        }
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        ShelfFragment shelf = shelf(activity);
        assertEquals(30, shelf.gridView.getCount());
        assertEquals(View.GONE, shelf.gridView.getEmptyView().getVisibility());
        View titleBar = activity.findViewById(R.id.common_title_bar);
        // At the top of the list the bar is fully transparent.
        assertEquals(0, ((ColorDrawable) titleBar.getBackground()).getAlpha());
        shelf.gridView.scrollListBy(60);
        assertEquals(60f, activity.scrollOffset, 0.5f);
        // Alpha is offset / 100 * 255, truncated, so an offset of 60 gives 153.
        assertEquals(153, ((ColorDrawable) titleBar.getBackground()).getAlpha());
    }

    @Test
    public void scrollAlphaGrowsWithTheOffsetAndSaturatesAt100() {
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        // Each pair is an offset and its expected alpha. 50 gives 127 (127.5 truncated). -150 is
        // past 100 in size, so alpha saturates at 255. The title bar and its shadow always get the
        // same alpha.
        int[][] cases = {{0, 0}, {50, 127}, {-150, 255}};
        for (int[] c : cases) {
            activity.applyScrollOffset(c[0], false);
            assertEquals(c[1], ((ColorDrawable) activity.findViewById(R.id.common_title_bar).getBackground()).getAlpha());
            assertEquals(c[1], ((ColorDrawable) activity.findViewById(R.id.title_shadow).getBackground()).getAlpha());
        }
    }

    @Test
    public void switchingTabsRestylesTheBarAndLogsTheClick() {
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        TextView edit = activity.actionBarHelper.actionBar.getLeftSecondView();
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Cleared after the launch so that only click events logged from here on can match.
        ShadowLog.clear();
        TabWidget tabWidget = activity.tabManager.getTabHost().getTabWidget();
        tabWidget.getChildTabViewAt(1).performClick();
        idle();
        // The book store hides the edit button and paints the bar with the solid GC86 colour
        // instead of a scroll alpha.
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(NovelResources.getColor(R.color.GC86), ((ColorDrawable) activity.findViewById(R.id.common_title_bar).getBackground()).getColor());
        // The stat message is novel|click|shelf followed by the name of the tab that was chosen.
        assertTrue(logged("novel|click|shelf|book_store"));
        tabWidget.getChildTabViewAt(0).performClick();
        idle();
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertTrue(logged("novel|click|shelf|shelf"));
    }

    @Test
    public void searchIconOpensTheSearchPage() {
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        // Right image zone 1 is the search icon.
        activity.actionBarHelper.actionBar.getRightImgZone1().performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscoveryNovelSecondActivity.class.getName(), search.getComponent().getClassName());
        // The launching intent carries the bare search URL. The search page appends
        // ?fromaction=novel itself before loading, as the next assertions show.
        assertEquals(base + "/search", search.getStringExtra("key_request_url"));
        DiscoveryNovelSecondActivity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class, search).setup().get();
        assertEquals(base + "/search?fromaction=novel", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.novel_search),
                ((TextView) page.findViewById(R.id.novel_bar_title)).getText().toString());
    }

    @Test
    public void editOpensTheMoreMenuAndBackLeaves() {
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        BdActionBar bar = activity.actionBarHelper.actionBar;
        // The left second view is the edit button, and ShelfMorePopup.getInstance returns the
        // popup that click showed.
        bar.getLeftSecondView().performClick();
        ShelfMorePopup menu = ShelfMorePopup.getInstance(activity);
        assertTrue(menu.isShowing());
        // Clicking the popup content turns grid mode on in the NOVEL_SP_BOOK_SHELF prefs.
        menu.getContentView().performClick();
        assertTrue(NovelPrefs.get("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_book_shelf_grid_mode", false));
        // The left first view is back, and clicking it finishes the activity.
        bar.getLeftFirstView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editRedDotFollowsItsRuleAndGoesOnceTheMenuWasOpened() throws Exception {
        NovelPrefs.get("novel_account").prefs.edit().putString("uid", "u1").commit();
        // With flag "0" no red dot is created, even though a uid is stored.
        assertNull(launch(TabId.BOOKSHELF).get().redDotView);
        TabFragmentRegistry.getInstance().getConfig().flag = "1";
        // Flag "1" is still not enough on this launch. The sync info arrives afterwards and is
        // polled for below, and only the next launch, with state 2, attaches the dot.
        assertNull(launch(TabId.BOOKSHELF).get().redDotView);
        for (int i = 0; i < 100 && CloudSyncManager.getInstance().getSyncInfo(app) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, CloudSyncManager.getInstance().getSyncInfo(app).state);
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        BdActionBar bar = activity.actionBarHelper.actionBar;
        assertSame(bar, activity.redDotView.getParent());
        bar.getLeftSecondView().performClick();
        // Opening the menu detaches the dot, and it stays away on later launches.
        assertNull(activity.redDotView.getParent());
        assertNull(launch(TabId.BOOKSHELF).get().redDotView);
    }

    @Test
    public void servedFlagWithGridModeUsedShowsTheRedDot() throws Exception {
        // Only the grid-mode-used pref is preset. The flag is left to the served config, since
        // setUp reset it to "0".
        NovelPrefs.get("NOVEL_SP_BOOK_SHELF").prefs.edit().putBoolean("key_book_shelf_grid_mode_used", true).commit();
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        for (int i = 0; i < 100 && !"1".equals(TabFragmentRegistry.getInstance().getConfig().flag); i++) {
            Thread.sleep(20);
        }
        TabWidget tabWidget = activity.tabManager.getTabHost().getTabWidget();
        // The flag arrives after the launch has styled the bar. Switching away and back restyles
        // the shelf bar, which then attaches the dot.
        tabWidget.getChildTabViewAt(1).performClick();
        tabWidget.getChildTabViewAt(0).performClick();
        idle();
        assertSame(activity.actionBarHelper.actionBar, activity.redDotView.getParent());
    }

    @Test
    public void shelfBarKeepsItsScrollAlphaAfterResume() {
        ActivityController<NovelHomeActivity> controller = launch(TabId.RECOMMEND);
        // The test starts on the book store and moves to the unscrolled shelf.
        controller.get().tabManager.getTabHost().getTabWidget().getChildTabViewAt(0).performClick();
        idle();
        controller.pause().resume();
        // After pause and resume, the bar keeps the shelf's zero scroll alpha instead of the
        // store's solid style.
        assertEquals(0, ((ColorDrawable) controller.get().findViewById(R.id.common_title_bar).getBackground()).getAlpha());
    }

    @Test
    public void shelfKeepsItsScrollAcrossATabSwitch() {
        for (int i = 1; i <= 30; i++) {
            addNovel(i, "书" + i, "anonymous");
        }
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        shelf(activity).gridView.scrollListBy(60);
        TabWidget tabWidget = activity.tabManager.getTabHost().getTabWidget();
        tabWidget.getChildTabViewAt(1).performClick();
        idle();
        tabWidget.getChildTabViewAt(0).performClick();
        idle();
        // scrollOffset survives the tab switch, so the alpha comes back to 153 rather than
        // resetting to 0.
        assertEquals(60f, activity.scrollOffset, 0.5f);
        assertEquals(153, ((ColorDrawable) activity.findViewById(R.id.common_title_bar).getBackground()).getAlpha());
    }

    @Test
    public void txtSentToTheOpenHomeIsOpenedAndShelved() throws Exception {
        ActivityController<NovelHomeActivity> controller = launch(TabId.RECOMMEND);
        // Drops the intents from the launch, so the next recorded one comes from the new intent.
        shadowOf(app).clearNextStartedActivities();
        File txt = new File(app.getFilesDir(), "短歌.txt");
        Files.write(txt.toPath(), "第一章".getBytes("UTF-8"));
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(app, NovelHomeActivity.class)
                .setDataAndType(Uri.fromFile(txt), "text/plain").putExtra("param", "{\"fromaction\":\"file\"}");
        // pause, newIntent, resume is how a running activity receives a new intent.
        controller.pause().newIntent(intent).resume();
        idle();
        assertEquals(Uri.fromFile(txt).toString(), shadowOf(app).getNextStartedActivity().getStringExtra("key_request_url"));
        // Exactly one activity opens: the reader for the file URI.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("shelf", controller.get().getCurrentTabName());
        // The shelf row takes the file name without its .txt extension, and the tab switches to
        // the shelf.
        assertEquals("短歌", shelf(controller.get()).gridView.getItemAtPosition(0));
        // The activity's intent is replaced by the new one, param included.
        assertEquals("{\"fromaction\":\"file\"}", controller.get().getIntent().getStringExtra("param"));
    }

    @Test
    public void followUpdateReloadsTheShelfOnlyWhileResumed() {
        ActivityController<NovelHomeActivity> controller = launch(TabId.BOOKSHELF);
        ShelfFragment shelf = shelf(controller.get());
        Intent update = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        addNovel(1, "一", "anonymous");
        // Adding a row alone does not refresh the grid that is already showing.
        assertEquals(0, shelf.gridView.getCount());
        app.sendBroadcast(update);
        idle();
        assertEquals(1, shelf.gridView.getCount());
        // Once the activity is paused, the same broadcast no longer reloads, so the second row
        // stays hidden.
        controller.pause();
        addNovel(2, "二", "anonymous");
        app.sendBroadcast(update);
        idle();
        assertEquals(1, shelf.gridView.getCount());
    }

    @Test
    public void resumeWithoutLoginMovesTheAccountsNovelsToAnonymous() {
        // Only rows whose uid equals the stored "u1" are moved to anonymous, with their other
        // fields kept. The u2 row is left as it was.
        NovelPrefs.get("novel_account").prefs.edit().putString("uid", "u1").commit();
        addNovel(1, "一", "u1");
        addNovel(2, "二", "u2");
        launch(TabId.BOOKSHELF);
        ShelfNovel moved = NovelDatabase.getInstance().getNovel(1);
        assertEquals("anonymous", moved.uid);
        assertEquals("一", moved.name);
        assertEquals("u2", NovelDatabase.getInstance().getNovel(2).uid);
    }

    @Test
    public void resumeFetchesTheLatestChaptersOfTheShelfsServerBooks() throws Exception {
        addNovel(1001, "山河剑录", "anonymous");
        addNovel(9999, "无名", "anonymous");
        ShelfFragment shelf = shelf(launch(TabId.BOOKSHELF).get());
        String rows = "";
        // Polls up to 100 times at 20 ms, idling each time. It reads the first two rows because
        // their order is not fixed, and rows doubles as the failure message.
        for (int i = 0; i < 100 && !rows.contains("山河剑录 · 更新至第321章"); i++) {
            Thread.sleep(20);
            idle();
            rows = shelf.gridView.getItemAtPosition(0) + "|" + shelf.gridView.getItemAtPosition(1);
        }
        assertTrue(rows, rows.contains("山河剑录 · 更新至第321章"));
        // The other book gets no lastChapter.
        assertNull(NovelDatabase.getInstance().getNovel(9999).lastChapter);
    }

    @Test
    public void localTxtIsOpenedAndCommandDispatchedOnce() throws Exception {
        File txt = new File(app.getFilesDir(), "长夜.txt");
        Files.write(txt.toPath(), "第一章".getBytes("UTF-8"));
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(app, NovelHomeActivity.class)
                .setDataAndType(Uri.fromFile(txt), "text/plain")
                .putExtra("commanddata", "{\"url\":\"" + base + "/page\",\"title\":\"页\"}");
        // setup runs the whole launch, which opens the file first and then the page named in
        // commanddata.
        ActivityController<NovelHomeActivity> controller = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup();
        assertEquals(Uri.fromFile(txt).toString(), shadowOf(app).getNextStartedActivity().getStringExtra("key_request_url"));
        assertEquals(base + "/page", shadowOf(app).getNextStartedActivity().getStringExtra("key_request_url"));
        // The file is shelved under NovelHostImpl.localId of its path and named by its stem.
        assertEquals("长夜", NovelDatabase.getInstance().getNovel(NovelHostImpl.localId(txt.getPath())).name);
        // commanddata is removed once it has been dispatched, so the pause and resume below start
        // nothing.
        assertFalse(controller.get().getIntent().hasExtra("commanddata"));
        controller.pause().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tabCodesAndFromActionRoundTrip() throws Exception {
        NovelHomeActivity activity = launch(TabId.BOOKSHELF).get();
        // Expected tab names, listed in TabId declaration order and read by ordinal.
        String[] names = {"shelf", "book_store", "book_store", "recom", "recom", "book_store", "free", "person", "vip"};
        for (TabId tab : TabId.values()) {
            // Each start encodes the tab as an int code in param, and tabNameForCode must map that
            // code back to the name.
            NovelHomeActivity.start(app, "feed", tab);
            JSONObject param = new JSONObject(shadowOf(app).getNextStartedActivity().getStringExtra("param"));
            assertEquals(names[tab.ordinal()], activity.tabNameForCode(param.getInt("tab")));
        }
        NovelHomeActivity.sFromAction = "feed";
        // When data is absent, appendFromAction adds data= with the URL-encoded JSON
        // {"fromaction":...}, joined to an existing query with &.
        assertEquals("http://h/p?a=1&data=" + URLEncoder.encode("{\"fromaction\":\"feed\"}", "UTF-8"),
                NovelHomeActivity.appendFromAction("http://h/p?a=1"));
        // A URL that already carries data is returned unchanged.
        assertEquals("http://h/p?data=x", NovelHomeActivity.appendFromAction("http://h/p?data=x"));
        // sFromAction is static, so it is put back to "novel" for the tests that follow.
        NovelHomeActivity.sFromAction = "novel";
    }

    @Test
    public void nightModeRestylesTheBar() {
        // MALE opens the book store, whose bar uses GC86 rather than a scroll alpha.
        NovelHomeActivity activity = launch(TabId.MALE).get();
        // Toggling night mode recolours the live bar without a relaunch.
        NightMode.setNightMode(true);
        assertEquals(NovelResources.getColor(R.color.GC86_night),
                ((ColorDrawable) activity.findViewById(R.id.common_title_bar).getBackground()).getColor());
        NightMode.setNightMode(false);
        assertEquals(NovelResources.getColor(R.color.GC86),
                ((ColorDrawable) activity.findViewById(R.id.common_title_bar).getBackground()).getColor());
    }
}
