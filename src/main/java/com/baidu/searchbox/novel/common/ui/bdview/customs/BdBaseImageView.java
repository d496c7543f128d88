/*
 * A plain ImageView subclass that offers the code and XML-inflation constructors and adds no
 * behaviour.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BdBaseImageView extends ImageView {
    public BdBaseImageView(Context context) {
        super(context);
    }

    public BdBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
