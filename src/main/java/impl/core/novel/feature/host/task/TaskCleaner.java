/*
 * Drops all pending work on the shared main handler, including undelivered events.
 */
package impl.core.novel.feature.host.task;

import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;

public final class TaskCleaner {

    public static void clear() {
        NovelTaskUtils.MAIN.removeCallbacksAndMessages(null);
    }
}
