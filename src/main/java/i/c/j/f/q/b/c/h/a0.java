package i.c.j.f.q.b.c.h;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Event subscriptions by key and event type, and the stat events. */
public class a0 {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final Map<Object, Map<Class<?>, Subscriber>> SUBSCRIBERS = new HashMap<>();

    public static void m(Object key, Class<?> type, Subscriber subscriber) {
        SUBSCRIBERS.computeIfAbsent(key, k -> new HashMap<>()).put(type, subscriber);
    }

    public static void C(Object key) {
        SUBSCRIBERS.remove(key);
    }

    /** Delivers the event to every subscriber of its type. */
    public static void post(Object event) {
        for (Map<Class<?>, Subscriber> subscribers : new ArrayList<>(SUBSCRIBERS.values())) {
            Subscriber subscriber = subscribers.get(event.getClass());
            if (subscriber != null) {
                subscriber.onEvent(event);
            }
        }
    }

    private static void log(String... values) {
        Log.i("NovelStat", TextUtils.join(",", values));
    }

    public static void r(String... values) {
        log(values);
    }

    public static void K(String... values) {
        log(values);
    }

    public static void M(String... values) {
        log(values);
    }

    public static void J(String... values) {
        log(values);
    }

    public static void I(String... values) {
        log(values);
    }

    public static void E(String... values) {
        log(values);
    }
}
