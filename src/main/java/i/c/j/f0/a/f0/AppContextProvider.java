/*
 * Lazily made singleton holding the application context.
 */
package i.c.j.f0.a.f0;

import android.content.Context;

public class AppContextProvider {
    private static AppContextProvider instance;
    public final Context context = i.c.c.a.AppRuntime.getAppContext();

    /**
     * Synchronized, so concurrent first calls still make only one instance; the context is read
     * once, when it is made.
     */
    public static synchronized AppContextProvider getInstance() {
        if (instance == null) {
            instance = new AppContextProvider();
        }
        return instance;
    }
}
