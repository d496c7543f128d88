/*
 * Confirm action that buys the book_sale_bonus product, with no detail.
 */
package i.c.j.f0.a.t;

import android.app.Activity;

public class f_2 extends g_2 {
    public f_2(Activity activity) {
        super(activity);
    }

    @Override
    public void a() {
        buy("book_sale_bonus", null);
    }
}
