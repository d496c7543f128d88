/*
 * Cancels every tracked background task, interrupting running ones, through NovelTaskUtils.
 */
package impl.core.novel.feature.host.task;

import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;

public final class ActTaskManager {

    public static void destroyTasks() {
        NovelTaskUtils.cancelTasks();
    }
}
