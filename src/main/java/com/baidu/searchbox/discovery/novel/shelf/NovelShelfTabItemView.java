package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import sdk.core.novel.base.ui.widget.tab.item.TabItem;
import sdk.core.novel.resource.utils.NovelResources;

public class NovelShelfTabItemView extends LinearLayout {
    private final TabItem item;
    private final ImageView icon;
    private final TextView title;
    private final View redDot;

    public NovelShelfTabItemView(Context context, TabItem item) {
        super(context);
        this.item = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.novel_dimens_24dp);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setText(item.title);
        redDot = new View(context);
        redDot.setBackgroundResource(R.drawable.bdreader_actionbar_person_red_dot);
        redDot.setVisibility(GONE);
        addView(icon, size, size);
        addView(title);
        addView(redDot, size / 4, size / 4);
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    public void refresh() {
        // The super constructor may set the state before the fields are.
        if (item != null) {
            icon.setImageDrawable(NovelResources.getDrawable(isSelected() ? item.selectedIcon : item.icon));
            title.setTextColor(NovelResources.getColor(isSelected() ? item.selectedTextColor : item.textColor));
        }
    }

    public void hideRedDot() {
        redDot.setVisibility(GONE);
    }
}
