/*
 * Gives the application context, taken from the app's single instance.
 */
package i.c.c.a;

import android.content.Context;

import com.fun.mango.video.App;

public class AppRuntime {
    /** The application context. */
    public static Context getAppContext() {
        return App.getInstance();
    }
}
