/*
 * Keeps one process-wide context whose startActivity always adds FLAG_ACTIVITY_NEW_TASK.
 * setContext must run before getContext, which returns null until then.
 */
package sdk.core.host.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class AppContextHolder {
    private static Context sContext;

    public static void setContext(Context context) {
        // An activity started from outside an activity needs a task of its own.
        sContext = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    public static Context getContext() {
        return sContext;
    }
}
