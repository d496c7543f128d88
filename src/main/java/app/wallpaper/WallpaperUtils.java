package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.fun.mango.video.App;

import java.util.HashSet;
import java.util.Set;

/** The ids of flagged videos that were played, kept for the wallpaper. */
public class WallpaperUtils {
    private static final Set<String> pending = new HashSet<>();

    public static synchronized void add(String id) {
        pending.add(id);
    }

    public static synchronized void commit() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<>(prefs.getStringSet("ids", new HashSet<>()));
        ids.addAll(pending);
        pending.clear();
        prefs.edit().putStringSet("ids", ids).apply();
    }
}
