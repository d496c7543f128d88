/*
 * Animation listener that removes the activity's pagerTabHost from the layout once the hide
 * animation ends.
 */
package impl.core.novel.reader.app;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class HideAnimationListener implements Animation.AnimationListener {
    private final DiscoveryNovelDetailActivity activity;

    public HideAnimationListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding at the end, not the start, lets the animation play on a visible view; a missing
        // tab host is skipped.
        if (activity.pagerTabHost != null) {
            activity.pagerTabHost.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
