package i.c.j.h.i;

public class b_2 {
    /** Adds the common parameters to a page url. */
    public static String c0(String url) {
        return url + (url.contains("?") ? "&" : "?") + "os=android";
    }
}
