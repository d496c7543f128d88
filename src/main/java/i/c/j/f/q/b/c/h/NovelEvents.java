/*
 * A static registry maps a key to one subscriber per event class; post hands an event to every
 * key's subscriber of its exact class, and unregister drops all of a key's subscriptions at once.
 * Stats are written as one comma-joined line.
 */
package i.c.j.f.q.b.c.h;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Event subscriptions by key and event type, and the stat events. */
public class NovelEvents {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final Map<Object, Map<Class<?>, Subscriber>> SUBSCRIBERS = new HashMap<>();

    public static void register(Object key, Class<?> type, Subscriber subscriber) {
        // A second register for the same key and type replaces the first.
        SUBSCRIBERS.computeIfAbsent(key, k -> new HashMap<>()).put(type, subscriber);
    }

    public static void unregister(Object key) {
        SUBSCRIBERS.remove(key);
    }

    /** Delivers the event to every subscriber of its type. */
    public static void post(Object event) {
        // Iterating over a copy lets a subscriber register or unregister keys during delivery
        // without breaking the loop.
        for (Map<Class<?>, Subscriber> subscribers : new ArrayList<>(SUBSCRIBERS.values())) {
            // Matching is by exact class, so a subclass event does not reach a superclass
            // subscriber; a null event throws here.
            Subscriber subscriber = subscribers.get(event.getClass());
            if (subscriber != null) {
                subscriber.onEvent(event);
            }
        }
    }

    public static void stat(String... values) {
        Log.i("NovelStat", TextUtils.join(",", values));
    }
}
