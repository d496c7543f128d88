/*
 * Runs the video section of MainActivity from launch, as a user would, against StandInServer,
 * whose address each test writes to the "prefs" preferences before launching. Helpers start the
 * activity, poll the main looper until a condition holds, fake finger drags and page flips, and
 * read the request log in VideoRoutes.requests, whose entries end with the feed mode asked for.
 * Tests then check the fragment's list, players, stored records, toasts and started intents. Some
 * steps run while holding the monitor of VideoRoutes.requests or VideoRoutes.served, so server
 * code that takes the same monitor waits until the block ends.
 */
package app.tiny;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fun.mango.video.App;
import com.fun.mango.video.MainActivity;
import com.fun.mango.video.R;
import com.fun.mango.video.entity.Video;
import com.fun.mango.video.player.custom.ui.TinyVideoView;
import com.fun.mango.video.wallpaper.VideoWallpaper;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.ResultCallback;
import app.data.VideoRepository;
import app.util.MediaUtils;
import server.StandInServer;
import server.VideoRoutes;

/** The video section's jobs, each from the start as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class TinyVideoFragmentTest {
    /**
     * Serves both as the folder under public Downloads and as the prefix of a downloaded file's
     * name, as expectedDownload builds them.
     */
    static final String APP = "芒果视频";
    /**
     * Base address from StandInServer.start; expected video and page URLs are built on it.
     */
    String server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    TinyVideoFragment fragment;

    @Before
    public void setUp() {
        // Written before any launch. Tests that need a failing server overwrite this key first,
        // and restoring it is what lets a later retry succeed.
        server = StandInServer.start();
        prefs("prefs").edit().putString("server_url", server).commit();
        // Every data source reports a 10000 ms duration and a preparation delay of 0, so any video
        // URL prepares at once without being registered one by one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void tearDown() {
        // Null when a test failed before launch; otherwise the activity is run down through pause,
        // stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * The tests use three files: "prefs" for settings, "records" for play, like, download and
     * wallpaper keys, and "wallpaper".
     */
    static SharedPreferences prefs(String name) {
        return App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    void launch() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and visible when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The cast assumes the video fragment is what R.id.main_content holds after launch.
        fragment = (TinyVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    void launchAndLoad() {
        launch();
        // Four items is the first batch, v01 to v04, and a non-null player means the first item
        // has been bound.
        waitFor("first batch", () -> fragment.adapter.getItemCount() == 4 && fragment.player != null);
    }

    /**
     * Polls against a real 10 s deadline. The condition is tested first, so one that is already
     * true returns at once. Each later round sleeps 2 ms to let background threads work, then
     * advances the main looper's clock by 20 ms so posted and delayed tasks run.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being dropped.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger drag over the video area, in its coordinates. */
    void swipe(float fromY, float toY) {
        // Events go to refreshLayout, so pull-to-refresh, load-more and page scrolls all come from
        // the same drag.
        View view = fragment.binding.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // x stays at the horizontal middle, so the drag is purely vertical.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 10 ms apart split the path evenly: from 800 to 200 they go 740, 680 and on
        // down to 200, a steady 6 px per ms in steps large enough to pass touch slop.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // The up lands at toY 10 ms after the last move, ending the gesture at t + 110.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    void nextPage() {
        // Captured before the swipe, so the wait can compare against it.
        int next = fragment.currentPosition + 1;
        float h = fragment.binding.refreshLayout.getHeight();
        // An upward drag from 80% to 20% of the height moves to the next item; for a 1000 px view
        // that is 800 to 200.
        swipe(h * 0.8f, h * 0.2f);
        // Also waits for scroll state 0, idle, so the next drag starts on a settled list.
        waitFor("page " + next, () -> fragment.currentPosition == next && fragment.binding.recyclerView.getScrollState() == 0);
    }

    static boolean playing(TinyVideoView view, String url) {
        MediaPlayer player = view.mediaPlayer;
        // True only if the view has a player, that player is playing, and its shadow recorded
        // exactly this URL as the data source.
        return player != null && player.isPlaying() && shadowOf(player).getDataSource().equals(DataSource.toDataSource(url));
    }

    /**
     * Throws if no request has been logged yet. Each entry ends with the mode, so tests check the
     * suffix.
     */
    String lastRequest() {
        List<String> requests = VideoRoutes.requests;
        return requests.get(requests.size() - 1);
    }

    @Test
    public void launchShowsLoadingThenPlaysTheFirstVideo() {
        // The loading check sits inside the block, so it runs before any server step that waits on
        // the same monitor.
        synchronized (VideoRoutes.requests) {
            launch();
            assertEquals(View.VISIBLE, fragment.binding.loadingView.getVisibility());
        }
        waitFor("first batch", () -> fragment.adapter.getItemCount() == 4 && fragment.player != null);
        assertEquals(View.GONE, fragment.binding.loadingView.getVisibility());
        // The first load asks with mode 2.
        assertTrue(lastRequest().endsWith(" 2"));
        assertEquals("v01", fragment.currentVideo.id);
        waitFor("playback", () -> playing(fragment.player, server + "/video/v01.mp4"));
        // Starting playback leaves a play:<id> key in "records".
        assertTrue(prefs("records").contains("play:v01"));
    }

    @Test
    public void noVideosShowsRetryThatReloads() {
        // The "/down" path makes the first load fail. The fragment shows this through emptyView,
        // which is set back to null once videos arrive.
        prefs("prefs").edit().putString("server_url", server + "/down").commit();
        launch();
        waitFor("retry view", () -> fragment.emptyView != null);
        assertEquals(App.getInstance().getString(R.string.tip_no_videos), fragment.emptyView.getText().toString());
        // The retry view has an opaque white background.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) fragment.emptyView.getBackground()).getColor());
        // Restored before the click, so the retry reaches the working server.
        prefs("prefs").edit().putString("server_url", server).commit();
        fragment.emptyView.performClick();
        waitFor("videos", () -> fragment.adapter.getItemCount() == 4 && fragment.emptyView == null);
        // the first request ever (mode 2) went out while the server was down
        assertTrue(lastRequest().endsWith(" 1"));
    }

    @Test
    public void pullRefreshesPageOneAndPullUpLoadsMore() {
        launchAndLoad();
        // Kept by reference: the refresh counts as done when item 0 is a different object, even
        // though it is v01 again.
        Video first = fragment.adapter.getItem(0);
        // A drag down from y 50 to 600 starts at the top of the list and pulls to refresh.
        swipe(50, 600);
        waitFor("refreshed list", () -> fragment.adapter.getItem(0) != first && fragment.binding.refreshLayout.getState() == RefreshState.None);
        // Refresh asks with mode 1 and replaces the list rather than adding to it.
        assertTrue(lastRequest().endsWith(" 1"));
        assertEquals(4, fragment.adapter.getItemCount());
        // Three flips reach index 3, the last item, where an upward drag loads more.
        nextPage();
        nextPage();
        nextPage();
        swipe(600, 50);
        waitFor("more", () -> fragment.adapter.getItemCount() == 8);
        // Loading more uses mode 0 and appends the next four, starting at v05.
        assertTrue(lastRequest().endsWith(" 0"));
        assertEquals("v05", fragment.adapter.getItem(4).id);
    }

    @Test
    public void pagingPlaysTheNextVideoAndReleasesFarPlayers() {
        launchAndLoad();
        // Kept so later checks can see what happened to the first item's player.
        TinyVideoView first = fragment.player;
        nextPage();
        waitFor("second video", () -> playing(fragment.player, server + "/video/v02.mp4"));
        // Moving on stops the previous player.
        assertFalse(first.mediaPlayer.isPlaying());
        nextPage();
        // v03 comes with a page URL only
        assertEquals(server + "/page/v03", fragment.currentVideo.pageUrl);
        // The fragment resolves the page URL, plays the result and writes it back to item 2 as its
        // playUrl.
        waitFor("resolved video", () -> playing(fragment.player, server + "/video/v03.mp4"));
        assertEquals(server + "/video/v03.mp4", fragment.adapter.getItem(2).playUrl);
        nextPage();
        // At position 3, the first player, three pages back, has been released and dropped,
        // leaving three active players.
        assertNull(first.mediaPlayer);
        assertFalse(fragment.activePlayers.contains(first));
        assertEquals(3, fragment.activePlayers.size());
    }

    @Test
    public void aUrlResolvedAfterPagingOnStaysWithItsPage() {
        launchAndLoad();
        nextPage();
        TinyVideoView third;
        // With the served monitor held, the move to v03 and on to v04 both happen first. Any
        // server answer that waits on this monitor therefore arrives only after the user is on
        // v04.
        synchronized (VideoRoutes.served) {
            nextPage();
            // The player bound while v03 was current.
            third = fragment.player;
            nextPage();
        }
        // The late URL still lands on item 2, not on the current video.
        waitFor("v03's url", () -> (server + "/video/v03.mp4").equals(fragment.adapter.getItem(2).playUrl));
        assertEquals(server + "/video/v04.mp4", fragment.currentVideo.playUrl);
        waitFor("fourth video", () -> playing(fragment.player, server + "/video/v04.mp4"));
        // v03's view holds no media player while v04 plays.
        assertNull(third.mediaPlayer);
        float h = fragment.binding.refreshLayout.getHeight();
        // A downward drag goes back one page, and the same view object plays v03 from its resolved
        // URL.
        swipe(h * 0.2f, h * 0.8f);
        waitFor("v03 again", () -> playing(third, server + "/video/v03.mp4"));
    }

    @Test
    public void touchingTheVideoLikesIt() {
        launchAndLoad();
        View video = fragment.currentHolder.videoView;
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point 50 ms apart make a tap on the video view.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(fragment.currentVideo.liked);
        // Compound drawable index 1 is the top one; it must have been made from ic_like_selected.
        assertEquals(R.drawable.ic_like_selected, shadowOf(fragment.currentHolder.likeView.getCompoundDrawables()[1]).getCreatedFromResId());
        assertTrue(prefs("records").contains("like:v01"));
    }

    File expectedDownload(String id) {
        String url = server + "/video/" + id + ".mp4";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), APP);
        // The name is APP, an underscore and the absolute hash of the video URL, placed in the APP
        // folder. A hash of -12345 gives APP_12345.mp4.
        return new File(dir, APP + "_" + Math.abs(url.hashCode()) + ".mp4");
    }

    @Test
    public void downloadSavesTheServedFile() {
        // Granting storage permission up front skips the permission request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launchAndLoad();
        fragment.currentHolder.itemView.findViewById(R.id.tiny_screen).performClick();
        File file = expectedDownload("v01");
        String success = App.getInstance().getString(R.string.tip_download_success, file.getPath());
        // The success toast includes the file path.
        waitFor("download", () -> ShadowToast.showedToast(success));
        // The start toast was shown as well.
        assertTrue(ShadowToast.showedToast(App.getInstance().getString(R.string.tip_download_start_image)));
        // The whole served body, 40960 bytes, is written.
        assertEquals(40960, file.length());
        assertEquals(file.getPath(), fragment.currentVideo.localPath);
        Intent scan = shadowOf(App.getInstance()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + file.getPath(), scan.getDataString());
        assertTrue(prefs("records").contains("download:v01"));
    }

    @Test
    public void aDownloadFinishingAfterPagingOnIsTheClickedVideos() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launchAndLoad();
        // The click and the page flip happen with the served monitor held. Server code that waits
        // on it can therefore finish the download only after the view shows v02.
        synchronized (VideoRoutes.served) {
            fragment.currentHolder.itemView.findViewById(R.id.tiny_screen).performClick();
            nextPage();
        }
        File file = expectedDownload("v01");
        waitFor("download", () -> ShadowToast.showedToast(App.getInstance().getString(R.string.tip_download_success, file.getPath())));
        // The path goes to the clicked item 0, not to the current video, and only v01 gets a
        // download record.
        assertEquals(file.getPath(), fragment.adapter.getItem(0).localPath);
        assertNull(fragment.currentVideo.localPath);
        assertTrue(prefs("records").contains("download:v01"));
        assertFalse(prefs("records").contains("download:v02"));
    }

    @Test
    public void downloadWithoutPermissionAsksAndTellsWhenDenied() {
        launchAndLoad();
        fragment.currentHolder.itemView.findViewById(R.id.tiny_screen).performClick();
        // Without a grant the tap only asks; the test answers the request itself as denied.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(App.getInstance().getString(R.string.tip_download_permission_denied), ShadowToast.getTextOfLatestToast());
        // A denied request starts no download, so no file exists.
        assertFalse(expectedDownload("v01").exists());
    }

    @Test
    public void wallpaperOpensTheChooserWithTheDownloadedFile() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launchAndLoad();
        fragment.currentHolder.itemView.findViewById(R.id.wallpaper_set).performClick();
        // The start toast is checked at once, before any waiting.
        assertTrue(ShadowToast.showedToast(App.getInstance().getString(R.string.tip_wallpaper_start)));
        waitFor("chooser", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaper.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The downloaded file's path is saved under "path" in the "wallpaper" preferences.
        assertEquals(expectedDownload("v01").getPath(), prefs("wallpaper").getString("path", null));
        assertTrue(prefs("records").contains("wallpaper:v01"));
        // Feeding RESULT_OK back marks the current video with FLAG_WALLPAPER.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue((fragment.currentVideo.flags & Video.FLAG_WALLPAPER) != 0);
    }

    @Test
    public void tappingTheVideoTabReloadsPageOneOnlyWhileResumed() {
        launchAndLoad();
        Video first = fragment.adapter.getItem(0);
        // A tap on the tab while resumed reloads page one with mode 1, giving new item objects.
        activity.findViewById(R.id.tab_video).performClick();
        waitFor("reload", () -> fragment.adapter.getItem(0) != first);
        assertTrue(lastRequest().endsWith(" 1"));
        // After pause, a tap sends no request, even after a full second of looper time.
        controller.pause();
        int requests = VideoRoutes.requests.size();
        activity.findViewById(R.id.tab_video).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(requests, VideoRoutes.requests.size());
    }

    @Test
    public void randomFlagMarksItsShareAndKeepsFlaggedPlays() {
        // With the flag on and a ratio of 0.5, half of the four loaded items, two, must be
        // flagged.
        prefs("prefs").edit().putBoolean("random_flag", true).putFloat("random_flag_ratio", 0.5f).commit();
        launchAndLoad();
        int flagged = 0;
        for (int i = 0; i < 4; i++) {
            if (MediaUtils.isFlagged(fragment.adapter.getItem(i))) flagged++;
        }
        assertEquals(2, flagged);
        // A flagged v01 is kept in the "wallpaper" preference set "ids"; an unflagged one is not.
        boolean kept = prefs("wallpaper").getStringSet("ids", java.util.Collections.emptySet()).contains("v01");
        assertEquals(MediaUtils.isFlagged(fragment.adapter.getItem(0)), kept);
    }

    @Test
    public void feedPagesByKeyAndModeAndReportsErrors() {
        // Each success adds the batch's ids joined by spaces, an empty batch adds "", and each
        // error adds the Throwable, so results keeps call order.
        List<Object> results = new ArrayList<>();
        ResultCallback<List<Video>> callback = new ResultCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                StringBuilder ids = new StringBuilder();
                for (Video video : videos) ids.append(video.id).append(' ');
                results.add(ids.toString().trim());
            }

            @Override
            public void onError(Throwable error, boolean isEmpty) {
                results.add(error);
            }
        };
        // Mode 2 starts the feed, 0 continues it and 1 starts over. The expected pages show this:
        // four, four, the last two, an empty page, then v01 again.
        int[] modes = {2, 0, 0, 0, 1};
        for (int i = 0; i < modes.length; i++) {
            VideoRepository.subscribe(VideoRepository.getApi().getTinyVideos("k", modes[i]), callback);
            // A final copy of i + 1 for the lambda; waiting after each call keeps results in call
            // order.
            int count = i + 1;
            waitFor("batch " + count, () -> results.size() == count);
        }
        assertEquals(Arrays.asList("v01 v02 v03 v04", "v05 v06 v07 v08", "v09 v10", "", "v01 v02 v03 v04"), results);
        // An unknown key is reported through onError with an IOException.
        VideoRepository.subscribe(VideoRepository.getApi().getTinyVideos("unknown", 0), callback);
        waitFor("error", () -> results.size() == 6);
        assertTrue(results.get(5) instanceof IOException);
        List<String> urls = new ArrayList<>();
        // An unknown page URL never calls back, while v06's page yields its video URL.
        VideoRepository.parseUrl(server + "/page/nothing", urls::add);
        VideoRepository.parseUrl(server + "/page/v06", urls::add);
        waitFor("url", () -> urls.size() == 1);
        // waitFor serves here as a 300 ms real-time pause that keeps idling the looper, so a late
        // answer for the unknown page would still show up in urls.
        long end = System.currentTimeMillis() + 300;
        waitFor("the unknown page's answer", () -> System.currentTimeMillis() > end);
        assertEquals(Arrays.asList(server + "/video/v06.mp4"), urls);
    }
}
