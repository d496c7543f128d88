package app.record;

import android.content.Context;

import com.fun.mango.video.App;
import com.fun.mango.video.entity.Video;

/** The play, like, download and wallpaper history: one record a kind and video, with its time. */
public class PlayRecorder {
    public static void savePlay(Video video) {
        save("play", video);
    }

    public static void saveLike(Video video) {
        save("like", video);
    }

    public static void saveDownload(Video video) {
        save("download", video);
    }

    public static void saveWallpaper(Video video) {
        save("wallpaper", video);
    }

    private static void save(String kind, Video video) {
        App.getInstance().getSharedPreferences("records", Context.MODE_PRIVATE).edit()
                .putLong(kind + ":" + video.id, System.currentTimeMillis()).apply();
    }
}
