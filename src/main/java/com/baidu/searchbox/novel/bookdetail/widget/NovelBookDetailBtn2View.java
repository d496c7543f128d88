/*
 * The two-button detail row as it is: shelf and read buttons with the parent's click handling.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NovelBookDetailBtn2View extends NovelBookDetailBtn2ExitTopView {

    public NovelBookDetailBtn2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
