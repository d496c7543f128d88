package i.c.j.d0;

import android.content.res.Configuration;

public class a0 {
    /** Whether the screen is upright. */
    public static boolean w0() {
        return i.c.c.a.AppRuntime.getAppContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
