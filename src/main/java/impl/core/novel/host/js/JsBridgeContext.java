package impl.core.novel.host.js;

import android.app.Activity;

/** The screen whose page a JS bridge serves. */
public class JsBridgeContext {
    public final String name;
    public final Activity activity;

    private JsBridgeContext(String name, Activity activity) {
        this.name = name;
        this.activity = activity;
    }

    public static JsBridgeContext create(String name, Activity activity) {
        return new JsBridgeContext(name, activity);
    }
}
