/*
 * Joins two strings with null read as empty, so concat(null, "a") is "a" and the result is never
 * null.
 */
package sdk.lang.text.util;

public class StringUtils {
    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
