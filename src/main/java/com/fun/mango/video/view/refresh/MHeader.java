package com.fun.mango.video.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fun.mango.video.R;

import j.i.a.a.a.a.d_2;

public class MHeader extends TextView implements d_2 {
    public MHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 32, 0, 32);
        setTextColor(0xFFFFFFFF);
        onStateChanged(false);
    }

    @Override
    public void onStateChanged(boolean active) {
        setText(active ? R.string.refresh_running : R.string.refresh_pull);
    }
}
