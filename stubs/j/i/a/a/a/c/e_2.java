package j.i.a.a.a.c;

import j.i.a.a.a.a.f_2;

/** Stands in for the pull-to-refresh library's load-more listener (obfuscated as j.i.a.a.a.c.e). */
public interface e_2 {
    void c(f_2 refreshLayout);
}
