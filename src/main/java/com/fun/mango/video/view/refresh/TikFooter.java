package com.fun.mango.video.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fun.mango.video.R;

import j.i.a.a.a.a.c_2;

public class TikFooter extends TextView implements c_2 {
    public TikFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 32, 0, 32);
        setTextColor(0xFFFFFFFF);
        onStateChanged(false);
    }

    @Override
    public void onStateChanged(boolean active) {
        setText(active ? R.string.load_more_running : R.string.load_more_pull);
    }
}
