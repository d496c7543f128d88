package j.i.a.a.a.a;

/** Stands in for the pull-to-refresh library's header type (obfuscated as j.i.a.a.a.a.d); the header is a View. */
public interface d_2 {
    /** true while the layout refreshes, false once it is back at rest. */
    void onStateChanged(boolean active);
}
