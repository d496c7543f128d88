package i.c.j.f0.a.f0;

import android.content.Context;

public class n_2 {
    private static n_2 instance;
    public final Context a = i.c.c.a.b_2.o0();

    public static synchronized n_2 o() {
        if (instance == null) {
            instance = new n_2();
        }
        return instance;
    }
}
