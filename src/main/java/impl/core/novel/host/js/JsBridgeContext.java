/*
 * Immutable pair of a bridge name and its host activity, built through create; bridge objects such
 * as NovelDetailJSCallback use the activity to reach the UI thread.
 */
package impl.core.novel.host.js;

import android.app.Activity;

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
