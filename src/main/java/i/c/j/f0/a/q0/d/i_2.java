package i.c.j.f0.a.q0.d;

/** The ad-free privilege offered from the shelf's top notice. */
public class i_2 extends h_2 {
    public i_2(String json) {
        super(json);
    }
}
