/*
 * Confirm action that buys the free_ad product, passing the offer JSON on as it was given.
 */
package i.c.j.f0.a.t;

import android.app.Activity;

/** Buys the ad-free privilege on the offer of the JSON (none: the reader's default offer). */
public class e_2 extends g_2 {
    private final String offer;

    public e_2(Activity activity, String offer) {
        super(activity);
        this.offer = offer;
    }

    @Override
    public void a() {
        // A null offer is passed on as null.
        buy("free_ad", offer);
    }
}
