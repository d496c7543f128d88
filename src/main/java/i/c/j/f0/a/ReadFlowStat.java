/*
 * Logs read-flow stat events as one line, prefixed with read_flow, under the NovelStat tag.
 */
package i.c.j.f0.a;

import android.util.Log;

public class ReadFlowStat {
    /** Logs a stat event of the read-flow (coupon) reminder. */
    public static void log(String type, String value) {
        Log.i("NovelStat", "read_flow," + type + "," + value);
    }
}
