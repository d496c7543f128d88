/*
 * Shared start time, in wall-clock milliseconds, of the detail page load.
 */
package impl.core.novel.reader.app;

public final class NovelTimeStat {
    public static long detailStartTime;
}
