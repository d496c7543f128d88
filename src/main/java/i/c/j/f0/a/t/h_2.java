/*
 * Confirm action that buys the read_privilege_31_day product.
 */
package i.c.j.f0.a.t;

import android.app.Activity;

public class h_2 extends g_2 {
    public h_2(Activity activity) {
        super(activity);
    }

    @Override
    public void a() {
        buy("read_privilege_31_day", null);
    }
}
