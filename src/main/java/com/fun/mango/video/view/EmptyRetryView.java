/*
 * A centered grey text view that is clickable as a whole, so taps land on it and not on the views
 * behind it.
 */
package com.fun.mango.video.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A full-screen message; the whole view takes the tap. */
public class EmptyRetryView extends TextView {
    public EmptyRetryView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF666666);
        // The unit of setTextSize(float) is scale-independent pixels.
        setTextSize(16);
        setClickable(true);
    }
}
