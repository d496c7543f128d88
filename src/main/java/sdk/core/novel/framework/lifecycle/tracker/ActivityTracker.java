/*
 * Keeps activities in registration order without duplicates, so the last one registered and still
 * present is top(). activities() returns a copy that callers can iterate while the list changes.
 */
package sdk.core.novel.framework.lifecycle.tracker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void register(Activity activity) {
        // Registering an activity that is already tracked doesn't move it to the end, so top() is
        // unchanged.
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static List<Activity> activities() {
        return new ArrayList<>(ACTIVITIES);
    }

    public static Activity top() {
        // An empty list gives null, which callers such as SystemBarUtils check.
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }
}
