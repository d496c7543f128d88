package impl.core.novel.feature.host.task;

import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;

public final class TaskCleaner {

    /** Drops the results and events not yet handed to the main thread. */
    public static void clear() {
        NovelTaskUtils.MAIN.removeCallbacksAndMessages(null);
    }
}
