package i.c.j.z.c;

import sdk.core.novel.adapter.mode.NightMode;

public class b_2 {
    /** Whether night mode is on. */
    public static boolean o() {
        return NightMode.isNightMode();
    }
}
