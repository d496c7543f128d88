package app;

import app.util.Logger;

/** App events; kept in the log here. */
public class Analytics {
    public static void onEvent(String event) {
        Logger.d("Analytics", event);
    }
}
