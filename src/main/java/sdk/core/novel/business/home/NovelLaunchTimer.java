package sdk.core.novel.business.home;

/**
 * Holds one shared startTime value that any code may read or write.
 */
public class NovelLaunchTimer {
    public static long startTime;
}
