package impl.core.novel.data;

public final class NovelIdUtils {

    /** The book id in gid, or -1 when it is none. */
    public static long parseId(String gid) {
        try {
            return Long.parseLong(gid.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
