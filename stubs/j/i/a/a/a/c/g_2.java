package j.i.a.a.a.c;

import j.i.a.a.a.a.f_2;

/** Stands in for the pull-to-refresh library's refresh listener (obfuscated as j.i.a.a.a.c.g). */
public interface g_2 {
    void a(f_2 refreshLayout);
}
