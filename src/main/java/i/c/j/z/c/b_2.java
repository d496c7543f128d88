package i.c.j.z.c;

public class b_2 {
    public static boolean night;

    /** Whether night mode is on. */
    public static boolean o() {
        return night;
    }
}
