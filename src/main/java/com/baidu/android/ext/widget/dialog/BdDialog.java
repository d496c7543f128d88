/*
 * Builds a simple dialog in code. Builder collects the title, message, buttons and a dismiss
 * listener, and show() passes itself to the constructor. The constructor lays out the message
 * above an evenly split button row, on the activity that ActivityTracker reports on top. A button
 * click runs its own listener first and then dismisses the dialog, which in turn fires the
 * builder's dismiss listener.
 */
package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import sdk.core.novel.framework.lifecycle.tracker.ActivityTracker;

/** A dialog with a title, a message and a row of buttons; a button runs its listener and closes the dialog. */
public class BdDialog extends Dialog {
    BdDialog(Activity activity, Builder builder) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
        setTitle(builder.title);
        // Sixteen density-independent pixels; at density 2.0 this is 32 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(activity);
        message.setText(builder.message);
        message.setTextColor(activity.getColor(R.color.novel_pos_guide_desc_color));
        root.addView(message);
        LinearLayout row = new LinearLayout(activity);
        for (ButtonItem button : builder.buttons) {
            TextView view = new TextView(activity);
            view.setText(button.text);
            view.setTextColor(activity.getColor(button.colorRes));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, 0);
            view.setOnClickListener(v -> {
                button.listener.onClick(v);
                dismiss();
            });
            // Width 0 with weight 1 gives every button an equal share of the row, for example a
            // third each for three buttons.
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
        setOnDismissListener(builder.onDismissListener);
    }

    /**
     * Title and dismiss listener are public fields set directly; message and buttons go through
     * the chainable setters, and buttons appear in the order they were added.
     */
    public static class Builder {
        public String title;
        public DialogInterface.OnDismissListener onDismissListener;
        String message;
        final List<ButtonItem> buttons = new ArrayList<>();

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder addButton(ButtonItem button) {
            buttons.add(button);
            return this;
        }

        /** Shows the dialog over the novel screen on top. */
        public void show() {
            // A new dialog is built on each call, so the same Builder can be shown more than once.
            new BdDialog(ActivityTracker.top(), this).show();
        }
    }

    /** A button: its text, its text colour resource and what a click does. */
    public static class ButtonItem {
        final String text;
        final int colorRes;
        final View.OnClickListener listener;

        public ButtonItem(String text, int colorRes, View.OnClickListener listener) {
            this.text = text;
            this.colorRes = colorRes;
            this.listener = listener;
        }
    }
}
