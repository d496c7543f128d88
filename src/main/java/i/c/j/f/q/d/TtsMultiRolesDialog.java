/*
 * Builds the multi-role read-aloud dialog's texts from its fragment arguments.
 */
package i.c.j.f.q.d;

import android.text.TextUtils;

import c.c.j.d0.j.g.a.n_2;
import i.c.j.f0.a.q0.d.GuideDialog;
import i.c.j.f0.a.t.g_2;

/** The voice roles of the multi-role read-aloud; unlocking by a reward video only when it may be offered. */
public class TtsMultiRolesDialog extends GuideDialog {
    public g_2 host;

    @Override
    protected String[] texts() {
        n_2 roles = (n_2) getArguments().getSerializable("ttsMultiRolesInfoData");
        boolean rewardAd = getArguments().getBoolean("canShowRewardAd");
        // With roles.b holding x and y the message reads 可选音色：x、y; when canShowRewardAd is false
        // the confirm entry is null and only the close button shows.
        return new String[]{roles.a, "可选音色：" + TextUtils.join("、", roles.b), rewardAd ? "看视频解锁" : null, "知道了"};
    }

    @Override
    protected g_2 host() {
        return host;
    }
}
