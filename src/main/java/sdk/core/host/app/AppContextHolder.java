package sdk.core.host.app;

import android.content.Context;

/**
 * The Application context, set at app start.
 */
public class AppContextHolder {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
