package j.i.a.a.a.a;

/** Stands in for the pull-to-refresh library's layout handle (obfuscated as j.i.a.a.a.a.f), passed to its listeners. */
public interface f_2 {
}
