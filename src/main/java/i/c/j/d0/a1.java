/*
 * A static flag shared across the process; it is not saved.
 */
package i.c.j.d0;

public class a1 {
    public static class a {
        /** A VIP purchase is pending; the charge popup starts clear. */
        public static boolean f;
    }
}
