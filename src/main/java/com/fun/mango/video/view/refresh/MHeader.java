/*
 * A pull-to-refresh header for the refresh layout: one white centered label that shows the
 * refreshing text while the state is Refreshing and the pull text in every other state.
 */
package com.fun.mango.video.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.fun.mango.video.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;

    public MHeader(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Padding is in raw pixels.
        text.setPadding(0, 32, 0, 32);
        text.setTextColor(Color.WHITE);
        text.setText(R.string.refresh_pull);
        addView(text, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every state other than Refreshing, release-to-refresh and finished included, falls back
        // to the pull text.
        text.setText(newState == RefreshState.Refreshing ? R.string.refresh_running : R.string.refresh_pull);
    }
}
