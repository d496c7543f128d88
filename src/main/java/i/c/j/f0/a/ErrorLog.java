/*
 * Writes one error-level log line saying that the tagged step failed.
 */
package i.c.j.f0.a;

import android.util.Log;

public class ErrorLog {
    public static void logFailure(String tag) {
        Log.e(tag, "failed");
    }
}
