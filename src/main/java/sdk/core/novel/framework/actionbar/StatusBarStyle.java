/*
 * Keeps a day look and a night look for one activity's status bar and applies the one that fits
 * the current night mode. Looks are made with Config.Builder and stored through the two setters.
 * apply sets the window's status-bar color itself and passes the full-screen, translucent and
 * dark-text choices on to SystemBarUtils.apply. It reads the night mode on every call, so calling
 * it again after the mode changes switches looks.
 */
package sdk.core.novel.framework.actionbar;

import android.app.Activity;

import sdk.core.novel.adapter.mode.NightMode;
import sdk.core.novel.framework.common.SystemBarUtils;

public class StatusBarStyle {
    /**
     * Fields are package-private and are read only by the builder and apply. Any field not set
     * keeps its Java default, so a bare build() gives color 0 with every flag false.
     */
    public static class Config {
        int backgroundColor;
        boolean fullScreen;
        boolean translucent;
        boolean darkText;

        public static class Builder {
            private final Config config = new Config();

            public Builder setBackgroundColor(int color) {
                config.backgroundColor = color;
                return this;
            }

            public Builder setFullScreen(boolean fullScreen) {
                config.fullScreen = fullScreen;
                return this;
            }

            public Builder setTranslucent(boolean translucent) {
                config.translucent = translucent;
                return this;
            }

            public Builder setDarkText(boolean darkText) {
                config.darkText = darkText;
                return this;
            }

            /** A copy, so the builder can go on to make another config. */
            public Config build() {
                Config copy = new Config();
                copy.backgroundColor = config.backgroundColor;
                copy.fullScreen = config.fullScreen;
                copy.translucent = config.translucent;
                copy.darkText = config.darkText;
                return copy;
            }
        }
    }

    private final Activity activity;
    private Config dayConfig;
    private Config nightConfig;

    public StatusBarStyle(Activity activity) {
        this.activity = activity;
    }

    public void setDayConfig(Config config) {
        dayConfig = config;
    }

    public void setNightConfig(Config config) {
        nightConfig = config;
    }

    public void apply() {
        // At night a missing night config falls back to the day one; by day the night config is
        // never used.
        Config config = NightMode.isNightMode() && nightConfig != null ? nightConfig : dayConfig;
        // With neither config set, apply leaves the window untouched.
        if (config != null) {
            activity.getWindow().setStatusBarColor(config.backgroundColor);
            SystemBarUtils.apply(activity, config.fullScreen, config.translucent, config.darkText);
        }
    }
}
