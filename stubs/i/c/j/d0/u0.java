package i.c.j.d0;

/** Stand-in for the text-to-speech engine's state, which can't be had here: whether it is reading aloud. */
public class u0 {
    public static boolean d;
}
