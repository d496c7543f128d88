/*
 * A grey loading label that pulses its alpha whenever it is made visible. setType switches between
 * two label texts, and the setVisibility override starts or stops the pulse so a hidden label
 * never keeps animating.
 */
package com.baidu.searchbox.noveladapter.loading;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class NovelBdShimmerViewWrapper extends TextView {

    public NovelBdShimmerViewWrapper(Context context) {
        super(context);
        setTextColor(0xff999999);
        setText("加载中…");
    }

    public void setType(int type) {
        // Type 1 selects the page-loading text; every other value falls back to the default text.
        setText(type == 1 ? "页面加载中…" : "加载中…");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each call with VISIBLE starts a fresh animation, replacing any running one; any other
        // state clears it.
        if (visibility == VISIBLE) {
            // Fades from fully opaque to 30% over 600 ms and back, repeating forever, so one full
            // pulse takes 1.2 s.
            Animation shimmer = new AlphaAnimation(1f, 0.3f);
            shimmer.setDuration(600);
            shimmer.setRepeatCount(Animation.INFINITE);
            shimmer.setRepeatMode(Animation.REVERSE);
            startAnimation(shimmer);
        } else {
            clearAnimation();
        }
    }
}
