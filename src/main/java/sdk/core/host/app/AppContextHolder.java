package sdk.core.host.app;

import android.content.Context;

public class AppContextHolder {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
