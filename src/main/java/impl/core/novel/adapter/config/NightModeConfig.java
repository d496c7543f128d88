/*
 * Reports night mode by asking the adapter layer's setting.
 */
package impl.core.novel.adapter.config;

import sdk.core.novel.adapter.mode.NightMode;

public final class NightModeConfig {

    public static boolean isNightMode() {
        return NightMode.isNightMode();
    }
}
