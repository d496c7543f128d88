/*
 * Shows a vertically paged, full-screen feed of short videos that plays one page at a time and
 * lets the user like, download or set a video as wallpaper. Loaded lists flow from loadVideos
 * through onVideosLoaded into the adapter, and page changes from the layout manager go through
 * playAt and playVideo, which resolve a missing play URL first. Downloads first check for storage
 * permission, then enqueue a task, and finish through onDownloadFinished. Click handlers set the
 * pendingDownloadAction and pendingAction fields, which those steps run and then clear. Event-bus
 * subscriptions live from onCreateView until onDestroyView.
 */
package app.tiny;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fun.mango.video.App;
import com.fun.mango.video.R;
import com.fun.mango.video.entity.Video;
import com.fun.mango.video.listener.NotificationDownloadListener;
import com.fun.mango.video.player.custom.ui.TinyVideoView;
import com.fun.mango.video.player.player.VideoView;
import com.fun.mango.video.view.EmptyRetryView;
import com.fun.mango.video.view.ViewPagerLayoutManager;
import com.fun.mango.video.view.refresh.MHeader;
import com.fun.mango.video.view.refresh.TikFooter;
import com.fun.mango.video.wallpaper.VideoWallpaper;
import com.liulishuo.okdownload.DownloadTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.Analytics;
import app.TinyStats;
import app.anim.AnimHelper;
import app.anim.RippleUtil;
import app.base.BaseFragment;
import app.callback.ItemClickCallback;
import app.callback.TouchCallback;
import app.data.Prefs;
import app.data.ResultCallback;
import app.data.VideoRepository;
import app.databinding.FragmentTinyBinding;
import app.event.RefreshEvent;
import app.event.WallpaperSetEvent;
import app.record.PlayRecorder;
import app.util.Logger;
import app.util.MediaUtils;
import app.util.ToastUtil;
import app.wallpaper.WallpaperUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TinyVideoFragment extends BaseFragment implements VideoView.PageSlideListener {

    public FragmentTinyBinding binding;
    public TinyAdapter adapter;
    public ViewPagerLayoutManager layoutManager;
    public EmptyRetryView emptyView;

    /**
     * Adapter position of the page now playing; -1 means none, and onResume skips resuming while
     * it is negative.
     */
    public int currentPosition = -1;
    public TinyVideoView player;
    public Video currentVideo;
    /**
     * Players that have been started and not yet released, pruned by releaseInactivePlayers and
     * emptied by clearPlayers.
     */
    public Set<TinyVideoView> activePlayers = new HashSet<>();
    /**
     * One-based page number for the feed request: refresh resets it to 1 and load-more increments
     * it.
     */
    public int page = 1;
    public Handler handler = new Handler();
    public boolean wallpaperSupported = true;
    public TinyAdapter.TinyViewHolder currentHolder;

    /**
     * Set by requestDownload and run either at once or after the permission result; it reads
     * currentVideo when it runs, not when it is built.
     */
    public Runnable pendingPermissionAction;
    /**
     * Runs right after a download is enqueued, then is cleared.
     */
    public Runnable pendingDownloadAction;
    /**
     * Runs when the download completes, after localPath is filled in, then is cleared; a second
     * click before completion replaces it.
     */
    public Runnable pendingAction;
    public boolean wallpaperSet;

    /**
     * Shows a ripple at the touch point and marks the current video liked. liked is only ever set
     * true here, so the selected icon is always chosen.
     */
    public TouchCallback<MotionEvent> touchCallback = new TouchCallback<MotionEvent>() {
        @Override
        public void onTouch(MotionEvent event) {
            RippleUtil.show(getActivity(), event.getX(), event.getY());
            if (currentVideo != null) {
                currentVideo.liked = true;
                PlayRecorder.saveLike(currentVideo);
                adapter.updateItem(currentPosition, currentVideo);
                if (currentHolder != null)
                    currentHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(0, currentVideo.liked ? R.drawable.ic_like_selected : R.drawable.ic_like, 0, 0);
            }

        }
    };
    /**
     * Both branches set the two pending actions before requestDownload, because downloadVideo and
     * onDownloadFinished pick them up later. The isAlive checks keep the callbacks from touching
     * the fragment once it is gone.
     */
    public ItemClickCallback<Video> itemClickCallback = new ItemClickCallback<Video>() {
        @Override
        public void onItemClick(View v, Video data, int position) {
            if (v.getId() == R.id.tiny_screen) {
                pendingDownloadAction = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        showToast(getString(R.string.tip_download_start_image), Toast.LENGTH_LONG);
                        TinyStats.onDownload(MediaUtils.isFlagged(data), false);
                    }
                };
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        data.status = Video.STATUS_WATCHED;
                        PlayRecorder.saveDownload(data);
                        ToastUtil.show(getString(R.string.tip_download_success, data.localPath), Toast.LENGTH_LONG);
                        // The media-scanner broadcast makes the new file visible to other apps
                        // that read the media store.
                        Uri uri = Uri.parse("file://" + data.localPath);
                        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                };
                requestDownload();
            } else if (v.getId() == R.id.wallpaper_set) {
                TinyStats.onWallpaperClick();
                wallpaperSet = true;
                pendingDownloadAction = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        showToast(getString(R.string.tip_wallpaper_start), Toast.LENGTH_LONG);
                    }
                };
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        if (wallpaperSet) {
                            VideoWallpaper.setWallpaper(getActivity(), data.localPath, 4096);
                            PlayRecorder.saveWallpaper(data);
                        }
                    }
                };
                requestDownload();
            }
        }
    };

    /**
     * Logs the tab-show event on every call and attaches an empty argument bundle.
     */
    public static TinyVideoFragment newInstance() {
        Analytics.onEvent("tiny_tab_show");
        Bundle args = new Bundle();

        TinyVideoFragment fragment = new TinyVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isWallpaperSupported needs API 23; older devices keep the default of true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            wallpaperSupported = WallpaperManager.getInstance(getActivity()).isWallpaperSupported();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister(this) in onDestroyView, so this happens once per view lifetime.
        EventBus.getDefault().register(this);
        binding = FragmentTinyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TinyAdapter(getActivity(), touchCallback);
        adapter.setOnItemClickCallback(itemClickCallback);
        adapter.setWallpaperSupported(wallpaperSupported);
        layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Auto load-more is off, so the next page is fetched only when the user pulls the footer.
        binding.recyclerView.setHasFixedSize(true);
        // Keeps three off-screen item views cached so neighbouring pages rebind less often.
        binding.recyclerView.setItemViewCacheSize(3);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setRefreshHeader(new MHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new TikFooter(getActivity()));
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableOverScrollBounce(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadVideos();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                loadVideos();
            }
        });

        // onInitComplete fires when the first page is laid out and always plays position 0; later
        // swipes arrive through onPageSelected.
        layoutManager.setOnPageListener(new ViewPagerLayoutManager.PageListener() {
            @Override
            public void onInitComplete() {
                Logger.d("Tiny", "onInitComplete");
                currentPosition = 0;
                playAt(0);
                if (wallpaperSupported && shouldShowTip()) {
                    if (currentHolder != null) {
                        binding.getRoot().post(() -> showWallpaperTip());
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.d("Tiny", "onPageRelease , isNext = " + isNext + " position = " + position + " mCurPos = " + currentPosition);
                // Pauses only when the page leaving the screen is the one playing; releasing a
                // neighbour leaves playback alone.
                if (currentPosition == position && player != null) {
                    player.pause();
                    Logger.d("Tiny", "onChildViewDetachedFromWindow onPageRelease" + player);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Logger.d("Tiny", "onPageSelected position = " + position + " isBottom = " + isBottom);
                // Repeated selections of the same page are ignored so a settle or re-layout does
                // not restart playback or count an extra page switch.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                playAt(position);
                TinyStats.onPageSwitch();
            }

            private void showWallpaperTip() {
                AnimHelper.start(currentHolder.tipView);
                Prefs.mark("wallpaper_tip");
            }
        });
        showLoading();
        loadVideos();
    }

    public boolean shouldShowTip() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if the current position still has a bound TinyViewHolder on screen;
        // otherwise the player stays paused.
        if (currentPosition >= 0) {
            RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (!(holder instanceof TinyAdapter.TinyViewHolder)) {
                return;
            }
            if (player != null) {
                player.resume();
            }
        }
    }

    @Override
    public void onDestroyView() {

        // Players are released before the handler and subscriptions are cleared. currentPosition
        // is reset last so a new view starts with no current page.
        clearPlayers();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        pendingDownloadAction = null;
        pendingAction = null;
        super.onDestroyView();
        currentPosition = -1;
    }

    public final void requestDownload() {
        // Does nothing when no page has been selected yet.
        if (currentVideo == null) {
            return;
        }
        pendingPermissionAction = new Runnable() {
            @Override
            public void run() {
                Video video = currentVideo;
                // A video may arrive with only a page URL; the play URL is resolved first and
                // stored on the video before downloading.
                if (TextUtils.isEmpty(video.playUrl)) {
                    VideoRepository.parseUrl(video.pageUrl, url -> {
                        video.playUrl = url;
                        downloadVideo(video);
                    });
                } else {
                    downloadVideo(video);
                }
            }
        };
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pendingPermissionAction.run();
        } else {
            // Request code 100 is the same value onRequestPermissionsResult checks before running
            // the pending action.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The action runs only when the first grant result is granted; after it runs, it is
        // cleared so a later grant cannot repeat it.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction != null) {
                pendingPermissionAction.run();
                pendingPermissionAction = null;
            }
        } else {
            showMessage(getString(R.string.tip_download_permission_denied));
        }
    }

    public final void downloadVideo(Video video) {
        NotificationDownloadListener downloadListener = new NotificationDownloadListener(App.getInstance().getApplicationContext());
        downloadListener.prepare();
        // Files go to a folder named after the app inside the public Downloads directory.
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + App.getInstance().getString(R.string.app_name);
        // The name comes from the play URL's hash, so the same URL always yields the same file
        // name, e.g. "Name_12345.mp4" for a URL whose hash is -12345.
        String fileName = String.format("%s_%s.mp4", App.getInstance().getString(R.string.app_name), Math.abs(video.playUrl.hashCode()));
        DownloadTask.Builder builder = new DownloadTask.Builder(video.playUrl, directory, fileName);
        // Progress callbacks are limited to at most one every 100 ms.
        builder.setMinIntervalMillisCallbackProcess(100);
        DownloadTask task = builder.build();
        downloadListener.setOnCompleted(() -> onDownloadFinished(video, directory, fileName));
        task.enqueue(downloadListener);
        // This runs right after enqueueing, before the download finishes, so it only signals that
        // the download has started.
        if (pendingDownloadAction != null) {
            pendingDownloadAction.run();
            pendingDownloadAction = null;
        }
    }

    private void onDownloadFinished(Video video, String dir, String fileName) {
        // localPath must be set before pendingAction runs, since both pending actions read it.
        video.localPath = dir + File.separator + fileName;
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final void clearPlayers() {
        adapter.releasePlayers();
        activePlayers.clear();
    }

    /**
     * Posted on the event bus once a wallpaper is set, and applied to whichever video is current
     * at that moment.
     */
    @Subscribe
    public void onWallpaperSuccess(WallpaperSetEvent event) {
        if (currentVideo != null) {
            currentVideo.markAsWallpaper();
            PlayRecorder.saveWallpaper(currentVideo);
        }
    }

    @Subscribe
    public void refreshPage(RefreshEvent event) {
        // Only the visible, resumed tab refreshes; autoRefresh ends up in onRefresh, which resets
        // page to 1.
        if (isResumed()) {
            binding.refreshLayout.autoRefresh();
        }
    }

    public final void loadVideos() {
        boolean hasUgc = Prefs.isMarked("UGC");
        // 2 for the first UGC request ever, 1 for a first page, 0 for later pages
        int mode = 1;
        if (!hasUgc) {
            mode = 2;
            // The mark is written before the request returns, so even a failed first request moves
            // later calls to mode 1 or 0.
            Prefs.mark("UGC");

        } else if (page != 1) {
            mode = 0;
        }
        VideoRepository.subscribe(VideoRepository.getApi().getTinyVideos(Prefs.getRequestKey(), mode), new ResultCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                if (!isAlive()) return;
                List<Video> videoList = new ArrayList<>();
                if (videos != null && !videos.isEmpty()) {
                    // Old items are cleared only when a first page comes back non-empty, so a
                    // refresh that returns nothing keeps the current list.
                    if (page <= 1) {
                        adapter.clear();
                        clearPlayers();
                        currentPosition = -1;
                        binding.recyclerView.scrollToPosition(0);
                    }
                    videoList.addAll(videos);
                    // Drops null entries from the server list before they reach the adapter.
                    videoList.removeAll(Collections.singletonList(null));
                }
                onVideosLoaded(videoList);
            }

            @Override
            public void onError(Throwable error, boolean isEmpty) {
                if (!isAlive()) return;
                // Errors are treated like an empty result, which ends the refresh or load-more
                // spinner and may show the empty view.
                onVideosLoaded(new ArrayList<Video>());
            }
        });
    }

    public final void onVideosLoaded(List<Video> result) {
        markRandomVideos(result);
        // Both finish calls are made whichever gesture started the load; finishing the one that is
        // not running has no visible effect.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        updateEmptyState();
    }

    public final void markRandomVideos(List<Video> result) {
        // flags a random share of the loaded videos before adding them
        if (!result.isEmpty()) {
            if (Prefs.isRandomFlagEnabled()) {
                // The shuffled copy holds the same Video objects, so flags set through it show up
                // in result, which keeps its original order. Example: 10 videos with a ratio of
                // 0.3 gives flagCount 3, so three random videos are flagged.
                List<Video> videoList = new ArrayList<>(result);
                int size = videoList.size();
                Collections.shuffle(videoList);
                // min caps the count at the list size when the ratio is above 1.
                int flagCount = Math.min((int) (size * Prefs.getRandomFlagRatio()), size);
                for (int i = 0; i < size; i++) {
                    if (i < flagCount) {
                        videoList.get(i).setFlag(Video.FLAG_RANDOM);
                    }
                }
            }
            // Items are added whether or not flagging is enabled.
            adapter.addAll(result);
        }
    }

    public final void updateEmptyState() {
        hideLoading();
        // Any earlier empty view is removed first, so at most one is ever attached.
        if (emptyView != null) {
            binding.container.removeView(emptyView);
            emptyView = null;
        }
        // The empty view covers the whole container and is shown only when the adapter has no
        // items at all, not when just a later page came back empty.
        if (adapter.getItemCount() == 0) {
            emptyView = new EmptyRetryView(getActivity());
            emptyView.setBackgroundColor(Color.WHITE);
            emptyView.setText(getString(R.string.tip_no_videos));
            emptyView.setOnClickListener(this::onRetryClick);
            binding.container.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Retries with the current page value; page is not reset here.
     */
    private void onRetryClick(View v) {
        binding.container.removeView(emptyView);
        emptyView = null;
        showLoading();
        loadVideos();
    }

    public final void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) binding.loadingView.getDrawable()).start();
    }

    public final void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    public final void playAt(int pos) {
        // The holder comes from the first attached child, while the video data comes from pos.
        View child = binding.recyclerView.getChildAt(0);
        if (child == null) {
            return;
        }
        Video data = adapter.getItem(pos);
        RecyclerView.ViewHolder viewHolder = binding.recyclerView.getChildViewHolder(child);
        if (viewHolder instanceof TinyAdapter.TinyViewHolder) {
            currentHolder = (TinyAdapter.TinyViewHolder) viewHolder;
            currentVideo = data;
            playVideo(currentVideo, pos);
        }
    }

    public final void playVideo(Video video, int pos) {
        player = currentHolder.videoView;
        // The new player is added before pruning, so releaseInactivePlayers never releases the one
        // just chosen.
        activePlayers.add(player);
        releaseInactivePlayers(pos);
        // Without a play URL the view shows a preparing state and the URL is resolved
        // asynchronously. The view is captured now so the result goes to this page's player even
        // if paging continues.
        if (TextUtils.isEmpty(video.playUrl)) {
            player.showPreparing();
            TinyVideoView videoView = player;
            VideoRepository.parseUrl(video.pageUrl, url -> playUrl(pos, video, videoView, url));
        } else {
            // Playback is not started while the fragment is not resumed; onResume later resumes
            // the player instead.
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            player.start();
            video.status = Video.STATUS_WATCHED;
            PlayRecorder.savePlay(video);
            recordPlay(video);
        }
    }

    private void playUrl(int pos, Video video, TinyVideoView videoView, String url) {
        // Stored in the adapter so a rebind of this position reuses the resolved URL. The URL is
        // set even when playback is then skipped, e.g. when the user has paged on meanwhile.
        adapter.setUrl(url, pos);
        videoView.setUrl(url);
        // The callback may arrive after the user has left the fragment or paged on; comparing with
        // currentVideo stops an old result from starting playback.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED || video != currentVideo) {
            return;
        }
        player.start();
        video.status = Video.STATUS_WATCHED;
        // Saving the resolved URL on the video lets a later replay or download skip resolving it
        // again.
        video.playUrl = url;
        PlayRecorder.savePlay(video);
        recordPlay(video);
    }

    public final void recordPlay(Video video) {
        // Every play commits WallpaperUtils, but only flagged videos add their id first.
        boolean flagged = MediaUtils.isFlagged(video);
        TinyStats.onPlay(flagged);
        if (flagged) {
            WallpaperUtils.add(video.id);
        }
        WallpaperUtils.commit();
    }

    public final void releaseInactivePlayers(int pos) {
        Iterator<TinyVideoView> iterator = activePlayers.iterator();
        while (iterator.hasNext()) {
            TinyVideoView player = iterator.next();
            // Each player's tag is read as an int and compared with pos; a distance of 3 or more
            // releases it. Example: at pos 5, a player tagged 2 is released and one tagged 3 is
            // kept.
            int tag = (int) player.getTag();
            if (Math.abs(pos - tag) >= 3) {
                player.release();
                iterator.remove();
            }
        }
    }

    @Override
    public void onPageSlideState(int state) {
    }

    @Override
    public void onPageSlideOffset(int percent) {
    }
}
