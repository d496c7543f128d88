/*
 * Builds a centered, tappable error page in code: a message line above a text button, with day or
 * night colors chosen by setThemeMode. The constructor applies day colors; callers attach the
 * retry action to the button only.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NovelNetworkErrorView extends LinearLayout {
    private final TextView message;
    private final TextView button;

    public NovelNetworkErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, the view takes touches itself, so taps on its empty area do not reach
        // the views behind it.
        setClickable(true);
        message = new TextView(context);
        message.setText("网络不给力，请检查网络设置");
        addView(message);
        button = new TextView(context);
        button.setText("重新加载");
        // Padding values are raw pixels, not density-scaled.
        button.setPadding(40, 20, 40, 20);
        addView(button);
        setThemeMode(0);
    }

    /** 0: day, 2: night. */
    public void setThemeMode(int mode) {
        // Only mode 2 selects night colors; 0, 1 or any other value gets the day colors.
        boolean night = mode == 2;
        setBackgroundColor(night ? 0xff191919 : Color.WHITE);
        message.setTextColor(night ? 0xff999999 : 0xff666666);
        button.setTextColor(night ? 0xff3c76ff : 0xff1f66ff);
    }

    public void setTextButtonClickListener(View.OnClickListener listener) {
        // The listener is on the button alone, not on the whole view.
        button.setOnClickListener(listener);
    }
}
