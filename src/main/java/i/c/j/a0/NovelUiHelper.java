/*
 * Small view helpers: showing a named animation through the loader, and writing stat events as one
 * comma-joined log line.
 */
package i.c.j.a0;

import android.util.Log;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import i.c.j.f0.a.k0.LottieLoader;

public class NovelUiHelper {
    /** Shows the animation file (with its image folder) in the view. */
    public static void playLottie(LottieAnimationView view, String json, String imagesDir, float speed, int repeat, int delay,
                                  Object listener) {
        // Only the view and the name reach the loader, which looks the name up as a drawable
        // resource.
        new LottieLoader().load(view.getContext(), view.getResources(), view, json);
    }

    /** Logs a stat event: id, type, page, value. */
    public static void stat(String id, String type, String page, String value) {
        Log.i("NovelStat", id + "," + type + "," + page + "," + value);
    }
}
