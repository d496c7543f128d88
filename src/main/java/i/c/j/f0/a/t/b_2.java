/*
 * The ad-free purchase with no offer, so the default one is bought.
 */
package i.c.j.f0.a.t;

import android.app.Activity;

public class b_2 extends e_2 {
    public b_2(Activity activity) {
        super(activity, null);
    }
}
