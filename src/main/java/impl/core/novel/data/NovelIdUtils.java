/*
 * Turns a book gid into a number.
 */
package impl.core.novel.data;

public final class NovelIdUtils {

    public static long parseId(String gid) {
        try {
            // " 42 " gives 42; null, empty or non-numeric text gives -1.
            return Long.parseLong(gid.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
