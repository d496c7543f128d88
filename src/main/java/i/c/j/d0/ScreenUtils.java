/*
 * Reads the orientation from the application's current configuration.
 */
package i.c.j.d0;

import android.content.res.Configuration;

public class ScreenUtils {
    /** Whether the screen is upright. */
    public static boolean isPortrait() {
        // Anything but landscape, undefined included, counts as upright.
        return i.c.c.a.AppRuntime.getAppContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
