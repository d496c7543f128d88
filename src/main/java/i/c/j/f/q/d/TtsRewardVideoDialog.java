/*
 * Builds the read-aloud reward-video offer dialog from the serialized offer in its arguments.
 */
package i.c.j.f.q.d;

import c.c.j.d0.j.g.a.o_2;
import i.c.j.f0.a.q0.d.GuideDialog;
import i.c.j.f0.a.t.g_2;

/** The offer to unlock reading aloud by watching a reward video. */
public class TtsRewardVideoDialog extends GuideDialog {
    public g_2 host;

    @Override
    protected String[] texts() {
        o_2 offer = (o_2) getArguments().getSerializable("ttsJiliData");
        // Offer fields a and b give the title and message; the confirm button is always there.
        return new String[]{offer.a, offer.b, "看视频免费听", "取消"};
    }

    @Override
    protected g_2 host() {
        return host;
    }
}
