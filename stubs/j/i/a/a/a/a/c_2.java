package j.i.a.a.a.a;

/** Stands in for the pull-to-refresh library's footer type (obfuscated as j.i.a.a.a.a.c); the footer is a View. */
public interface c_2 {
    /** true while the layout loads more, false once it is back at rest. */
    void onStateChanged(boolean active);
}
