/*
 * An ImageView subclass that adds nothing beyond the two standard constructors.
 */
package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NovelContainerImageView extends ImageView {
    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
