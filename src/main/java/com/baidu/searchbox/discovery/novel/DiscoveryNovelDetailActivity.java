/*
 * Shows a novel's detail page in a web view and, on demand, lays a sliding panel with the book's
 * chapter catalog and bookmarks over the window. onCreate builds the web view, wires its
 * JavaScript bridges, reads the request extras and loads the page. The page and other modules then
 * call back through methods such as showDetail, setBookDetail and updateReadInfo. showDetail must
 * run before the panel exists: it builds the tabs and animations, stores novelInfo, then either
 * requests the catalog or shows the cached chapters again. Catalog and bookmark results reach the
 * views only through ChapterHandler and BookmarkHandler messages, and tapping a chapter or
 * bookmark opens the reader and slides the panel away.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import core.common.novel.book.BookInfo;
import core.common.novel.command.handler.CommandDispatcher;
import app.novel.ui.layout.ToolbarPosition;
import core.common.novel.model.NovelInfo;

import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.discovery.novel.command.CommandDetailActivity;
import com.baidu.searchbox.discovery.novel.command.CommandWebViewClient;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabBar;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn2ExitTopView;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn2View;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailBtn3View;
import com.baidu.searchbox.noveladapter.appframework.NovelBaseActivity;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.loading.NovelBdShimmerViewWrapper;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebView;
import com.example.novelaarmerge.R;

import engine.bookmark.reader.model.BookmarkStore;

import impl.core.novel.adapter.config.NightModeConfig;
import impl.core.novel.adapter.host.BrowserHostApiImpl;
import impl.core.novel.bridge.JsInterfaceHost;
import impl.core.novel.catalog.BookmarkList;
import impl.core.novel.catalog.CatalogItem;
import impl.core.novel.catalog.ChapterCatalog;
import impl.core.novel.catalog.PayInfo;
import impl.core.novel.data.NovelIdUtils;
import impl.core.novel.data.NovelReaderLauncher;
import impl.core.novel.data.env.check.NovelEnvChecker;
import impl.core.novel.data.model.NovelChapter;
import impl.core.novel.data.model.NovelShelfItem;
import impl.core.novel.data.model.ShelfItem;
import impl.core.novel.entity.ToolbarEntity;
import impl.core.novel.feature.book.detail.model.BookDetailData;
import impl.core.novel.feature.fetch.loader.DetailLoader;
import impl.core.novel.feature.guide.action.DetailButtonAction;
import impl.core.novel.feature.host.detail.flow.api.BookDetailHost;
import impl.core.novel.feature.host.task.ActTaskManager;
import impl.core.novel.feature.host.task.TaskCleaner;
import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;
import impl.core.novel.helper.text.TitleUtils;
import impl.core.novel.host.event.EventCallback;
import impl.core.novel.host.info.BookDownloadInfo;
import impl.core.novel.host.info.UrlUtils;
import impl.core.novel.host.js.JsBridgeContext;
import impl.core.novel.host.js.NovelDetailJSCallback;
import impl.core.novel.host.params.ParamsProvider;
import impl.core.novel.host.runtime.NovelRuntime;
import impl.core.novel.host.toolbar.ActionBarHolder;
import impl.core.novel.host.toolbar.OnToolbarItemClickListener;
import impl.core.novel.host.toolbar.ToolbarItem;
import impl.core.novel.host.web.sailor.SailorInitializer;
import impl.core.novel.host.web.sailor.wrapper.NovelWebSettings;
import impl.core.novel.host.web.sailor.wrapper.NovelWebView;
import impl.core.novel.jsapi.flow.FlowJsInterface;
import impl.core.novel.reader.app.BookmarkSyncTask;
import impl.core.novel.reader.app.BrowserHostApi;
import impl.core.novel.reader.app.DetailStatParams;
import impl.core.novel.reader.app.DetailWebClientListener;
import impl.core.novel.reader.app.HideAnimationListener;
import impl.core.novel.reader.app.NovelLog;
import impl.core.novel.reader.app.NovelTimeStat;
import impl.core.novel.reader.app.PageTypeStat;
import impl.core.novel.reader.app.RetryClickListener;
import impl.core.novel.reader.app.RewardJsTask;
import impl.core.novel.reader.app.ScrollToChapterTask;
import impl.core.novel.reader.app.ShowAnimationListener;
import impl.core.novel.reader.app.event.ReadProgressEvent;
import impl.core.novel.reader.app.shelf.BookshelfManager;
import impl.core.novel.reader.app.stat.ubc.UbcPageStat;
import impl.core.novel.reader.app.tab.NovelPagerTab;
import impl.core.novel.reader.app.view.NovelViewUtils;
import impl.core.novel.skin.res.SkinResources;

import support.compat.pager.adapter.BasePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryNovelDetailActivity extends CommandDetailActivity implements NovelPagerTabHost.OnTabChangeListener, BookDetailHost {
    /**
     * Gates all verbose logging here; it equals NovelRuntime.DEBUG, since ANDing with true changes
     * nothing.
     */
    public static final boolean DEBUG = NovelRuntime.DEBUG & true;
    /**
     * Static, so every instance shares it and it outlives the activity. onCreate fills it from the
     * "fromaction" key of the posted JSON, onResume passes it to startFlow, and redirectToHome
     * tries to parse it as JSON with a "page" key.
     */
    public static String fromAction;
    /**
     * Book shown in the panel; null until showDetail stores it. The chapter and bookmark click
     * handlers write the chosen chapter into it before they open the reader.
     */
    public NovelInfo novelInfo;
    /**
     * Pager pages in tab order: index 0 is the chapter page and 1 the bookmark page, matching the
     * tab positions created in initPagerTabs.
     */
    public ArrayList<View> pageViews;
    public View errorView;

    /**
     * Receives the loading, loaded and error codes for the chapter page. onDestroy sets it to
     * null, which is why every sender checks it first.
     */
    public Handler uiHandler = new ChapterHandler(this);
    /**
     * Registered in onCreate for the follow-update broadcast and unregistered in onDestroy.
     */
    public NovelCardReceiver cardReceiver = null;
    // 显示标签的Panel
    public NovelPagerTabHost pagerTabHost;
    public NovelPagerTab directoryTab;
    public NovelPagerTab bookmarkTab;

    public ViewGroup titleContainer;
    /**
     * Label pair for the sort toggle: while chapters are ascending the order view shows
     * orderInverseText, otherwise orderText.
     */
    public String orderText;
    public String orderInverseText;
    public TextView chapterTitle;
    public ImageView orderImage;
    public TextView orderView;
    public LinearLayout chapterEmptyLayout;
    public TextView chapterEmptyText;
    public LinearLayout bookmarkEmptyLayout;
    public TextView bookmarkEmptyText;
    /**
     * Built in onCreate and passed to the browser bridge for both request parameters and
     * statistics.
     */
    public ParamsProvider statHelper;
    /**
     * Raw "key_request_postdata" extra from the last loadRequestUrl. preloadBook searches it for
     * the book id, and it is appended to the request URL when parameters are added.
     */
    public String requestPostData;

    /**
     * Exposed to the page as "Bdbox_android_novel". onResume starts its flow, onPause ends it, and
     * callFlowScript asks it for the page's callback name. It stays null if the web view was
     * missing during onCreate.
     */
    public FlowJsInterface flowController;

    /**
     * Drives the chapter page: 0 shows the loaded chapters, 1 shows loading, 2 shows the error view.
     */
    public static class ChapterHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep a finished activity alive; once the activity
         * is collected, messages are dropped.
         */
        public WeakReference<DiscoveryNovelDetailActivity> activityRef = null;

        public ChapterHandler(DiscoveryNovelDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * A message is ignored unless the activity still exists, showDetail has marked the page
         * shown and the tab host has been built. Codes sent before showDetail, or after the page
         * is marked hidden, therefore have no effect.
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (this.activityRef != null) {
                DiscoveryNovelDetailActivity discoveryNovelDetailActivity = this.activityRef.get();
                if (discoveryNovelDetailActivity != null && discoveryNovelDetailActivity.isPageShown && discoveryNovelDetailActivity.pagerTabHost != null) {
                    switch (message.what) {
                        case 0:
                            // Slides the panel in only if it is hidden; clearAnimation first stops
                            // any hide animation still running, so the two translations never
                            // overlap.
                            if (discoveryNovelDetailActivity.pagerTabHost.getVisibility() != View.VISIBLE) {
                                discoveryNovelDetailActivity.pagerTabHost.clearAnimation();
                                discoveryNovelDetailActivity.pagerTabHost.startAnimation(discoveryNovelDetailActivity.showAnimation);
                                discoveryNovelDetailActivity.pagerTabHost.setVisibility(View.VISIBLE);
                            }
                            discoveryNovelDetailActivity.loadingView.setVisibility(View.GONE);
                            discoveryNovelDetailActivity.listGroup.setVisibility(View.VISIBLE);
                            discoveryNovelDetailActivity.titleContainer.setVisibility(View.VISIBLE);
                            discoveryNovelDetailActivity.errorView.setVisibility(View.GONE);
                            // The chapter index comes from novelInfo and is clamped at zero, so a
                            // missing book or a negative index marks the first chapter as current.
                            BookInfo info = discoveryNovelDetailActivity.novelInfo;
                            int chapterIndex;
                            if (info != null) {
                                chapterIndex = info.chapterIndex;
                            } else {
                                chapterIndex = 0;
                            }
                            if (chapterIndex < 0) {
                                chapterIndex = 0;
                            }
                            // Scrolls to three rows above the current chapter so a few earlier
                            // rows stay visible: index 10 scrolls to row 7, while indexes 0 to 3
                            // scroll to themselves.
                            int scrollPosition = chapterIndex > 3 ? chapterIndex - 3 : chapterIndex;
                            discoveryNovelDetailActivity.chapterAdapter.setCurrentChapter(chapterIndex);
                            discoveryNovelDetailActivity.chapterAdapter.setChapters(discoveryNovelDetailActivity.chapters);
                            BookInfo currentInfo = discoveryNovelDetailActivity.novelInfo;
                            // Lock icons are hidden only for books whose payType is "1"; any other
                            // value, and a null book, shows them.
                            if (currentInfo != null && TextUtils.equals("1", currentInfo.payType)) {
                                discoveryNovelDetailActivity.chapterAdapter.setShowLockIcon(false);
                            } else {
                                discoveryNovelDetailActivity.chapterAdapter.setShowLockIcon(true);
                            }
                            discoveryNovelDetailActivity.chapterAdapter.notifyDataSetChanged();
                            // Posted so the scroll runs after the list has laid out the rows that
                            // notifyDataSetChanged just requested.
                            discoveryNovelDetailActivity.chapterList.post(new ScrollToChapterTask(discoveryNovelDetailActivity, scrollPosition));
                            List<NovelChapter> chapterItems = discoveryNovelDetailActivity.chapters;
                            // The title shows the chapter count, with 0 when the list is null.
                            int count = chapterItems != null ? chapterItems.size() : 0;
                            discoveryNovelDetailActivity.chapterTitle.setText(discoveryNovelDetailActivity.getString(R.string.bdreader_interface_pager_chapter_size, count + ""));
                            return;
                        // Loading state: the panel slides in if hidden, the loading view shows,
                        // and the list, title and error views hide.
                        case 1:
                            if (discoveryNovelDetailActivity.pagerTabHost.getVisibility() != View.VISIBLE) {
                                discoveryNovelDetailActivity.pagerTabHost.clearAnimation();
                                discoveryNovelDetailActivity.pagerTabHost.startAnimation(discoveryNovelDetailActivity.showAnimation);
                                discoveryNovelDetailActivity.pagerTabHost.setVisibility(View.VISIBLE);
                            }
                            discoveryNovelDetailActivity.loadingView.setVisibility(View.VISIBLE);
                            discoveryNovelDetailActivity.errorView.setVisibility(View.GONE);
                            discoveryNovelDetailActivity.listGroup.setVisibility(View.GONE);
                            discoveryNovelDetailActivity.titleContainer.setVisibility(View.GONE);
                            return;
                        // Error state hides loading, list and title but leaves the panel's own
                        // visibility alone, so a failure while the panel is open shows inside it.
                        case 2:
                            discoveryNovelDetailActivity.loadingView.setVisibility(View.GONE);
                            discoveryNovelDetailActivity.listGroup.setVisibility(View.GONE);
                            discoveryNovelDetailActivity.errorView.setVisibility(View.VISIBLE);
                            discoveryNovelDetailActivity.titleContainer.setVisibility(View.GONE);
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Applies bookmark results on message 3 by rebinding the adapter. Unlike ChapterHandler it
     * does not wait for the page to be shown, only for a live activity.
     */
    public static class BookmarkHandler extends Handler {

        public WeakReference<DiscoveryNovelDetailActivity> activityRef = null;

        public BookmarkHandler(DiscoveryNovelDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (this.activityRef != null) {
                DiscoveryNovelDetailActivity discoveryNovelDetailActivity = this.activityRef.get();
                if (discoveryNovelDetailActivity != null) {
                    switch (message.what) {
                        case 3:
                            // When obj is not a BookmarkList the previous bookmarks are kept but
                            // still rebound and refreshed, so the adapter gets null if none were
                            // ever loaded.
                            if (message.obj instanceof BookmarkList) {
                                discoveryNovelDetailActivity.bookmarks = (BookmarkList) message.obj;
                            }
                            discoveryNovelDetailActivity.bookmarkAdapter.setBookmarks(discoveryNovelDetailActivity.bookmarks);
                            discoveryNovelDetailActivity.bookmarkAdapter.notifyDataSetChanged();
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * loadChapters replaces this whole list rather than editing it, and the adapter receives the
     * new reference through setChapters on message 0.
     */
    public List<NovelChapter> chapters = new ArrayList<>();

    /**
     * Set true after a successful catalog load and reset by onNewIntent. showDetail refetches
     * whenever it is false or the story activity has flagged the catalog as changed.
     */
    public boolean chaptersLoaded = false;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Set true by showDetail; ChapterHandler ignores every message while it is false. The static
     * setPageShown lets other classes change it.
     */
    public boolean isPageShown;
    public DetailChapterAdapter chapterAdapter = null;
    public ViewGroup listGroup;
    /**
     * Starts ascending; the sort toggle flips this flag together with the adapter's order so the
     * label and icon follow.
     */
    public boolean isOrderAscending = true;
    public DetailBookMarkAdapter bookmarkAdapter = null;
    public View loadingView;
    public BookmarkList bookmarks;

    public BookDetailData bookDetail;

    public ActionBarHolder actionBar;

    public Context appContext;

    public ListView chapterList;
    public ListView bookmarkList;

    /**
     * Opens the reader at the tapped chapter. It writes the chapter id into novelInfo as both the
     * read and the current chapter, recomputes readPosition, refreshes this book's shelf entry,
     * launches the reader and slides the panel down.
     */
    public View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row's tag under this key holds a position that indexes chapters directly.
            int position = (Integer) view.getTag(788660240);
            NovelChapter chapter = DiscoveryNovelDetailActivity.this.chapters.get(position);
            DiscoveryNovelDetailActivity.this.novelInfo.readChapterId = chapter.getId();
            DiscoveryNovelDetailActivity.this.novelInfo.chapterId = chapter.getId();
            NovelInfo info = DiscoveryNovelDetailActivity.this.novelInfo;
            info.readPosition = info.computeReadPosition();
            if (DiscoveryNovelDetailActivity.this.novelInfo != null) {
                // The shelf item is built only from these novelInfo fields, with gid parsed to a
                // long, and passed to updateShelfItem.
                long gid = NovelIdUtils.parseId(DiscoveryNovelDetailActivity.this.novelInfo.gid);
                NovelShelfItem shelfItem = new NovelShelfItem();
                shelfItem.gid = gid;
                shelfItem.name = DiscoveryNovelDetailActivity.this.novelInfo.name;
                shelfItem.detailExtra = DiscoveryNovelDetailActivity.this.novelInfo.detailExtra;
                shelfItem.cpsrc = DiscoveryNovelDetailActivity.this.novelInfo.cpsrc;
                shelfItem.coverUrl = DiscoveryNovelDetailActivity.this.novelInfo.coverUrl;
                shelfItem.sourceType = DiscoveryNovelDetailActivity.this.novelInfo.sourceType;
                shelfItem.payType = DiscoveryNovelDetailActivity.this.novelInfo.payType;
                BookshelfManager.getInstance().updateShelfItem(shelfItem);
            }
            // The reader is started from the application context, not from this activity.
            NovelReaderLauncher.getInstance().openReader(NovelRuntime.getAppContext(), DiscoveryNovelDetailActivity.this.novelInfo, false);
            // fromAction is handed to page statistics only when it is set.
            if (!TextUtils.isEmpty(DiscoveryNovelDetailActivity.fromAction)) {
                UbcPageStat.setFromAction(DiscoveryNovelDetailActivity.fromAction);
            }
            if (DiscoveryNovelDetailActivity.this.pagerTabHost != null) {
                DiscoveryNovelDetailActivity.this.pagerTabHost.startAnimation(DiscoveryNovelDetailActivity.this.hideAnimation);
            }
        }
    };
    public Handler dataHandler = new BookmarkHandler(this);
    public NovelLightBrowserWebViewWarpper webViewWrapper;
    public NovelLightBrowserView browserView;

    /**
     * Web client for the detail page: every page start triggers a book preload, and every link
     * opens in this same web view.
     */
    public class NovelWebViewClient extends CommandWebViewClient {

        public NovelWebViewClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onPageStartedWarpper(NovelWebView webView, String url, Bitmap favicon) {
            super.onPageStartedWarpper(webView, url, favicon);
            DiscoveryNovelDetailActivity.this.preloadBook();
        }

        @Override
        public void onPageFinishedWarpper(NovelWebView webView, String url) {
            super.onPageFinishedWarpper(webView, url);
        }

        /**
         * Loading the URL here and returning true keeps every navigation inside this view.
         */
        @Override
        public boolean shouldOverrideUrlLoadingWarpper(NovelWebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Static listener shared with the detail buttons. On action it reloads the DetailLoader
     * created by the latest onCreate, and does nothing when none exists.
     */
    public static DetailButtonAction.Listener buttonActionListener = new DetailButtonAction.Listener() {
        public void onAction() {
            DetailLoader loader = DiscoveryNovelDetailActivity.detailLoader;
            if (loader != null) {
                loader.reload();
            }
        }
    };
    /**
     * Static: each onCreate replaces it with a new loader, and onDestroy releases it.
     */
    public static DetailLoader detailLoader;
    public ToolbarItem button2;
    public ToolbarItem button3;

    /**
     * The toolbar buttons are created once and then reused, so later calls return the same views.
     * Both start hidden, and setBookDetail later reveals exactly one of them.
     */
    @Override
    public List<ToolbarItem> getToolbarItems() {
        if (this.button2 == null) {
            // TOP is compared with itself, so the exit-top variant is always built under id 10001.
            this.button2 = ToolbarPosition.TOP == ToolbarPosition.TOP ? new ToolbarItem(10001, new NovelBookDetailBtn2ExitTopView(NovelRuntime.getAppContext(), null)) : new ToolbarItem(10001, new NovelBookDetailBtn2View(NovelRuntime.getAppContext(), null));
        }
        if (this.button3 == null) {
            this.button3 = new ToolbarItem(10002, new NovelBookDetailBtn3View(NovelRuntime.getAppContext(), null));
        }
        List<ToolbarItem> tabs = new ArrayList<>();
        // This comparison is false, so no item with id 1 is added and the list holds just the two
        // buttons.
        if (ToolbarPosition.TOP == ToolbarPosition.BOTTOM) {
            tabs.add(new ToolbarItem(1));
        }
        this.button2.getView().setVisibility(View.GONE);
        this.button3.getView().setVisibility(View.GONE);
        tabs.add(this.button2);
        tabs.add(this.button3);
        return tabs;
    }

    /**
     * Builds the catalog page. It inflates the chapter menu into a horizontal container, fills the
     * title stub, and stores the title, sort toggle, empty, error, loading and list views in
     * fields. It must run before ChapterHandler or the rest of onNightModeChanged touch those
     * fields, and the container becomes the pager page.
     */
    @SuppressLint({"PrivateResource"})
    public final View createChapterPage() {
        this.orderText = getResources().getString(R.string.bdreader_interface_pager_tab_order);
        this.orderInverseText = getResources().getString(R.string.bdreader_interface_pager_tab_order_tip);
        LinearLayout chapterLayout = new LinearLayout(this.appContext);
        chapterLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with attach set to true returns the parent, so view and chapterLayout are the
        // same object.
        View view = inflateChapterMenu(NightModeConfig.isNightMode(), chapterLayout);
        // The stub is replaced when it is inflated; a lookup that finds null skips this step.
        ViewStub stub = (ViewStub) view.findViewById(R.id.title_stub);
        if (stub != null) {
            stub.setLayoutResource(R.layout.novel_detail_title_catalog);
            stub.inflate();
        }
        Resources resources = getResources();
        this.titleContainer = (ViewGroup) view.findViewById(R.id.title_container);
        this.chapterTitle = (TextView) view.findViewById(R.id.chapter_title);
        this.chapterTitle.setTextColor(resources.getColor(R.color.GC4));
        this.orderImage = (ImageView) view.findViewById(R.id.left_order_img);
        this.orderImage.setImageDrawable(getResources().getDrawable(R.drawable.novel_chapter_sort_n));
        this.orderView = (TextView) view.findViewById(R.id.order);
        this.orderView.setText(this.isOrderAscending ? this.orderInverseText : this.orderText);
        // Toggle trace: starting ascending, a tap calls setAscending(false), sets the flag to
        // false, shows orderText and the inverse sort icon. A second tap restores orderInverseText
        // and the normal icon. Taps do nothing until the adapter exists.
        this.orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailChapterAdapter adapter = DiscoveryNovelDetailActivity.this.chapterAdapter;
                if (adapter != null) {
                    int sortIcon = R.drawable.novel_chapter_sort_n;
                    adapter.setAscending(!DiscoveryNovelDetailActivity.this.isOrderAscending);
                    DiscoveryNovelDetailActivity.this.chapterAdapter.notifyDataSetChanged();
                    DiscoveryNovelDetailActivity.this.isOrderAscending = !DiscoveryNovelDetailActivity.this.isOrderAscending;
                    DiscoveryNovelDetailActivity.this.orderView.setText(DiscoveryNovelDetailActivity.this.isOrderAscending ? DiscoveryNovelDetailActivity.this.orderInverseText : DiscoveryNovelDetailActivity.this.orderText);
                    if (!DiscoveryNovelDetailActivity.this.isOrderAscending) {
                        sortIcon = R.drawable.novel_chapter_sort_inverse;
                    }
                    DiscoveryNovelDetailActivity.this.orderImage.setImageDrawable(DiscoveryNovelDetailActivity.this.getResources().getDrawable(sortIcon));
                }
            }
        });
        this.listGroup = (ViewGroup) view.findViewById(R.id.listview_group);
        this.chapterEmptyLayout = (LinearLayout) view.findViewById(R.id.chapter_empty);
        this.chapterEmptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        // The empty-state icon is sized to a 69dp square and placed above the text with 14dp
        // padding; onNightModeChanged repeats this with the same sizes.
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.novel_chapter_empty);
        emptyDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        this.chapterEmptyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        this.chapterEmptyText.setCompoundDrawables(null, emptyDrawable, null, null);
        view.findViewById(R.id.chapter_list_container).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Clickable, so taps on the error view are consumed by it rather than reaching the views
        // behind it. Its reload button runs loadChapters again, which sends message 1 first.
        this.errorView = view.findViewById(R.id.chapter_error);
        this.errorView.setClickable(true);
        this.errorView.findViewById(R.id.empty_btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoveryNovelDetailActivity.this.loadChapters();
            }
        });
        this.loadingView = view.findViewById(R.id.loading);
        this.chapterList = (ListView) view.findViewById(R.id.chapterList);
        // Must follow the chapterEmptyLayout lookup above, because setupListView attaches the
        // empty view only when that field is already set.
        setupListView(this.chapterList);
        // Only the first call creates the adapter, so the chapters, sort order and current chapter
        // stay with it when the page is rebuilt.
        if (this.chapterAdapter == null) {
            this.chapterAdapter = new DetailChapterAdapter(this.appContext);
        }
        this.chapterAdapter.setOnChapterClickListener(this.chapterClickListener);
        this.chapterList.setAdapter(this.chapterAdapter);
        this.chapterList.postInvalidate();
        return chapterLayout;
    }

    /**
     * Builds the panel: a tab host with directory tab 0 and bookmark tab 1, both pages, and an
     * adapter that serves pageViews by position. A new host is created on every call, and it
     * becomes the target of ChapterHandler, the back key and the close and click animations.
     */
    public final void initPagerTabs() {
        this.pagerTabHost = new NovelPagerTabHost(this);
        this.directoryTab = new NovelPagerTab(0, getResources().getString(R.string.bdreader_interface_pager_tab_dirctory), this.appContext);
        this.bookmarkTab = new NovelPagerTab(1, getResources().getString(R.string.bdreader_interface_pager_tab_bookmark), this.appContext);
        this.pagerTabHost.addTab(this.directoryTab);
        this.pagerTabHost.addTab(this.bookmarkTab);
        this.pagerTabHost.selectTab(0);
        this.pagerTabHost.setBoldWhenSelected(true);
        this.pagerTabHost.setIndicatorWrapTab(true);
        this.pagerTabHost.setPageIndicatorDrawable(SkinResources.getDrawable(R.drawable.novel_tab_indicator_bg));
        this.pagerTabHost.setTabChangeListener(this);
        // Close slides the panel out only while it is visible; the hide listener does whatever
        // follows the animation.
        this.pagerTabHost.setCloseListener(new NovelPagerTabBar.OnCloseListener() {
            @Override
            public void onClose() {
                if (DiscoveryNovelDetailActivity.this.pagerTabHost != null && DiscoveryNovelDetailActivity.this.pagerTabHost.getVisibility() == View.VISIBLE) {
                    DiscoveryNovelDetailActivity.this.pagerTabHost.startAnimation(DiscoveryNovelDetailActivity.this.hideAnimation);
                }
            }
        });
        // Pages are added in the same order as the tabs, so position 0 is the chapter page and 1
        // the bookmark page.
        this.pageViews = new ArrayList<>();
        View chapterPage = createChapterPage();
        View bookmarkPage = createBookmarkPage();
        this.pageViews.add(chapterPage);
        this.pageViews.add(bookmarkPage);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter() {
            @Override
            public int getCount() {
                if (DiscoveryNovelDetailActivity.DEBUG) {
                    Log.d("DiscoveryNovelDetailAct", "getCount() return " + DiscoveryNovelDetailActivity.this.pagerTabHost.getTabCount());
                }
                // The page count follows the tab count, two here, so pageViews must hold at least
                // that many entries.
                return DiscoveryNovelDetailActivity.this.pagerTabHost.getTabCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                if (DiscoveryNovelDetailActivity.DEBUG) {
                    Log.d("DiscoveryNovelDetailAct", "isViewFromObject() return " + (view == object));
                }
                // The page objects are the views themselves, so an identity comparison matches
                // them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (DiscoveryNovelDetailActivity.this.pageViews.size() <= 0) {
                    super.instantiateItem(container, position);
                    throw null;
                }
                if (DiscoveryNovelDetailActivity.DEBUG) {
                    Log.d("DiscoveryNovelDetailAct", "instantiateItem() return " + DiscoveryNovelDetailActivity.this.pageViews.get(position).toString());
                }
                // Adds the stored view to the container and returns that same view as the page
                // key; the views are reused for the life of the host.
                container.addView(DiscoveryNovelDetailActivity.this.pageViews.get(position));
                return DiscoveryNovelDetailActivity.this.pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (container == null) {
                    return;
                }
                if (DiscoveryNovelDetailActivity.DEBUG) {
                    Log.d("DiscoveryNovelDetailAct", "destroyItem()");
                }
                // Positions outside pageViews are ignored instead of throwing.
                if (position >= 0 && position < DiscoveryNovelDetailActivity.this.pageViews.size()) {
                    container.removeView(DiscoveryNovelDetailActivity.this.pageViews.get(position));
                }
            }
        };
        this.pagerTabHost.setPagerAdapter(pagerAdapter, 0);
    }

    /**
     * Prepares story data for the book named in the post data. It finds the first "gid":"digits"
     * pair, strips the key and quotes, looks up the book's download state and asks
     * DataServiceCallbackImpl to preload it. It does nothing when the post data is empty or holds
     * no gid, and any exception is only logged.
     */
    public void preloadBook() {
        if (!TextUtils.isEmpty(this.requestPostData)) {
            Matcher m = Pattern.compile("\"gid\":\"[0-9]*\"").matcher(this.requestPostData);
            String gid = null;
            if (m.find()) {
                gid = m.group(0);
            }
            if (!TextUtils.isEmpty(gid)) {
                try {
                    // Trace: the match "gid":"123" begins with the 7-character prefix "gid":" , so
                    // substring(7, length - 1) drops that prefix and the closing quote, leaving
                    // 123.
                    gid = gid.substring(7, gid.length() - 1);
                    BookDownloadInfo downloadInfo = BookshelfManager.getInstance().getDownloadInfo(NovelIdUtils.parseId(gid));
                    // 2 is passed when the shelf has no download record for this id; otherwise the
                    // recorded state is used.
                    int downloadState = 2;
                    if (downloadInfo != null) {
                        downloadState = downloadInfo.downloadState;
                    }
                    DataServiceCallbackImpl.preloadStory(NovelIdUtils.parseId(gid), downloadState, "preload", 0L, null);
                } catch (Exception e) {
                    NovelLog.logError("DiscoveryNovelDetailAct");
                }
            }
        }
    }

    /**
     * Fetches the catalog for novelInfo's gid and bookType. It first sends 1 to show loading; on
     * success it converts the items and sends 0, and on a null result or failure it sends 2. It
     * does nothing while novelInfo is null. Because the callback may arrive after onDestroy, it
     * reads uiHandler again and sends nothing when it is null.
     */
    public final void loadChapters() {
        if (this.novelInfo != null) {
            Message message = Message.obtain();
            message.what = 1;
            Handler handler = this.uiHandler;
            if (handler != null) {
                handler.sendMessage(message);
            }
            DataServiceCallbackImpl.requestCatalog(NovelIdUtils.parseId(this.novelInfo.gid), this.novelInfo.bookType, "detail", 0L, new DataServiceCallbackImpl.CatalogCallback() {
                @Override
                public void onCatalogLoaded(ChapterCatalog result) {
                    if (result != null) {
                        // Null catalog entries are skipped, so positions in the new list count
                        // only the non-null items.
                        List<NovelChapter> chapterItems = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            CatalogItem chapterItem = result.get(i);
                            if (chapterItem != null) {
                                NovelChapter chapter = new NovelChapter();
                                chapter.setId(chapterItem.id);
                                chapter.setTitle(chapterItem.title);
                                chapter.setExtra(chapterItem.extra);
                                chapter.setStatus(chapterItem.status);
                                PayInfo pay = chapterItem.payInfo;
                                if (pay != null) {
                                    String payTag = pay.tag;
                                    if (TextUtils.isEmpty(payTag)) {
                                        PayInfo payInfo = chapterItem.payInfo;
                                        if (payInfo != null) {
                                            payTag = payInfo.tag;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(payTag)) {
                                        chapter.setPayTag(payTag);
                                    }
                                    // Pay index and sort are parsed as integers. Text that is not
                                    // a number is ignored, with a stack trace only in debug, and
                                    // the chapter keeps its default; "12" sets 12 and "x" sets
                                    // nothing.
                                    String idx = pay.index;
                                    if (!TextUtils.isEmpty(idx)) {
                                        try {
                                            chapter.setPayIndex(Integer.valueOf(idx));
                                        } catch (NumberFormatException e) {
                                            if (DiscoveryNovelDetailActivity.DEBUG) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    String sort = pay.sort;
                                    if (!TextUtils.isEmpty(sort)) {
                                        try {
                                            chapter.setPaySort(Integer.valueOf(sort));
                                        } catch (NumberFormatException e2) {
                                            if (DiscoveryNovelDetailActivity.DEBUG) {
                                                e2.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                chapterItems.add(chapter);
                            }
                        }
                        // Marks the catalog as fresh and clears the story activity's change flag,
                        // so the next showDetail reuses these chapters instead of fetching again.
                        DiscoveryNovelDetailActivity.this.chaptersLoaded = true;
                        PayDownloadCoreStoryActivity.catalogChanged = false;
                        // The list is replaced before message 0 is sent, so the handler always
                        // binds the new list.
                        DiscoveryNovelDetailActivity.this.chapters = chapterItems;
                        Message loadedMessage = Message.obtain();
                        loadedMessage.what = 0;
                        Handler handler = DiscoveryNovelDetailActivity.this.uiHandler;
                        if (handler != null) {
                            handler.sendMessage(loadedMessage);
                        }
                        return;
                    }
                    Message errorMessage = Message.obtain();
                    errorMessage.what = 2;
                    Handler handler = DiscoveryNovelDetailActivity.this.uiHandler;
                    if (handler != null) {
                        handler.sendMessage(errorMessage);
                    }
                }

                @Override
                public void onFailed() {
                    Message errorMessage = Message.obtain();
                    errorMessage.what = 2;
                    Handler handler = DiscoveryNovelDetailActivity.this.uiHandler;
                    if (handler != null) {
                        handler.sendMessage(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * adjust theme.
     */
    @Override
    @SuppressLint({"PrivateResource"})
    public void onNightModeChanged(boolean isNightModelEnabled) {
        // Restyles every panel view that exists. Each view is null-checked because this runs from
        // onResume and showDetail, possibly before the panel is built. The parameter is not
        // consulted: false goes to super, to rebuildChapterList and to the tab host, and the same
        // resources are applied every time.
        super.onNightModeChanged(false);
        Resources res = getResources();
        int emptyIconSize = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp);
        int emptyIconPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp);
        if (DEBUG) {
            Log.d("Night", "onNightModeChanged isNightMode: false BaseActivity: " + this);
        }
        // The chapter list is recreated first so the styling below reaches the new ListView.
        rebuildChapterList(false);
        if (this.chapterList != null) {
            this.chapterList.setDivider(res.getDrawable(R.drawable.novel_private_listview_divider));
        }
        if (this.bookmarkList != null) {
            this.bookmarkList.setDivider(res.getDrawable(R.drawable.novel_private_listview_divider));
        }
        if (this.chapterEmptyText != null) {
            Drawable d = res.getDrawable(R.drawable.novel_chapter_empty);
            d.setBounds(0, 0, emptyIconSize, emptyIconSize);
            this.chapterEmptyText.setCompoundDrawablePadding(emptyIconPadding);
            this.chapterEmptyText.setCompoundDrawables(null, d, null, null);
        }
        if (this.errorView != null) {
            this.errorView.setBackgroundColor(SkinResources.getColor(R.color.novel_color_ffffff));
        }
        if (this.bookmarkEmptyText != null) {
            Drawable emptyDrawable = res.getDrawable(R.drawable.novel_bookmark_empty);
            emptyDrawable.setBounds(0, 0, emptyIconSize, emptyIconSize);
            this.bookmarkEmptyText.setCompoundDrawablePadding(emptyIconPadding);
            this.bookmarkEmptyText.setCompoundDrawables(null, emptyDrawable, null, null);
        }
        if (this.loadingView != null) {
            this.loadingView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.directoryTab != null) {
            this.directoryTab.textColorRes = R.color.GC1;
            this.directoryTab.selectedTextColorRes = R.color.NC1;
        }
        if (this.bookmarkTab != null) {
            this.bookmarkTab.textColorRes = R.color.GC1;
            this.bookmarkTab.selectedTextColorRes = R.color.NC1;
        }
        if (this.orderView != null) {
            this.orderView.setTextColor(res.getColor(R.color.GC1));
        }
        if (this.listGroup != null) {
            this.listGroup.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.chapterEmptyLayout != null) {
            this.chapterEmptyLayout.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.bookmarkEmptyLayout != null) {
            this.bookmarkEmptyLayout.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.bookmarkEmptyText != null) {
            this.bookmarkEmptyText.setTextColor(res.getColor(R.color.novel_color_666666));
        }
        if (this.bookmarkList != null) {
            this.bookmarkList.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.chapterList != null) {
            this.chapterList.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.titleContainer != null) {
            this.titleContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        }
        if (this.chapterTitle != null) {
            this.chapterTitle.setTextColor(res.getColor(R.color.GC4));
        }
        if (this.chapterList != null) {
            this.chapterList.postInvalidate();
        }
        if (this.bookmarkList != null) {
            this.bookmarkList.postInvalidate();
        }
        if (this.pagerTabHost != null) {
            this.pagerTabHost.applyNightMode(false);
        }
        // Uses the actionBar returned by initActionBar in onCreate.
        this.actionBar.setBackgroundColor(SkinResources.getColor(R.color.GC9));
        BdActionBar bdActionBar = this.actionBar.bdActionBar;
        if (bdActionBar != null) {
            bdActionBar.setLeftZonesVisibility(View.GONE);
        }
        setStatusBarColorRes(R.color.transparent);
    }

    /**
     * Sets the selector and background. The empty view is attached only when chapterEmptyLayout
     * already exists, so a rebuilt list shares the chapter page's empty state.
     */
    public final void setupListView(ListView listView) {
        if (listView == null) {
            return;
        }
        listView.setSelector(getResources().getDrawable(R.drawable.novel_chapter_list_item_selector));
        listView.setBackgroundColor(SkinResources.getColor(R.color.novel_color_ffffff));
        if (this.chapterEmptyLayout == null) {
            return;
        }
        listView.setEmptyView(this.chapterEmptyLayout);
    }

    /**
     * Builds the bookmark page from the chapter menu layout, reusing its list and empty-state ids
     * for bookmarks. The title bar is hidden, and the adapter stays empty until BookmarkHandler
     * fills it.
     */
    public final View createBookmarkPage() {
        LinearLayout bookmarkLayout = new LinearLayout(this.appContext);
        bookmarkLayout.setOrientation(LinearLayout.HORIZONTAL);
        View view = getLayoutInflater().inflate(R.layout.novel_chapter_menu, bookmarkLayout, true);
        ViewStub stub = (ViewStub) view.findViewById(R.id.title_stub);
        if (stub != null) {
            stub.setLayoutResource(R.layout.novel_detail_title_catalog);
            stub.inflate();
        }
        view.findViewById(R.id.title_container).setVisibility(View.GONE);
        Resources res = getResources();
        this.bookmarkEmptyLayout = (LinearLayout) view.findViewById(R.id.chapter_empty);
        this.bookmarkEmptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        this.bookmarkEmptyText.setText(getResources().getString(R.string.bdreader_interface_empty_bookmark_text));
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.novel_bookmark_empty);
        // Alpha 128 out of 255 draws the empty icon at about half opacity.
        emptyDrawable.setAlpha(128);
        emptyDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        this.bookmarkEmptyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        this.bookmarkEmptyText.setCompoundDrawables(null, emptyDrawable, null, null);
        view.findViewById(R.id.chapter_list_container).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.bookmarkList = (ListView) view.findViewById(R.id.chapterList);
        this.bookmarkList.setSelector(getResources().getDrawable(R.drawable.novel_chapter_list_item_selector));
        this.bookmarkList.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        this.bookmarkList.setEmptyView(this.bookmarkEmptyLayout);
        this.bookmarkAdapter = new DetailBookMarkAdapter(this.appContext);
        this.bookmarkList.setAdapter(this.bookmarkAdapter);
        this.bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bookmarks are listed newest first
                int bookmarkIndex = (DiscoveryNovelDetailActivity.this.bookmarks.size() - position) - 1;
                // Trace: with 5 bookmarks, row 0 maps to index 4 and row 4 to index 0.
                BookmarkStore.Bookmark bookmark = DiscoveryNovelDetailActivity.this.bookmarks.get(bookmarkIndex).bookmark;
                int chapterIndex = bookmark.chapterIndex;
                String chapterName = bookmark.getChapterName();
                // readPosition is recomputed before chapterIndex and chapterName change, so it
                // uses the values the book held before this tap.
                DiscoveryNovelDetailActivity.this.novelInfo.readPosition = DiscoveryNovelDetailActivity.this.novelInfo.computeReadPosition();
                DiscoveryNovelDetailActivity.this.novelInfo.chapterIndex = chapterIndex;
                DiscoveryNovelDetailActivity.this.novelInfo.chapterName = chapterName;
                NovelReaderLauncher.getInstance().openReader(DiscoveryNovelDetailActivity.this.appContext, DiscoveryNovelDetailActivity.this.novelInfo, false);
                if (DiscoveryNovelDetailActivity.this.pagerTabHost != null) {
                    DiscoveryNovelDetailActivity.this.pagerTabHost.startAnimation(DiscoveryNovelDetailActivity.this.hideAnimation);
                }
            }
        });
        return bookmarkLayout;
    }

    /**
     * Setup order matters: window features before super.onCreate, the content view before any
     * findViewById, and the web bridges and clients before loadRequestUrl. The receiver, toolbar
     * listener, loader and event listeners are registered last.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void onCreate(Bundle savedInstanceState) {
        if (NovelEnvChecker.shouldFinishLaunch(this)) {
            return;
        }
        initWindowFeatures();
        super.onCreate(savedInstanceState);
        NovelTimeStat.detailStartTime = System.currentTimeMillis();
        if (getIntent() != null && getIntent().hasExtra("key_novel_title")) {
            String title = getIntent().getStringExtra("key_novel_title");
            // The title bar is hidden when the passed title contains the novel_search string.
            if (!TextUtils.isEmpty(title) && TextUtils.indexOf(title, getString(R.string.novel_search)) != -1) {
                hideTitleBar();
            }
        }
        this.appContext = getApplicationContext();
        SailorInitializer.init(this);
        int enterAnim = R.anim.slide_in_from_right;
        Intent intent = getIntent();
        if (intent != null) {
            // The "enter_anim_starting" extra can override the entry animation; the exit and
            // return animations are fixed.
            enterAnim = intent.getIntExtra("enter_anim_starting", enterAnim);
        }
        setPendingTransition(enterAnim, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        setContentView(R.layout.discovery_novel_detail_layout);
        this.actionBar = initActionBar();

        if (ToolbarPosition.TOP == ToolbarPosition.TOP) {
            hideTitleBar();
        }

        this.browserView = (NovelLightBrowserView) findViewById(R.id.novel_detail_webview);
        this.webViewWrapper = this.browserView.getLightBrowserWebViewWarpper();
        bindJsBridge(this.webViewWrapper);

        this.browserView = (NovelLightBrowserView) findViewById(R.id.novel_detail_webview);
        this.webViewWrapper = this.browserView.getLightBrowserWebViewWarpper();
        bindJsBridge(this.webViewWrapper);

        // When both the wrapper and its web view exist, overscroll is turned off for the Sailor
        // view, and file access and universal access from file URLs are disabled in its settings.
        if (!(this.webViewWrapper == null || this.webViewWrapper.getWebView() == null)) {
            BdSailorWebView sailorWebView = this.webViewWrapper.getWebView().sailorWebView;
            if (sailorWebView != null) {
                sailorWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            NovelWebSettings settings = this.webViewWrapper.getWebView().getSettings();
            if (settings != null) {
                if (settings.sailorSettings != null) {
                    settings.sailorSettings.setAllowFileAccess(false);
                }
                if (settings.sailorSettings != null) {
                    settings.sailorSettings.setAllowFileAccess(false);
                }
                if (settings.sailorSettings != null) {
                    settings.sailorSettings.setAllowUniversalAccessFromFileURLs(false);
                }
            }
        }

        this.statHelper = new DetailStatParams(this);

        if (this.browserView != null) {
            NovelNetworkErrorView networkView = new NovelNetworkErrorView(this);
            // The error view uses theme mode 0 outside night mode and 2 in it; its retry button
            // goes to RetryClickListener.
            networkView.setThemeMode(!NightModeConfig.isNightMode() ? 0 : 2);
            networkView.setTextButtonClickListener(new RetryClickListener(this));
            this.browserView.setErrorView(networkView);
            // A shimmer view, centred, is shown inside the browser view while a page loads.
            NovelBdShimmerViewWrapper loadingView = new NovelBdShimmerViewWrapper(this);
            loadingView.setType(1);
            FrameLayout.LayoutParams shimmerLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            shimmerLP.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(shimmerLP);
            this.browserView.setLoadingView(loadingView);
            this.browserView.setExternalWebViewClient(new NovelWebViewClient(this));
        }
        if (!(this.webViewWrapper == null || this.webViewWrapper.getWebView() == null)) {
            // The page reaches the flow controller through the name "Bdbox_android_novel". Render
            // priority is raised, the browser bridge gets statHelper for parameters and
            // statistics, and the host API is bound to the light browser view.
            this.flowController = new FlowJsInterface(this, this.webViewWrapper.getWebView());
            this.webViewWrapper.getWebView().addJavascriptInterface(this.flowController, "Bdbox_android_novel");
            BdSailorWebSettings sailorSettings = this.webViewWrapper.getWebView().getSettings().sailorSettings;
            if (sailorSettings != null) {
                sailorSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }
            NovelRuntime.getBrowserBridge().bindParams(this.webViewWrapper, statHelper, 1);
            NovelRuntime.getBrowserBridge().bindStat(this.webViewWrapper, statHelper, null);
            BrowserHostApi hostApi = NovelRuntime.getBrowserBridge().hostApi;
            if (hostApi != null) {
                LightBrowserWebView lightBrowserWebView = this.webViewWrapper == null ? null : this.webViewWrapper.getLightBrowserWebView();
                ((BrowserHostApiImpl) hostApi).bindWebView(lightBrowserWebView);
            }
            this.webViewWrapper.getWebView().setWebViewListener(new DetailWebClientListener(this));
        }
        // Loads the page from the intent extras only after all clients and bridges exist, so the
        // first page start already triggers preloadBook.
        loadRequestUrl(getIntent());
        // Listens for the follow-update broadcast action; onDestroy unregisters it.
        this.cardReceiver = new NovelCardReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        registerReceiver(this.cardReceiver, filter);
        String command = getIntent().getStringExtra("commanddata");
        if (!(TextUtils.isEmpty(command) || NovelEnvChecker.isNetworkConnected())) {
            CommandDispatcher.getInstance(this.appContext).dispatch(command);
            getIntent().removeExtra("commanddata");
            redirectToHome();
        }

        // Statistics: the post data extra is split on '=' and its second part is parsed as JSON.
        // That JSON goes to handleFeedShelf, and its fromaction, pagetype and page keys set the
        // page statistics. A missing extra, a missing '=' or bad JSON all land in the catch and
        // are only logged.
        try {
            String postdata = null;
            if (intent != null) {
                postdata = intent.getStringExtra("key_request_postdata").split("=")[1];
            }
            JSONObject object = new JSONObject(postdata);
            handleFeedShelf(object);
            // The page-type record falls back to "novel" when the JSON has no fromaction; the
            // static fromAction is replaced only when the key is present.
            String fromaction = "novel";
            if (object.has("fromaction")) {
                fromaction = object.getString("fromaction");
                fromAction = object.getString("fromaction");
                if (!TextUtils.isEmpty(fromAction)) {
                    UbcPageStat.setFromAction(fromAction);
                }
            }
            if (object.has("pagetype")) {
                PageTypeStat.recordPageType(fromaction, object.getString("pagetype"));
            }
            // The page name falls back to "novel".
            UbcPageStat.setPage(object.has("page") ? object.getString("page") : "novel");
        } catch (Exception e) {
            Log.d("stat error", e.toString());
        }

        // Toolbar clicks with entity id 9 start a share. The method returns false for every item,
        // leaving further handling to the caller.
        setOnToolbarItemClickListener(new OnToolbarItemClickListener() {
            public boolean onItemClick(View v, ToolbarItem item) {
                ToolbarEntity entity = item.entity;
                // A null entity counts as id 0 and is ignored.
                if (9 == (entity != null ? entity.id : 0)) {
                    DiscoveryNovelDetailActivity.this.dismissMenu();

                    String script;
                    BrowserHostApi hostApi = NovelRuntime.getBrowserBridge().hostApi;
                    if (hostApi != null) {
                        ((BrowserHostApiImpl) hostApi).prepareShare();
                        // Injected share routine. It uses window.BoxShareData when that is set;
                        // otherwise it builds options from the page: its URL, its title, the first
                        // non-empty description meta and the first image at least 300 pixels each
                        // way. It passes the options to Bdbox_android_utils.callShare, or sends a
                        // prompt naming that same call when the object is missing.
                        script = "var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } } else { for(var b in c) a.hasOwnProperty(b)||(a[b]=defalutOpt[b]); if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); BoxApi.shareClick();";
                    }
                    else {
                        // Without a host API the script stays null, and evaluateJs ignores empty
                        // scripts.
                        script = null;
                    }

                    DiscoveryNovelDetailActivity.this.evaluateJs(script);
                }
                return false;
            }
        });
        configureSlidable();
        registerVideoAdListener();
        setToolbarAtBottom(ToolbarPosition.TOP != ToolbarPosition.TOP);
        initToolbar();
        // Each onCreate creates a new static loader, replacing the one the button listener
        // reloads.
        detailLoader = new DetailLoader();
        registerDataListener();
    }

    /**
     * Registers a NovelDetailJSCallback under "datachannel" on the wrapper's JS interface host,
     * and its results run as JavaScript in the page. Every failure, including a missing container,
     * is only printed.
     */
    public final void bindJsBridge(NovelLightBrowserWebViewWarpper webViewWrapper) {
        try {
            NovelDetailJSCallback callback = new NovelDetailJSCallback(new NovelDetailJSCallback.Listener() {
                @Override
                public void onResult(String js) {
                    try {
                        // Reads the field, not the parameter, so results go to whichever wrapper
                        // the activity holds when they arrive.
                        DiscoveryNovelDetailActivity.this.webViewWrapper.getWebView().evaluateJavascript(js, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, JsBridgeContext.create("lightBrowser", this));
            JsInterfaceHost interfaceHost = webViewWrapper.getBrowserContainer().jsInterfaceHost;
            if (interfaceHost != null) {
                interfaceHost.addInterface("datachannel", callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a script in the page. It is ignored when the web view is missing or destroyed, or the
     * script is empty. A "javascript:" prefix is added if absent, so "foo()" becomes
     * "javascript:foo()". evaluateJavascript is used when BdZeusUtil reports webkit loaded or the
     * OS is KitKat or newer; otherwise the script is loaded as a URL on the Sailor view.
     */
    public void evaluateJs(String js) {
        if (!(this.webViewWrapper == null || this.webViewWrapper.getWebView() == null || TextUtils.isEmpty(js) || this.webViewWrapper.getWebView().sailorWebView == null || this.webViewWrapper.getWebView().sailorWebView.isDestroyed())) {
            if (!js.startsWith("javascript:")) {
                js = "javascript:" + js;
            }
            if (DEBUG) {
                Log.d("DiscoveryNovelDetailAct", "webview load is :" + js);
            }
            if (BdZeusUtil.isWebkitLoaded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.webViewWrapper.getWebView().evaluateJavascript(js, null);
                return;
            }
            NovelWebView wrapper = this.webViewWrapper.getWebView();
            if (wrapper.sailorWebView != null) {
                wrapper.sailorWebView.getCurrentWebView();
                if (DEBUG) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                wrapper.sailorWebView.loadUrl(js, null);
            }
        }
    }

    /**
     * For a feed shelf entry ("feednovelna_shelf" with a valid gid), skips the detail page. It
     * opens the shelved book in the reader, with author, cover, cpsrc and from packed into a JSON
     * string, then finishes this activity. finish runs even when the shelf holds no matching novel
     * item.
     */
    public final void handleFeedShelf(JSONObject object) {
        if ("feednovelna_shelf".equals(object.optString("fromaction"))) {
            long gid = object.optLong("gid");
            if (BookDownloadInfo.isValidGid(gid)) {
                ShelfItem item = BookshelfManager.getInstance().getShelfItem(String.valueOf(gid));
                if (item instanceof NovelShelfItem) {
                    NovelShelfItem shelfItem = (NovelShelfItem) item;
                    String name = TitleUtils.normalizeTitle(shelfItem.name);
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("author", shelfItem.author);
                        ext.put("image", shelfItem.coverUrl);
                        ext.put("cpsrc", shelfItem.cpsrc);
                        ext.put("from", UbcPageStat.getFrom());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Progress and last chapter index come from the shelf item; the other
                    // arguments are fixed values.
                    BookInfo bookInfo = new BookInfo(String.valueOf(shelfItem.gid), name, 1, shelfItem.payType, -1, "", shelfItem.progress.floatValue(), shelfItem.lastChapterIndex, ext.toString());
                    NovelReaderLauncher.getInstance().openBook(this.appContext, bookInfo, false);
                }
                finish();
            }
        }
    }

    /**
     * Applies a novel passed back in an intent. It copies the novel's chapter index and name into
     * the shown book and sends the follow, read and current-chapter values to the page. Nothing
     * happens when the extra is missing or its gid does not parse to a positive id.
     */
    public void handleNovelIntent(Intent intent) {
        NovelInfo oldNovel = (NovelInfo) intent.getSerializableExtra("key_novel_info");
        if (oldNovel == null) {
            return;
        }
        boolean addBookshelf = intent.getBooleanExtra("key_novel_add_bookshelf", false);
        boolean read = intent.getBooleanExtra("key_novel_read", false);
        String chapterTitle = oldNovel.currentChapter;
        long gid = NovelIdUtils.parseId(oldNovel.gid);
        if (gid <= 0) {
            return;
        }
        if (this.novelInfo != null) {
            this.novelInfo.chapterIndex = oldNovel.chapterIndex;
            this.novelInfo.chapterName = oldNovel.chapterName;
        }
        updateReadInfo(gid, addBookshelf, read, chapterTitle);
    }

    /**
     * Calls Bdbox.android.novel.updateReadInfo in the page with a JSON string holding gid, follow
     * and read ("1" or "0"), plus currentChapter when it is non-empty.
     */
    public final void updateReadInfo(long gid, boolean isFollow, boolean isRead, String chapterTitle) {
        StringBuffer script = new StringBuffer();
        String isFollowStr = isFollow ? "1" : "0";
        String isReadStr = isRead ? "1" : "0";
        script.append("javascript:Bdbox.android.novel.updateReadInfo('");
        try {
            JSONObject result = new JSONObject();
            result.put("gid", String.valueOf(gid));
            result.put("follow", isFollowStr);
            result.put("read", isReadStr);
            if (!TextUtils.isEmpty(chapterTitle)) {
                result.put("currentChapter", chapterTitle);
            }
            // The JSON sits inside a single-quoted literal, so backslashes are doubled before
            // quotes are escaped. A title O'Neil becomes O\'Neil, and an escaped \" becomes \\".
            // In the other order, the backslash added before each quote would be doubled and would
            // end the literal.
            script.append(result.toString().replace("\\", "\\\\").replace("'", "\\'"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is closed even when building the JSON throws, leaving only the text appended so
        // far.
        script.append("')");
        if (this.webViewWrapper != null) {
            this.webViewWrapper.loadUrl(script.toString());
        }
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabSelected(int position) {
        // The bookmarks adapter is refreshed every time tab 1 is selected.
        if (position == 1) {
            this.bookmarkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swipe-to-close is allowed by default and whenever no engine web view can be reached.
     * Otherwise it is allowed only when the engine reports touch mode 6 and the wrapper has not
     * consumed the touch.
     */
    @Override
    public boolean isSlidable(MotionEvent ev) {
        boolean slidable = true;
        if (!(this.webViewWrapper == null || this.webViewWrapper.getWebView() == null || this.webViewWrapper.getWebView().getEngineHolder() == null)) {
            WebView webView = this.webViewWrapper.getWebView().getEngineHolder().webView;
            int touchMode = webView != null ? webView.getTouchMode() : 0;
            if (touchMode != 6 || this.webViewWrapper.getWebView().isTouchConsumed()) {
                slidable = false;
            }
        }
        return slidable;
    }

    /**
     * A reused activity clears chaptersLoaded so the next showDetail fetches again, then loads the
     * new request.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getStringExtra("key_novel_title");
        this.chaptersLoaded = false;
        loadRequestUrl(intent);
    }

    /**
     * When offline and a browser view exists, shows its error view and stops. Otherwise, when
     * "key_need_params" is true (the default), common parameters are added, then "&" plus the post
     * data and "&innovelwebview=1". For URL U and post data d this gives
     * appendCommonParams(U)&d&innovelwebview=1. Method "post" posts the encoded post data;
     * anything else, including null, loads the URL directly.
     */
    public final void loadRequestUrl(Intent intent) {
        if (!NovelEnvChecker.isNetworkConnected()) {
            if (this.browserView != null) {
                this.browserView.showErrorView();
                return;
            }
        }
        String url = intent.getStringExtra("key_request_url");
        String method = intent.getStringExtra("key_request_method");
        // Stored whether or not it joins the URL, because preloadBook reads it on the next page
        // start.
        this.requestPostData = intent.getStringExtra("key_request_postdata");
        boolean needParams = intent.getBooleanExtra("key_need_params", true);
        if (needParams) {
            url = UrlUtils.appendCommonParams(url);
            try {
                if (this.requestPostData != null) {
                    url = url + "&" + this.requestPostData;
                }
                url = url + "&innovelwebview=1";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("method", method);
            data.put("postData", this.requestPostData);
            data.put("needParams", needParams);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        data.toString();
        if (this.browserView != null) {
            // The browser view's state is reset before every load.
            this.browserView.resetState();
            if (TextUtils.equals("post", method)) {
                this.browserView.postUrl(url, NovelTaskUtils.encode(this.requestPostData, "BASE64"));
            } else {
                this.browserView.loadUrl(url);
            }
        }
    }

    /**
     * Every pause ends the flow and sends "hide" to the page's flow callback; onResume mirrors
     * this with startFlow and "show".
     */
    @Override
    public void onPause() {
        if (DEBUG) {
            Log.i("DiscoveryNovelDetailAct", "onPause");
        }
        super.onPause();
        endFlow();
        callFlowScript("hide");
    }

    /**
     * Errors while resuming the flow are only logged, so the night-mode restyling and the progress
     * listener below still run.
     */
    @Override
    public void onResume() {
        try {
            if (DEBUG) {
                Log.i("DiscoveryNovelDetailAct", "onResume");
            }
            super.onResume();
            startFlow(fromAction);
            callFlowScript("show");
        } catch (Throwable e) {
            Log.d("DiscoveryNovelDetailAct", e.getMessage());
        }
        onNightModeChanged(NightModeConfig.isNightMode());
        registerDataListener();
    }

    /**
     * Tells the host API about the start when the browser bridge has one; onStop mirrors this.
     */
    @Override
    public void onStart() {
        super.onStart();
        BrowserHostApi hostApi = NovelRuntime.getBrowserBridge().hostApi;
        if (hostApi != null) {
            ((BrowserHostApiImpl) hostApi).onActivityStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BrowserHostApi hostApi = NovelRuntime.getBrowserBridge().hostApi;
        if (hostApi != null) {
            ((BrowserHostApiImpl) hostApi).onActivityStop(this);
        }
    }

    /**
     * Teardown: listeners and the receiver go first, then the browser view and web view are
     * destroyed and their fields nulled. Pending bookmark messages are removed, and uiHandler is
     * dropped so late catalog callbacks send nothing. Finally background tasks are cleared and the
     * static loader released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
        if (this.cardReceiver != null) {
            unregisterReceiver(this.cardReceiver);
        }
        if (this.browserView != null) {
            this.browserView.setLoadingView(null);
            this.browserView.destroy();
            this.browserView = null;
        }
        if (this.webViewWrapper != null) {
            NovelViewUtils.releaseWebView(this.webViewWrapper.getWebView());
            this.webViewWrapper.destroy();
            this.webViewWrapper = null;
        }
        if (dataHandler != null) {
            dataHandler.removeCallbacksAndMessages(null);
            dataHandler = null;
        }
        uiHandler = null;

        TaskCleaner.clear();
        ActTaskManager.destroyTasks();
        Log.e("kmt - ", "destroyBdActTask 2");
        if (detailLoader != null) {
            detailLoader.release();
        }
    }

    /**
     * The back key closes the visible panel instead of leaving the activity, and is consumed only
     * in that case.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.pagerTabHost != null && this.pagerTabHost.getVisibility() == View.VISIBLE) {
            this.pagerTabHost.startAnimation(this.hideAnimation);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Opens the chapter and bookmark panel. It builds tabs and pages, adds the host hidden and
     * full size to the window's decor view, creates 200 ms slide animations with the show one
     * delayed 50 ms, restyles the views, marks the page shown and stores the book. Bookmarks sync
     * on a background task; chapters are fetched only when not loaded or flagged as changed, and
     * otherwise message 0 redraws the cached list and slides the panel in.
     */
    public void showDetail(NovelInfo novelInfo, boolean isYouLike) {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        initPagerTabs();
        this.pagerTabHost.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.pagerTabHost.setVisibility(View.GONE);
        decorView.addView(this.pagerTabHost);
        // Show moves from one full own height below (Y 1.0) up to 0; hide moves from 0 down to
        // 1.0.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(200);
        showAnimation.setStartOffset(50);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        // Runs after the pages exist so the styling reaches the new views.
        onNightModeChanged(NightModeConfig.isNightMode());
        this.isPageShown = true;
        this.novelInfo = novelInfo;
        if (this.chapterAdapter != null) {
            this.chapterAdapter.setYouLike(isYouLike);
        }
        NovelTaskUtils.runTask(new BookmarkSyncTask(this), "getbookmarksync", 1);

        if (!this.chaptersLoaded || PayDownloadCoreStoryActivity.catalogChanged) {
            loadChapters();
        } else {
            Message msg = Message.obtain();
            msg.what = 0;
            if (this.uiHandler != null) {
                this.uiHandler.sendMessage(msg);
            }
        }
    }

    public BookDetailData getBookDetail() {
        return this.bookDetail;
    }

    /**
     * A non-null detail shows the toolbar and picks one button. With chargeInfo, button3 is shown
     * and bound; without it, button2 is shown and bound as whichever button view type it holds.
     * Both bindings pass the static listener that reloads detailLoader. A null detail only clears
     * the stored value.
     */
    public void setBookDetail(BookDetailData bookDetail) {
        this.bookDetail = bookDetail;
        if (bookDetail != null) {
            showToolbar();
            if (bookDetail.chargeInfo != null) {
                if (this.button2 != null && this.button2.getView() != null) {
                    this.button2.getView().setVisibility(View.GONE);
                }
                if (this.button3 != null && this.button3.getView() != null) {
                    this.button3.getView().setVisibility(View.VISIBLE);
                    if (this.button3.getView() instanceof NovelBookDetailBtn3View) {
                        ((NovelBookDetailBtn3View) this.button3.getView()).bindBookDetail(bookDetail, buttonActionListener);
                    }
                }
            } else {
                if (this.button3 != null && this.button3.getView() != null) {
                    this.button3.getView().setVisibility(View.GONE);
                }
                if (this.button2 != null && this.button2.getView() != null) {
                    this.button2.getView().setVisibility(View.VISIBLE);
                    if (this.button2.getView() instanceof NovelBookDetailBtn2View) {
                        ((NovelBookDetailBtn2View) this.button2.getView()).bindBookDetail(bookDetail, buttonActionListener);
                    }
                    if (this.button2.getView() instanceof NovelBookDetailBtn2ExitTopView) {
                        ((NovelBookDetailBtn2ExitTopView) this.button2.getView()).bindBookDetail(bookDetail, buttonActionListener);
                    }
                }
            }
        }
    }

    /**
     * Returns to the novel home screen. It clears the activities above home, asks for the home
     * fragment, finishes this activity with slide transitions, and records a novel_shelf page type
     * for the "page" in fromAction. If fromAction does not parse as JSON, the exception is only
     * printed.
     */
    @SuppressLint("PrivateResource")
    public final void redirectToHome() {
        Intent intent = new Intent(this, NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_switch_to_home", true);
        intent.putExtra("key_novel_from_params", "0_0");
        intent.putExtra("key_from_activity", "DiscoveryNovelDetailActivity");
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
        NovelBaseActivity.overrideNextTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        if (fromAction != null) {
            try {
                String fromPage = new JSONObject(fromAction).getString("page");
                if (!TextUtils.isEmpty(fromPage)) {
                    PageTypeStat.recordPageType(fromPage, "novel_shelf");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On each ReadProgressEvent that carries download info, tells the page the book is followed
     * and read, with no chapter title.
     */
    public void registerDataListener() {
        NovelTaskUtils.register(this, ReadProgressEvent.class, new EventCallback() {
            @Override
            public void onEvent(Object event) {
                ReadProgressEvent readEvent = (ReadProgressEvent) event;
                if (readEvent != null && readEvent.downloadInfo != null) {
                    DiscoveryNovelDetailActivity.updateReadInfo(DiscoveryNovelDetailActivity.this, readEvent.downloadInfo.gid, true, true, null);
                }
            }
        });
    }

    /**
     * Static helpers give other classes access to these steps; the setters return the value they
     * store.
     */
    public static void reloadChapters(DiscoveryNovelDetailActivity activity) {
        activity.loadChapters();
    }

    public static void updateReadInfo(DiscoveryNovelDetailActivity activity, long gid, boolean isFollow, boolean isRead, String chapterTitle) {
        activity.updateReadInfo(gid, isFollow, isRead, chapterTitle);
    }

    public static void reloadRequestUrl(DiscoveryNovelDetailActivity activity, Intent intent) {
        activity.loadRequestUrl(intent);
    }

    public static boolean setChaptersLoaded(DiscoveryNovelDetailActivity activity, boolean loaded) {
        activity.chaptersLoaded = loaded;
        return loaded;
    }

    public static boolean setOrderAscending(DiscoveryNovelDetailActivity activity, boolean ascending) {
        activity.isOrderAscending = ascending;
        return ascending;
    }

    public static boolean setPageShown(DiscoveryNovelDetailActivity activity, boolean shown) {
        activity.isPageShown = shown;
        return shown;
    }

    /**
     * Listens for a reward video result. It calls NovelTaskUtils.unregister with the callback
     * before handling the event. When a web view wrapper and a callback name exist, it posts a
     * RewardJsTask with that name and the reward flag to the web view's queue.
     */
    public void registerVideoAdListener() {
        NovelTaskUtils.register(this, NovelAdJiliVideoView.RewardResultEvent.class, new EventCallback() {
            @Override
            public void onEvent(Object event) {
                NovelAdJiliVideoView.RewardResultEvent jsEvent = (NovelAdJiliVideoView.RewardResultEvent) event;
                NovelTaskUtils.unregister(this);
                String jsFuncName = jsEvent.getJsCallbackName();
                boolean isReward = jsEvent.isRewarded();
                if (!(DiscoveryNovelDetailActivity.this.webViewWrapper == null || TextUtils.isEmpty(jsFuncName))) {
                    DiscoveryNovelDetailActivity.this.webViewWrapper.getWebView().post(new RewardJsTask(this, jsFuncName, isReward));
                }
            }
        });
    }

    /**
     * Sliding is disabled only when the "slidable" extra is exactly "0"; a missing or different
     * value enables it.
     */
    public void configureSlidable() {
        Intent intent = getIntent();
        if (intent != null && TextUtils.equals(intent.getStringExtra("slidable"), "0")) {
            setSlidable(false, this);
            return;
        }
        setSlidable(true, this);
    }

    /**
     * Removes every NovelTaskUtils registration keyed to this activity, including the read
     * progress listener.
     */
    public void unregisterListeners() {
        NovelTaskUtils.unregister(this);
    }

    /**
     * Uses a themed inflater for the given mode when NovelViewUtils supplies one, otherwise the
     * activity's. The layout is attached to parent, so parent is what gets returned.
     */
    public final View inflateChapterMenu(boolean isNightModelEnabled, ViewGroup parent) {
        LayoutInflater inflater = NovelViewUtils.getThemedInflater(this, isNightModelEnabled);
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        return inflater.inflate(R.layout.novel_detail_chapter_menu, parent, true);
    }

    /**
     * Replaces the chapter ListView with a newly inflated one at the same child index and moves
     * the adapter across, detaching it from the old view first. Nothing happens when the list is
     * absent or has no parent. The field then points to the new list, so any reference kept to the
     * old one becomes stale.
     */
    public final void rebuildChapterList(boolean isNightModelEnabled) {
        if (this.chapterList != null) {
            ViewParent group = this.chapterList.getParent();
            if (group != null && (group instanceof ViewGroup)) {
                ViewGroup parent = (ViewGroup) group;
                int index = parent.indexOfChild(this.chapterList);
                if (index >= 0) {
                    parent.removeView(this.chapterList);
                    ListAdapter adapter = this.chapterList.getAdapter();
                    this.chapterList.setAdapter(null);
                    LinearLayout tempContainer = new LinearLayout(NovelRuntime.getAppContext());
                    tempContainer.setOrientation(LinearLayout.HORIZONTAL);
                    View view = inflateChapterMenu(isNightModelEnabled, tempContainer);
                    if (view != null) {
                        ListView newListView = (ListView) view.findViewById(R.id.chapterList);
                        NovelViewUtils.addViewAt(parent, newListView, index);
                        setupListView(newListView);
                        newListView.setAdapter(adapter);
                        newListView.postInvalidate();
                        this.chapterList = newListView;
                    }
                }
            }
        }
    }

    /**
     * Calls the page's flow callback with one string argument after 300 ms; callback name cb with
     * "show" gives javascript:cb('show');. It is skipped when the name is empty or no web view
     * exists. The delayed task checks the web view again, since it may be destroyed during the
     * delay.
     */
    public final void callFlowScript(final String argument) {
        final String functionName = this.flowController.getCallbackName();
        if (!(this.webViewWrapper == null || this.webViewWrapper.getWebView() == null || TextUtils.isEmpty(functionName))) {
            this.webViewWrapper.getWebView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(DiscoveryNovelDetailActivity.this.webViewWrapper == null || DiscoveryNovelDetailActivity.this.webViewWrapper.getWebView() == null)) {
                        String jsContent = "javascript:" + functionName + "('" + argument + "');";
                        if (BdZeusUtil.isWebkitLoaded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            DiscoveryNovelDetailActivity.this.webViewWrapper.getWebView().evaluateJavascript(jsContent, null);
                        } else {
                            DiscoveryNovelDetailActivity.this.webViewWrapper.loadUrl(jsContent);
                        }
                    }
                }
            }, 300L);
        }
    }

    /**
     * Passes the value to the flow controller, with "" in place of null; nothing happens without a
     * controller.
     */
    public void startFlow(String jsonStr) {
        if (this.flowController != null) {
            if (DEBUG) {
                Log.d("DiscoveryNovelDetailAct", "start Flow jsonStr " + jsonStr);
            }
            if (jsonStr == null) {
                jsonStr = "";
            }
            this.flowController.startFlow(jsonStr);
        }
    }

    /**
     * Ends the flow only when a controller exists.
     */
    public void endFlow() {
        if (this.flowController != null) {
            if (DEBUG) {
                Log.d("DiscoveryNovelDetailAct", "endFlow");
            }
            this.flowController.endFlow();
        }
    }
}
