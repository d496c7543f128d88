package p.a.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the event bus library (obfuscated as p.a.a.c): c() the default bus, o register, q unregister,
 * k post. Posting calls each registered {@link l_2} method whose parameter takes the event, on the posting thread.
 */
public class c_2 {
    private static final c_2 DEFAULT = new c_2();
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

    public static c_2 c() {
        return DEFAULT;
    }

    public synchronized void o(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(l_2.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void q(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void k(Object event) {
        List<Map.Entry<Object, List<Method>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : entries) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
