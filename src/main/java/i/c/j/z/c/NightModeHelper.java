/*
 * Asks the adapter layer whether night mode is on.
 */
package i.c.j.z.c;

import sdk.core.novel.adapter.mode.NightMode;

public class NightModeHelper {
    /** Whether night mode is on. */
    public static boolean isNightMode() {
        return NightMode.isNightMode();
    }
}
