package i.c.j.f.q.a;

import android.app.Activity;

import c.c.j.d0.j.g.a.n_2;

public class e_2 extends d_2 {
    public e_2(Activity activity, n_2 roles) {
        super(activity, roles);
    }
}
