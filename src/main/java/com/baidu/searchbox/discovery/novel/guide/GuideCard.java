/*
 * Gives guide screens a 280dp white column centred in a full frame, plus helpers that append text,
 * a blue button or a close button to that column. Views appear in the order the helpers are
 * called.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A card centred on the guide overlay; its close button finishes the host, since back does nothing there. */
public class GuideCard extends FrameLayout {
    public final LinearLayout card;

    public GuideCard(Context context) {
        super(context);
        // dp scales by screen density; dp(16) at density 3.0 is 48 px.
        int pad = dp(16);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);
        addView(card, new LayoutParams(dp(280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public TextView text(CharSequence value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(0xFF333333);
        view.setPadding(0, dp(4), 0, dp(4));
        card.addView(view);
        return view;
    }

    public TextView button(CharSequence label, OnClickListener listener) {
        // A button is a 16sp text row that is recoloured and centred, so it takes its place in the
        // same column order.
        TextView view = text(label, 16);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF3C76FF);
        view.setOnClickListener(listener);
        return view;
    }

    public TextView close(CharSequence label) {
        // The view's context must be an Activity, or the cast fails when the button is tapped.
        return button(label, v -> ((Activity) getContext()).finish());
    }
}
