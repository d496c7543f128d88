/*
 * An action bar inflated from novel_bd_action_bar, with a back button, a second left button, a
 * title, two right image slots and a bottom line. The constructor looks up every child once, so
 * the layout must contain all these ids. A tap on the left first button goes back through the
 * hosting Activity unless setLeftZoneOnClickListener replaces that listener. Taps on the bar
 * itself feed a two-tap detector that calls the OnDoubleClickListener; the setters only forward to
 * the matching child views.
 */
package com.baidu.searchbox.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class BdActionBar extends RelativeLayout {
    public interface OnDoubleClickListener {
        void onDoubleClick(View v);
    }

    private final View leftZone;
    private final TextView leftFirstView;
    private final TextView leftSecondView;
    private final TextView titleView;
    private final ImageView rightImgZone1;
    private final ImageView rightImgZone2;
    private final View bottomLine;
    private OnDoubleClickListener doubleClickListener;
    /**
     * Uptime of the last unmatched tap; 0 means the next tap starts a new pair.
     */
    private long lastClickTime;

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, so the lookups below must come after it.
        inflate(context, R.layout.novel_bd_action_bar, this);
        leftZone = findViewById(R.id.novel_bar_left_zone);
        leftFirstView = findViewById(R.id.novel_bar_left_first);
        leftSecondView = findViewById(R.id.novel_bar_left_second);
        titleView = findViewById(R.id.novel_bar_title);
        rightImgZone1 = findViewById(R.id.novel_bar_right_img1);
        rightImgZone2 = findViewById(R.id.novel_bar_right_img2);
        bottomLine = findViewById(R.id.novel_bar_bottom_line);
        leftFirstView.setOnClickListener(v -> {
            // Outside an Activity context the back button does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        // Two clicks on the bar within 300 ms make a double click.
        setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            // With taps at 1000 and 1200 ms the second fires onDoubleClick; resetting to 0 means a
            // third tap at 1400 ms starts a new pair instead of firing again. Without a listener
            // every tap just records its time.
            if (doubleClickListener != null && now - lastClickTime < 300) {
                lastClickTime = 0;
                doubleClickListener.onDoubleClick(v);
            } else {
                lastClickTime = now;
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Hides or shows the whole left zone, both left buttons included.
     */
    public void setLeftZonesVisibility(int visibility) {
        leftZone.setVisibility(visibility);
    }

    /**
     * Despite its name this sets the listener on the left first view only, replacing the default
     * back action.
     */
    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        leftFirstView.setOnClickListener(listener);
    }

    public void setLeftSecondViewClickListener(View.OnClickListener listener) {
        leftSecondView.setOnClickListener(listener);
    }

    public TextView getLeftFirstView() {
        return leftFirstView;
    }

    public TextView getLeftSecondView() {
        return leftSecondView;
    }

    public View getRightImgZone1() {
        return rightImgZone1;
    }

    public void setRightImgZone1ImageSrc(Drawable drawable) {
        rightImgZone1.setImageDrawable(drawable);
    }

    public void setRightImgZone1Visibility(int visibility) {
        rightImgZone1.setVisibility(visibility);
    }

    public void setRightImgZone1OnClickListener(View.OnClickListener listener) {
        rightImgZone1.setOnClickListener(listener);
    }

    public void setRightImgZone1ContentDes(CharSequence description) {
        rightImgZone1.setContentDescription(description);
    }

    public void setRightZone2ImageVisibility(int visibility) {
        rightImgZone2.setVisibility(visibility);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }
}
