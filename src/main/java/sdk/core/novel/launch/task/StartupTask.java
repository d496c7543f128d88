/*
 * When run, logs the time since the "access_bookshelf" tracker's start as a perf event, then has
 * the tab-fragment registry load its config.
 */
package sdk.core.novel.launch.task;

import android.os.SystemClock;

import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;
import sdk.core.novel.business.home.fragment.registry.TabFragmentRegistry;
import sdk.core.novel.perf.trace.PerfTracker;

public class StartupTask implements Runnable {
    @Override
    public void run() {
        PerfTracker trace = PerfTracker.get("access_bookshelf");
        // The value is uptime minus startTime: a start of 1200 and a current uptime of 1500 logs
        // "300". A tracker nobody started has startTime 0 and name null.
        NovelRuntime.logEvent(null, "perf", trace.name, String.valueOf(SystemClock.uptimeMillis() - trace.startTime), null, null, null);
        TabFragmentRegistry.getInstance().loadConfig();
    }
}
