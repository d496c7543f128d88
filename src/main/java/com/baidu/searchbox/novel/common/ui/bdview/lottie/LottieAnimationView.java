/*
 * An ImageView with only the XML-inflation constructor, so it can be declared in layouts but
 * cannot be built from a context alone.
 */
package com.baidu.searchbox.novel.common.ui.bdview.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows an animation's picture; the animations themselves are not played here. */
public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
