/*
 * Runs DiscoveryNovelDetailActivity, a book-detail screen built on a WebView, by launching it with
 * intent extras. The tests then call the objects it registers as JavaScript interfaces, as a page
 * script would. setUp initializes NovelSdk with the test application and points NovelUrls at
 * StandInServer. Tests then read what the WebView loaded or evaluated through its shadow, along
 * with the catalog and bookmark adapters, NovelDatabase and the activities started. Helpers find
 * views by their text and reduce each started activity to its simple class name and request URL.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn2ExitTopView;
import com.example.novelaarmerge.R;

import core.common.novel.model.NovelInfo;

import impl.core.novel.adapter.host.BrowserHostApiImpl;
import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;
import impl.core.novel.host.info.BookDownloadInfo;
import impl.core.novel.host.js.NovelDetailJSCallback;
import impl.core.novel.jsapi.flow.FlowJsInterface;
import impl.core.novel.reader.app.event.ReadProgressEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.business.home.reader.state.FromActionStore;
import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.data.net.url.NovelUrls;
import sdk.core.novel.framework.env.NovelSdk;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelDetailActivityTest {
    /**
     * Request URL sent with every launch under "key_request_url".
     */
    private static final String URL = "https://novel.example/detail";
    /**
     * Default post data, naming book 1001.
     */
    private static final String POST = "data={\"gid\":\"1001\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DiscoveryNovelDetailActivity> controller;

    /** The system WebView's POST, which Robolectric doesn't record. */
    @Implements(WebView.class)
    public static class PostShadow extends ShadowWebView {
        String url;
        byte[] body;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }
    }

    @Before
    public void setUp() {
        // Gives NovelSdk the test application before any launch, because NovelResources and
        // HostBridge read its context.
        NovelSdk.init(app);
        // the base that RunApp and the home use
        NovelUrls.setBaseUrl(StandInServer.start() + "/novel");
    }

    private DiscoveryNovelDetailActivity launch(Intent extras) {
        // putExtras merges the test's extras on top of the URL.
        Intent intent = new Intent(app, DiscoveryNovelDetailActivity.class).putExtra("key_request_url", URL).putExtras(extras);
        // setup() takes the activity to resumed; controller keeps only the latest launch.
        controller = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class, intent).setup();
        return controller.get();
    }

    private DiscoveryNovelDetailActivity launch() {
        return launch(new Intent().putExtra("key_request_postdata", POST));
    }

    private static WebView webView(DiscoveryNovelDetailActivity activity) {
        // The system WebView sits at the end of the wrapper's field chain.
        return activity.webViewWrapper.getWebView().sailorWebView.webView;
    }

    private static ShadowWebView web(DiscoveryNovelDetailActivity activity) {
        return shadowOf(webView(activity));
    }

    private static void idle(long ms) {
        // Runs main-looper tasks due within the next ms milliseconds of looper time; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of idling plus a 20 ms sleep, about 5 s in all, then one last check
        // that fails the test if the condition is still false.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View find(View view, String text) {
        // Searches depth-first, parents before children; contentEquals also matches styled text.
        // Returns the first hit, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page's catalog button: its script calls Bdbox_android_novel.showCatalog. */
    private static void showCatalog(DiscoveryNovelDetailActivity activity, String book) throws Exception {
        ((FlowJsInterface) web(activity).getJavascriptInterface("Bdbox_android_novel")).showCatalog(book, false);
        // Runs the main-thread work that the interface call posted.
        idle(0);
    }

    private static TextView row(DiscoveryNovelDetailActivity activity, int position) {
        // Builds a fresh row each call, with no view to reuse, so it shows the adapter's current
        // order and state.
        return (TextView) activity.chapterAdapter.getView(position, null, activity.chapterList);
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Takes the next started activity off the application's queue, so each call sees a new
        // one. The greedy regex keeps the part after the last dot, so a.b.Reader becomes Reader.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("key_request_url");
    }

    private void setOnline(boolean online) {
        // Offline means no active network; online is a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(!online ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void putOnShelf(long id, String name) {
        ShelfNovel novel = new ShelfNovel();
        novel.id = id;
        novel.name = name;
        // Progress 0.4 is what shows up as progress=0.4 in the reader URL of the feed-shelf test.
        novel.progress = 0.4f;
        NovelDatabase.getInstance().addNovel(novel);
    }

    @Test
    @Config(shadows = PostShadow.class)
    public void loadsTheRequestByGetOrPostAndRetriesWhenOffline() throws Exception {
        // The stored from-action becomes the fromaction parameter, first in the GET query.
        FromActionStore.setFromAction("feed");
        DiscoveryNovelDetailActivity activity = launch(new Intent().putExtra("key_request_postdata", POST).putExtra("key_novel_title", "搜索"));
        // With the default method, the post data and innovelwebview=1 are appended to a GET URL.
        assertEquals(URL + "?fromaction=feed&" + POST + "&innovelwebview=1", web(activity).getLastLoadedUrl());
        File story = new File(app.getCacheDir(), "story_1001_0.json");
        // Deleted first, so that only this page start can produce the cache file.
        story.delete();
        web(activity).getWebViewClient().onPageStarted(webView(activity), URL, null);
        waitFor(story::exists);

        // With method "post" and parameters off, the body goes unchanged to postUrl and the URL is
        // left bare.
        activity = launch(new Intent().putExtra("key_request_postdata", POST).putExtra("key_request_method", "post").putExtra("key_need_params", false));
        PostShadow post = Shadow.extract(webView(activity));
        assertEquals(URL, post.url);
        assertEquals(POST, new String(post.body));

        setOnline(false);
        // Launched offline, the activity loads nothing and shows the container of its retry view.
        activity = launch();
        View retry = find(activity.browserView, "重新加载");
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
        assertNull(web(activity).getLastLoadedUrl());
        setOnline(true);
        // Back online, a click hides the retry container and loads the request URL.
        retry.performClick();
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
        assertTrue(web(activity).getLastLoadedUrl().startsWith(URL));
    }

    @Test
    public void catalogSlidesUpWithTheBooksChaptersReversesAndHidesOnBack() throws Exception {
        DiscoveryNovelDetailActivity activity = launch();
        // Book 1002 with chapter index 1 and pay type 2.
        showCatalog(activity, "{\"gid\":\"1002\",\"chapterIndex\":1,\"payType\":\"2\"}");
        waitFor(() -> activity.chapterAdapter.getCount() == 4);
        assertEquals(View.VISIBLE, activity.pagerTabHost.getVisibility());
        assertEquals("共4章", activity.chapterTitle.getText().toString());
        // Row 1, the current chapter, takes NC1; the others take GC1.
        assertEquals(activity.getColor(R.color.NC1), row(activity, 1).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.GC1), row(activity, 0).getCurrentTextColor());
        // Drawable index 2 is the right-hand one: row 1 has none, row 2 has one.
        assertNull(row(activity, 1).getCompoundDrawables()[2]);
        assertNotNull(row(activity, 2).getCompoundDrawables()[2]);

        // Tapping the order view reverses the list, so row 0 becomes chapter 4, and changes the
        // button's label.
        activity.orderView.performClick();
        assertEquals("第4章 真相", row(activity, 0).getText().toString());
        assertEquals("正序", activity.orderView.getText().toString());

        // Back is sent through onKeyUp; a second of looper time lets the hide finish.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertEquals(View.GONE, activity.pagerTabHost.getVisibility());
    }

    @Test
    public void catalogOfAFreeBookHasNoLocksAndAnUnknownBookShowsTheErrorThatReloads() throws Exception {
        DiscoveryNovelDetailActivity activity = launch();
        showCatalog(activity, "{\"gid\":\"1002\",\"payType\":\"1\"}");
        waitFor(() -> activity.chapterAdapter.getCount() == 4);
        // With pay type 1, row 2 has no right-hand drawable.
        assertNull(row(activity, 2).getCompoundDrawables()[2]);

        // Cleared so that the next showCatalog fetches again instead of keeping the chapters it
        // already has.
        activity.chaptersLoaded = false;
        showCatalog(activity, "{\"gid\":\"9999\"}");
        waitFor(() -> activity.errorView.getVisibility() == View.VISIBLE);
        activity.errorView.findViewById(R.id.empty_btn_reload).performClick();
        // One task runs after the click, enough to show the loading view before the second error.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        waitFor(() -> activity.errorView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAChapterUpdatesTheShelfAndOpensTheReaderThere() throws Exception {
        // The shelf holds 1001 under an old name, which the tap must replace with the catalog's
        // name.
        putOnShelf(1001, "旧名");
        DiscoveryNovelDetailActivity activity = launch();
        showCatalog(activity, "{\"gid\":\"1001\",\"name\":\"星河旅人\",\"payType\":\"1\"}");
        waitFor(() -> activity.chapterAdapter.getCount() == 5);
        // Reversed, so row 0 is the last of the five chapters.
        activity.orderView.performClick();
        row(activity, 0).performClick();
        assertEquals("星河旅人", NovelDatabase.getInstance().getNovel(1001).name);
        assertEquals("DiscoveryNovelSecondActivity " + NovelUrls.getBaseUrl() + "/reader?gid=1001&cid=100105", nextStarted());
    }

    @Test
    public void bookmarksAreNewestFirstAndOpenTheReaderAtTheirChapter() throws Exception {
        DiscoveryNovelDetailActivity activity = launch();
        showCatalog(activity, "{\"gid\":\"1001\",\"payType\":\"1\"}");
        waitFor(() -> activity.bookmarkAdapter.getCount() == 3);
        assertTrue(((TextView) activity.bookmarkAdapter.getView(0, null, activity.bookmarkList)).getText().toString().startsWith("第4章 守夜人"));
        // Newest first: the chapter-4 bookmark comes first and the chapter-1 one last.
        assertTrue(((TextView) activity.bookmarkAdapter.getView(2, null, activity.bookmarkList)).getText().toString().startsWith("第1章 启程"));

        // The chapter tap starts the reader too. That start is taken off the queue, so the check
        // below sees the bookmark's.
        row(activity, 1).performClick();
        nextStarted();
        activity.bookmarkList.performItemClick(null, 0, 0);
        assertEquals("DiscoveryNovelSecondActivity " + NovelUrls.getBaseUrl() + "/reader?gid=1001&chapter=3", nextStarted());
    }

    @Test
    public void bookDetailBindsTheButtonsAndTheirActionReloadsIt() throws Exception {
        DiscoveryNovelDetailActivity activity = launch();
        // datachannel is the interface a page uses to ask for book details.
        NovelDetailJSCallback channel = (NovelDetailJSCallback) web(activity).getJavascriptInterface("datachannel");
        channel.loadBookDetail("1002", "onDetail");
        waitFor(() -> activity.getBookDetail() != null);
        assertEquals(View.VISIBLE, activity.button3.getView().getVisibility());
        assertEquals(View.GONE, activity.button2.getView().getVisibility());
        // The detail is handed to the named callback as a quoted JSON string.
        assertTrue(web(activity).getLastEvaluatedJavascript().startsWith("onDetail(\"{"));

        // Book 1001 flips which button shows; a null callback still loads it.
        channel.loadBookDetail("1001", null);
        waitFor(() -> "1001".equals(activity.getBookDetail().gid));
        assertEquals(View.VISIBLE, activity.button2.getView().getVisibility());
        assertEquals(View.GONE, activity.button3.getView().getVisibility());
        TextView shelf = ((NovelBookDetailBtn2ExitTopView) activity.button2.getView()).shelfButton;
        // Adding to the shelf stores the book, tells the page follow is 1, and then changes the
        // button's text.
        shelf.performClick();
        assertNotNull(NovelDatabase.getInstance().getNovel(1001));
        idle(0);
        assertTrue(web(activity).getLastLoadedUrl().startsWith("javascript:Bdbox.android.novel.updateReadInfo('{\"gid\":\"1001\",\"follow\":\"1\""));
        waitFor(() -> "已在书架".contentEquals(shelf.getText()));
    }

    @Test
    public void theShareMenuItemRunsTheShareScriptWhichOpensTheShareSheet() throws Exception {
        DiscoveryNovelDetailActivity activity = launch();
        // The more button, found by its text, shows once a detail has loaded.
        View more = find(activity.getWindow().getDecorView(), "更多");
        ((NovelDetailJSCallback) web(activity).getJavascriptInterface("datachannel")).loadBookDetail("1001", null);
        waitFor(more::isShown);
        more.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 9 evaluates a share script on the page.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(9));
        String script = web(activity).getLastEvaluatedJavascript();
        assertTrue(script.startsWith("javascript:var BoxApi") && script.endsWith("BoxApi.shareClick();"));

        ((BrowserHostApiImpl) web(activity).getJavascriptInterface("Bdbox_android_utils")).callShare("{\"title\":\"星河旅人\",\"linkUrl\":\"https://n/1001\"}", "", false, true, "");
        // The page's callShare opens a chooser whose text is the title, a space and the link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("星河旅人 https://n/1001", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFeedShelfEntryOpensTheShelfBookInTheReaderAndCloses() {
        putOnShelf(1001, "《星河旅人》");
        // Post data from a feed shelf entry for a book on the shelf opens the reader at the shelf
        // progress, and the activity finishes at once.
        DiscoveryNovelDetailActivity activity = launch(new Intent().putExtra("key_request_postdata", "data={\"fromaction\":\"feednovelna_shelf\",\"gid\":1001}"));
        assertTrue(activity.isFinishing());
        assertEquals("DiscoveryNovelSecondActivity " + NovelUrls.getBaseUrl() + "/reader?gid=1001&progress=0.4", nextStarted());
    }

    @Test
    public void followBroadcastReadProgressAndRewardReachThePage() throws Exception {
        DiscoveryNovelDetailActivity activity = launch();
        NovelInfo novel = new NovelInfo();
        novel.gid = "1001";
        novel.currentChapter = "第2章 远海";
        // A follow update with add-to-shelf gives follow 1, read 0 and the current chapter.
        app.sendBroadcast(new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE")
                .putExtra("key_novel_info", novel).putExtra("key_novel_add_bookshelf", true));
        idle(0);
        assertEquals("javascript:Bdbox.android.novel.updateReadInfo('{\"gid\":\"1001\",\"follow\":\"1\",\"read\":\"0\",\"currentChapter\":\"第2章 远海\"}')", web(activity).getLastLoadedUrl());

        // a quote in the title stays inside the script's string
        novel.currentChapter = "第3章 \"It's\" \\";
        // This broadcast is sent without the shelf extra.
        app.sendBroadcast(new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE").putExtra("key_novel_info", novel));
        idle(0);
        // The pattern takes a single-quoted script string in which a backslash escapes the next
        // character, so an escaped quote doesn't end it.
        Matcher script = Pattern.compile("javascript:Bdbox\\.android\\.novel\\.updateReadInfo\\('((?:[^'\\\\]|\\\\.)*)'\\)").matcher(web(activity).getLastLoadedUrl());
        assertTrue(script.matches());
        // Removing one level of backslash escapes gives back the JSON, whose currentChapter must
        // equal the original title exactly.
        assertEquals(novel.currentChapter, new JSONObject(script.group(1).replaceAll("\\\\(.)", "$1")).getString("currentChapter"));

        // A read-progress event for book 1002 reaches the page as read 1.
        NovelTaskUtils.post(new ReadProgressEvent(new BookDownloadInfo(1002, 2)));
        idle(0);
        assertEquals("javascript:Bdbox.android.novel.updateReadInfo('{\"gid\":\"1002\",\"follow\":\"1\",\"read\":\"1\"}')", web(activity).getLastLoadedUrl());

        ((FlowJsInterface) web(activity).getJavascriptInterface("Bdbox_android_novel")).showRewardVideo("onReward");
        idle(0);
        assertEquals("javascript:onReward('{\"isRewarded\":0}')", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void aSwipeFromTheLeftEdgeGoesBackUnlessTheLaunchTurnsSlidingOff() {
        // With sliding on ("1") the edge swipe finishes the activity; with it off ("0") the
        // activity stays.
        for (String slidable : new String[]{"1", "0"}) {
            DiscoveryNovelDetailActivity activity = launch(new Intent().putExtra("slidable", slidable));
            int width = activity.getWindow().getDecorView().getWidth();
            // Down 2 px from the left edge, then up at 80% of the width 50 ms later.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 200, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, width * 0.8f, 200, 0));
            assertEquals(slidable.equals("1"), activity.isFinishing());
        }
    }

    @Test
    public void aCommandWhileOfflineIsDispatchedAndReturnsToTheNovelHome() {
        setOnline(false);
        DiscoveryNovelDetailActivity activity = launch(new Intent().putExtra("commanddata", "{\"url\":\"https://n/shelf\",\"title\":\"书架\"}"));
        // Two starts are queued: first the novel home, read here, then the command's page, read by
        // nextStarted.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("DiscoveryNovelSecondActivity https://n/shelf", nextStarted());
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("DiscoveryNovelDetailActivity", home.getStringExtra("key_from_activity"));
        assertTrue(activity.isFinishing());
        // The command extra is removed from the intent once dispatched.
        assertFalse(activity.getIntent().hasExtra("commanddata"));
    }

    @Test
    public void resumeAndPauseCallThePagesFlowCallback() {
        DiscoveryNovelDetailActivity activity = launch();
        ((FlowJsInterface) web(activity).getJavascriptInterface("Bdbox_android_novel")).setFlowCallback("onFlow");
        controller.pause();
        // Pausing makes the page's flow callback get "hide" within 300 ms of looper time; resuming
        // gets "show".
        idle(300);
        assertEquals("javascript:onFlow('hide');", web(activity).getLastEvaluatedJavascript());
        controller.resume();
        idle(300);
        assertEquals("javascript:onFlow('show');", web(activity).getLastEvaluatedJavascript());
    }
}
