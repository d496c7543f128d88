package sdk.core.novel.business.home;

import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;

/**
 * Home statistics shortcuts that fill the fixed fields of NovelRuntime.logEvent and leave the rest
 * null.
 */
public class NovelStat {
    public static void onEvent(String page, String value) {
        NovelRuntime.logEvent(null, "event", page, value, null, null, null);
    }

    public static void onTabShow(String from, int tabCode) {
        // The tab code is logged as its decimal text in the value field.
        NovelRuntime.logEvent(from, "show", "tab", String.valueOf(tabCode), null, null, null);
    }
}
