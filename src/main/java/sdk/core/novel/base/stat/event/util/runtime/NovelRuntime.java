package sdk.core.novel.base.stat.event.util.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide runtime helpers: a pipe-joined statistics log line, a shared background pool, and
 * posting to the main thread.
 */
public class NovelRuntime {
    /**
     * The pool is cached, so idle threads are reused and new ones are created as needed. Its
     * threads are daemons named "novel" and do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "novel");
        thread.setDaemon(true);
        return thread;
    });

    public static void logEvent(String from, String type, String page, String value, String source, String ext, String id) {
        // Null arguments print as "null", so each line always holds seven fields.
        Log.i("NovelStat", from + "|" + type + "|" + page + "|" + value + "|" + source + "|" + ext + "|" + id);
    }

    public static void execute(Runnable task, String name, int priority) {
        EXECUTOR.execute(task);
    }

    public static void post(Runnable task) {
        // Queues the task on the main looper, so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
