/*
 * Confirm action of the read-aloud dialogs: shows a reward video for the offer, or a short toast
 * when none can be shown.
 */
package i.c.j.f.q.a;

import android.app.Activity;
import android.widget.Toast;

import java.io.Serializable;

import ad.RewardAd;
import i.c.j.f0.a.t.g_2;

/** Plays a reward video to unlock reading aloud. */
public class TtsRewardVideoAction extends g_2 {
    private final Serializable offer;

    public TtsRewardVideoAction(Activity activity, Serializable offer) {
        super(activity);
        this.offer = offer;
    }

    @Override
    public void a() {
        // The host activity in field a is both the ad's context and the toast's.
        if (!RewardAd.show(a, offer)) {
            Toast.makeText(a, "暂无可观看的视频", Toast.LENGTH_SHORT).show();
        }
    }
}
