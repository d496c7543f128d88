/*
 * Plain horizontal row that NovelPagerTabHost fills; OnCloseListener is what the host's close
 * button calls.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.widget.LinearLayout;

public class NovelPagerTabBar extends LinearLayout {

    public interface OnCloseListener {
        void onClose();
    }

    public NovelPagerTabBar(Context context) {
        super(context);
    }
}
