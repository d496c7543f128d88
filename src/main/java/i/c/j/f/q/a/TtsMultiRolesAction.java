/*
 * Same reward-video unlock as its parent, given the roles data as the offer.
 */
package i.c.j.f.q.a;

import android.app.Activity;

import c.c.j.d0.j.g.a.n_2;

public class TtsMultiRolesAction extends TtsRewardVideoAction {
    public TtsMultiRolesAction(Activity activity, n_2 roles) {
        super(activity, roles);
    }
}
