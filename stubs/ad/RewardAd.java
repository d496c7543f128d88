package ad;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the reward-video ad service, which can't be had here: it never has an ad to play. */
public final class RewardAd {
    private RewardAd() {
    }

    /** Plays a reward video for the reason given; answers whether it was watched to the end. */
    public static boolean show(Activity activity, Object reason) {
        Log.i("RewardAd", "no ad for " + reason);
        return false;
    }
}
