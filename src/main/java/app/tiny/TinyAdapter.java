package app.tiny;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fun.mango.video.R;
import com.fun.mango.video.entity.Video;
import com.fun.mango.video.player.custom.ui.TinyVideoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callback.ItemClickCallback;
import app.callback.TouchCallback;

/** One full page a video; each page's player is tagged with its Integer position. */
public class TinyAdapter extends RecyclerView.Adapter<TinyAdapter.TinyViewHolder> {
    private final Context context;
    private final TouchCallback<MotionEvent> touchCallback;
    private final List<Video> videos = new ArrayList<>();
    private final Set<TinyVideoView> players = new HashSet<>();
    private ItemClickCallback<Video> itemClickCallback;
    private boolean wallpaperSupported = true;

    public TinyAdapter(Context context, TouchCallback<MotionEvent> touchCallback) {
        this.context = context;
        this.touchCallback = touchCallback;
    }

    public void setOnItemClickCallback(ItemClickCallback<Video> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setWallpaperSupported(boolean wallpaperSupported) {
        this.wallpaperSupported = wallpaperSupported;
    }

    @Override
    public TinyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TinyViewHolder holder = new TinyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiny, parent, false));
        players.add(holder.videoView);
        // a tap on the video (a drag goes to the pager, which cancels the touch)
        holder.videoView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && touchCallback != null) touchCallback.onTouch(event);
            return true;
        });
        View.OnClickListener click = v -> {
            int position = holder.getAdapterPosition();
            if (itemClickCallback != null && position != RecyclerView.NO_POSITION) {
                itemClickCallback.onItemClick(v, videos.get(position), position);
            }
        };
        holder.itemView.findViewById(R.id.tiny_screen).setOnClickListener(click);
        View wallpaper = holder.itemView.findViewById(R.id.wallpaper_set);
        wallpaper.setOnClickListener(click);
        wallpaper.setVisibility(wallpaperSupported ? View.VISIBLE : View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(TinyViewHolder holder, int position) {
        Video video = videos.get(position);
        holder.videoView.setTag(position);
        holder.videoView.setUrl(TextUtils.isEmpty(video.playUrl) ? null : video.playUrl);
        holder.likeView.setCompoundDrawablesWithIntrinsicBounds(0, video.liked ? R.drawable.ic_like_selected : R.drawable.ic_like, 0, 0);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /** Keeps the page as it is: a rebind would restart its player. */
    public void updateItem(int position, Video video) {
        videos.set(position, video);
    }

    public void setUrl(String url, int position) {
        videos.get(position).playUrl = url;
    }

    public Video getItem(int position) {
        return videos.get(position);
    }

    public void clear() {
        videos.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Video> list) {
        int start = videos.size();
        videos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void releasePlayers() {
        for (TinyVideoView player : players) {
            player.release();
        }
    }

    public static class TinyViewHolder extends RecyclerView.ViewHolder {
        public final TinyVideoView videoView;
        public final TextView likeView;
        public final View tipView;

        public TinyViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.tiny_video);
            likeView = itemView.findViewById(R.id.tiny_like);
            tipView = itemView.findViewById(R.id.tiny_tip);
        }
    }
}
