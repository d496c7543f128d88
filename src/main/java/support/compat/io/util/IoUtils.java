/*
 * Closes a non-null Closeable and swallows any exception that close throws, so callers in cleanup
 * code need no try of their own.
 */
package support.compat.io.util;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
            // nothing to do about a failed close
        }
    }
}
