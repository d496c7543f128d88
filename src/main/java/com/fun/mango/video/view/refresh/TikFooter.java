/*
 * A load-more footer for the refresh layout, mirroring the header: one white centered label
 * showing the loading text during the Loading state and the pull text otherwise.
 */
package com.fun.mango.video.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.fun.mango.video.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class TikFooter extends SimpleComponent implements RefreshFooter {
    private final TextView text;

    public TikFooter(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Padding is in raw pixels.
        text.setPadding(0, 32, 0, 32);
        text.setTextColor(Color.WHITE);
        text.setText(R.string.load_more_pull);
        addView(text, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state other than Loading shows the pull text again.
        text.setText(newState == RefreshState.Loading ? R.string.load_more_running : R.string.load_more_pull);
    }
}
