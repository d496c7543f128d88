/*
 * Holds nothing but the nested Flavor enum with its two constants.
 */
package c.c.j.l;

public class HostInfo {
    /** The host flavours. */
    public enum Flavor {
        WANGMENG, BAIDU
    }
}
