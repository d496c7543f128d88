package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.fun.mango.video.App;
import com.fun.mango.video.R;

import java.util.UUID;

public class Prefs {
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void mark(String key) {
        prefs().edit().putBoolean(key, true).apply();
    }

    public static boolean isMarked(String key) {
        return prefs().getBoolean(key, false);
    }

    /** This install's key, made once; the video server pages its feed by it. */
    public static String getRequestKey() {
        String key = prefs().getString("request_key", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            prefs().edit().putString("request_key", key).apply();
        }
        return key;
    }

    public static boolean isRandomFlagEnabled() {
        return prefs().getBoolean("random_flag", false);
    }

    public static float getRandomFlagRatio() {
        return prefs().getFloat("random_flag_ratio", 0f);
    }

    public static String getServerUrl() {
        return prefs().getString("server_url", App.getInstance().getString(R.string.video_server_url));
    }
}
