/*
 * Logs an error under a tag, with a stack trace of the call site.
 */
package impl.core.novel.reader.app;

import android.util.Log;

public final class NovelLog {

    public static void logError(String tag) {
        Log.e(tag, "error", new Throwable());
    }
}
