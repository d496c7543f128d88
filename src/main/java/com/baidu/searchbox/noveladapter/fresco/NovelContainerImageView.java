package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view the SDK's image loader fills.
 */
public class NovelContainerImageView extends ImageView {
    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
