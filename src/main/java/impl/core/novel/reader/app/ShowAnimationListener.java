/*
 * Animation listener that acts only at the animation's end, and only if the activity has a tab
 * host.
 */
package impl.core.novel.reader.app;

import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/** Gives the catalog panel the focus once it has slid up, so BACK goes to it. */
public class ShowAnimationListener implements Animation.AnimationListener {
    private final DiscoveryNovelDetailActivity activity;

    public ShowAnimationListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Focus is requested after the slide has finished rather than when it starts; a missing
        // tab host is skipped.
        if (activity.pagerTabHost != null) {
            activity.pagerTabHost.requestFocus();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
