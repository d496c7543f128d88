/*
 * Holds the reward kind in a and its amount in b, both as strings.
 */
package c.c.j.p0.j1;

import java.io.Serializable;

/** What a watched reward ad gave: a = "time" (b seconds free) or "chapter" (b free chapters). */
public class f_2 implements Serializable {
    public String a;
    public String b;

    public f_2(String kind, String amount) {
        this.a = kind;
        this.b = amount;
    }
}
