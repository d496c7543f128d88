package g.a.b.a;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after the delay. */
    public static void q0(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
