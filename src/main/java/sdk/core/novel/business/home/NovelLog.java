package sdk.core.novel.business.home;

import android.util.Log;

/**
 * Forwards debug messages with their tag to Android's Log.d.
 */
public class NovelLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
