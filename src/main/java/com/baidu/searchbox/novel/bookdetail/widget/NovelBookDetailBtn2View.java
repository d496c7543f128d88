package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The free-book buttons for a toolbar at the bottom. */
public class NovelBookDetailBtn2View extends NovelBookDetailBtn2ExitTopView {

    public NovelBookDetailBtn2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
