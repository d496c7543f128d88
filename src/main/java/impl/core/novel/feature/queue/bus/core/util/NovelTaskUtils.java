/*
 * Keeps a process-wide registry of event callbacks, keyed first by subscriber and then by event
 * class, and delivers posted events on the main thread. It also runs Runnables on a pool of daemon
 * threads and keeps their futures so that all of them can be cancelled at once. All access to the
 * registry and to the task list is synchronized on the class.
 */
package impl.core.novel.feature.queue.bus.core.util;

import android.os.Handler;
import android.os.Looper;

import impl.core.novel.host.event.EventCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's event bus (one callback per subscriber and event class) and its background tasks. */
public final class NovelTaskUtils {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered, so an event reaches subscribers in the order they first registered.
     */
    private static final Map<Object, Map<Class<?>, EventCallback>> SUBSCRIBERS = new LinkedHashMap<>();
    /**
     * Daemon threads never keep the process alive; the cached pool creates threads on demand and
     * reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "novel-task");
        thread.setDaemon(true);
        return thread;
    });
    private static final List<Future<?>> TASKS = new ArrayList<>();

    /**
     * A second registration for the same subscriber and event class replaces the first callback.
     */
    public static synchronized void register(Object subscriber, Class<?> eventType, EventCallback callback) {
        callback.subscriber = subscriber;
        SUBSCRIBERS.computeIfAbsent(subscriber, key -> new LinkedHashMap<>()).put(eventType, callback);
    }

    /** Drops a subscriber with all its callbacks, or a single callback. */
    public static synchronized void unregister(Object subscriberOrCallback) {
        // Removing by key handles a subscriber; the loop handles a callback by removing it from
        // each subscriber's map where it is present.
        SUBSCRIBERS.remove(subscriberOrCallback);
        for (Map<Class<?>, EventCallback> callbacks : SUBSCRIBERS.values()) {
            callbacks.values().remove(subscriberOrCallback);
        }
    }

    public static void post(final Object event) {
        MAIN.post(() -> {
            // Matching callbacks are copied under the lock and invoked outside it, so a callback
            // may register or unregister during delivery without a concurrent modification error.
            List<EventCallback> targets = new ArrayList<>();
            synchronized (NovelTaskUtils.class) {
                for (Map<Class<?>, EventCallback> callbacks : SUBSCRIBERS.values()) {
                    // Lookup uses the exact class, so a subclass event does not reach a callback
                    // registered for its superclass.
                    EventCallback callback = callbacks.get(event.getClass());
                    if (callback != null) {
                        targets.add(callback);
                    }
                }
            }
            for (EventCallback callback : targets) {
                callback.onEvent(event);
            }
        });
    }

    public static synchronized void runTask(Runnable task, String name, int type) {
        // Finished futures are pruned first so that the list does not grow with every task.
        for (Iterator<Future<?>> it = TASKS.iterator(); it.hasNext(); ) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
        TASKS.add(EXECUTOR.submit(task));
    }

    public static synchronized void cancelTasks() {
        for (Future<?> task : TASKS) {
            // Passing true interrupts tasks already running; tasks not yet started never run.
            task.cancel(true);
        }
        TASKS.clear();
    }

    public static byte[] encode(String data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform's default charset.
            return data.getBytes();
        }
    }
}
