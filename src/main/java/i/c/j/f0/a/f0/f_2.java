package i.c.j.f0.a.f0;

public class f_2 {
    public static final f_2 a = new f_2();
    /** A book-list popup was shown in this run. */
    public boolean shown;

    public void a(boolean shown) {
        this.shown = shown;
    }
}
