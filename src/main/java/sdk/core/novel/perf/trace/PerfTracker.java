/*
 * Maps each key to one shared tracker, made on first lookup with name null and startTime 0;
 * callers fill in both fields.
 */
package sdk.core.novel.perf.trace;

import java.util.HashMap;
import java.util.Map;

public class PerfTracker {
    private static final Map<String, PerfTracker> TRACKERS = new HashMap<>();

    public String name;

    public long startTime;

    /**
     * Synchronized, so threads asking for the same key at once still share a single instance.
     */
    public static synchronized PerfTracker get(String key) {
        PerfTracker tracker = TRACKERS.get(key);
        if (tracker == null) {
            tracker = new PerfTracker();
            TRACKERS.put(key, tracker);
        }
        return tracker;
    }
}
