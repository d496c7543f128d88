/*
 * Collects a status-bar and a navigation-bar style for one activity and puts them on its window
 * only when apply is called; styles are made with the nested builder.
 */
package i.c.j.h.b;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** The style of an activity's status bar and navigation bar. */
public class SystemBarConfig {
    private final Activity activity;
    /**
     * Null until set; a null or disabled style leaves that bar as it is.
     */
    private BarStyle statusBar;
    private BarStyle navigationBar;

    public SystemBarConfig(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarStyle(BarStyle style) {
        statusBar = style;
    }

    public void setNavigationBarStyle(BarStyle style) {
        navigationBar = style;
    }

    /** Puts the styles on the window. */
    public void apply() {
        Window window = activity.getWindow();
        if (statusBar != null && statusBar.enabled) {
            window.setStatusBarColor(statusBar.color);
            if (statusBar.lightIcons) {
                View decor = window.getDecorView();
                // The light-status-bar flag is only added here, never cleared, so applying a style
                // without light icons after one with them keeps the flag.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (navigationBar != null && navigationBar.enabled) {
            window.setNavigationBarColor(navigationBar.color);
        }
    }

    public static class BarStyle {
        public int mode;
        public int color;
        public boolean lightIcons;
        public boolean divider;
        public boolean enabled;

        public static class Builder {
            /**
             * One style per builder: build returns this same object, so setters called after build
             * still change the style already handed out.
             */
            private final BarStyle style = new BarStyle();

            public Builder setMode(int mode) {
                style.mode = mode;
                return this;
            }

            public Builder setColor(int color) {
                style.color = color;
                return this;
            }

            public Builder setLightIcons(boolean lightIcons) {
                style.lightIcons = lightIcons;
                return this;
            }

            public Builder setDivider(boolean divider) {
                style.divider = divider;
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                style.enabled = enabled;
                return this;
            }

            public BarStyle build() {
                return style;
            }
        }
    }
}
