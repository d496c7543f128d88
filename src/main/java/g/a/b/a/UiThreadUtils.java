/*
 * Posts delayed tasks to the main thread through one handler, made on the main looper when the
 * class loads.
 */
package g.a.b.a;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after the delay. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
