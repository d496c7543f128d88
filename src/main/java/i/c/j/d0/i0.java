/*
 * Keeps the user's free-reading kind in a static field and logs privilege stats, each line
 * prefixed with privilege.
 */
package i.c.j.d0;

import android.util.Log;

public class i0 {
    /** The free-reading kind of the user: "7daysfree", "membership" or none. */
    public static String a;

    /** Logs a stat event of the reading privileges. */
    public static void l(String type, String page, String value) {
        Log.i("NovelStat", "privilege," + type + "," + page + "," + value);
    }
}
