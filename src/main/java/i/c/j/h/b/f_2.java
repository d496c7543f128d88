package i.c.j.h.b;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** The style of an activity's status bar and navigation bar. */
public class f_2 {
    private final Activity activity;
    private a_2 statusBar;
    private a_2 navigationBar;

    public f_2(Activity activity) {
        this.activity = activity;
    }

    public void o(a_2 style) {
        statusBar = style;
    }

    public void p(a_2 style) {
        navigationBar = style;
    }

    /** Puts the styles on the window. */
    public void a() {
        Window window = activity.getWindow();
        if (statusBar != null && statusBar.enabled) {
            window.setStatusBarColor(statusBar.color);
            if (statusBar.lightIcons) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (navigationBar != null && navigationBar.enabled) {
            window.setNavigationBarColor(navigationBar.color);
        }
    }

    public static class a_2 {
        public int mode;
        public int color;
        public boolean lightIcons;
        public boolean divider;
        public boolean enabled;

        public static class a_3 {
            private final a_2 style = new a_2();

            public a_3 i(int mode) {
                style.mode = mode;
                return this;
            }

            public a_3 k(int color) {
                style.color = color;
                return this;
            }

            public a_3 j(boolean lightIcons) {
                style.lightIcons = lightIcons;
                return this;
            }

            public a_3 g(boolean divider) {
                style.divider = divider;
                return this;
            }

            public a_3 h(boolean enabled) {
                style.enabled = enabled;
                return this;
            }

            public a_2 f() {
                return style;
            }
        }
    }
}
