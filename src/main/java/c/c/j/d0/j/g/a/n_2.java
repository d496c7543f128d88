package c.c.j.d0.j.g.a;

import java.io.Serializable;

/** The voice roles of the multi-role read-aloud: a title and the role names. */
public class n_2 implements Serializable {
    public String a;
    public String[] b;

    public n_2(String title, String... roles) {
        this.a = title;
        this.b = roles;
    }
}
