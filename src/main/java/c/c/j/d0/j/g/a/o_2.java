/*
 * Carries a title in a and the offer text in b, both set once by the constructor.
 */
package c.c.j.d0.j.g.a;

import java.io.Serializable;

/** What the read-aloud reward-video offer shows: a title and the offer text. */
public class o_2 implements Serializable {
    public String a;
    public String b;

    public o_2(String title, String desc) {
        this.a = title;
        this.b = desc;
    }
}
