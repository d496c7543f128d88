/*
 * Keeps one shared controller that other screens use to steer the reader: it holds an
 * orientation-lock flag, clears a read-aloud flag, and turns a lite-reader JSON command into a
 * chapter jump through NovelReaderLauncher. getInstance must run before the jump methods, because
 * it stores the context they use.
 */
package c.c.j.l0;

import android.content.Context;

import i.c.j.d0.u0;

import impl.core.novel.data.NovelReaderLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/** The controls the reader takes from other screens. */
public class ReaderController {
    private static ReaderController instance;
    public boolean orientationLocked;
    private Context context;

    /**
     * Each call swaps in the application context of the caller, so the singleton never keeps an
     * activity alive.
     */
    public static synchronized ReaderController getInstance(Context context) {
        if (instance == null) {
            instance = new ReaderController();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** A popup over the reader holds its orientation while it shows. */
    public void setOrientationLocked(boolean lock) {
        orientationLocked = lock;
    }

    /** Stops reading aloud. */
    public void stopTts() {
        u0.d = false;
    }

    /** A command for the lite reader. */
    public void runLiteCommand(String cmd, String json) {
        // Other commands are ignored. Malformed JSON is logged and dropped, and missing keys reach
        // jumpToChapter as empty strings from optString.
        if ("jump_chapter_for_lite".equals(cmd)) {
            try {
                JSONObject place = new JSONObject(json);
                jumpToChapter(place.optString("lastReadChapterId"), place.optString("chapterProgress"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Jumps to a chapter at a progress: the reader reopens its book there. */
    public void jumpToChapter(String chapterId, String progress) {
        NovelReaderLauncher.getInstance().jump(context, chapterId, progress);
    }
}
