package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog in an activity of its own, since its builder has no context: the builder starts it from the application
 * context and hands itself over. A button runs its listener and closes the dialog; closing runs the dismiss listener.
 */
public class BdDialog extends Activity implements DialogInterface {
    static Builder pending;
    private Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = pending;
        pending = null;
        if (builder == null) {
            finish();
            return;
        }
        setTitle(builder.b);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(this);
        message.setText(builder.message);
        root.addView(message);
        LinearLayout row = new LinearLayout(this);
        for (a_2 button : builder.buttons) {
            TextView view = new TextView(this);
            view.setText(button.text);
            view.setTextColor(getColor(button.colorRes));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, 0);
            view.setOnClickListener(v -> {
                button.listener.onClick(v);
                dismiss();
            });
            row.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        if (builder != null && builder.j != null) {
            DialogInterface.OnDismissListener listener = builder.j;
            builder.j = null;
            listener.onDismiss(this);
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    public static class Builder {
        /** The title. */
        public String b;
        public DialogInterface.OnDismissListener j;
        String message;
        final List<a_2> buttons = new ArrayList<>();

        public Builder b(String message) {
            this.message = message;
            return this;
        }

        public Builder a(a_2 button) {
            buttons.add(button);
            return this;
        }

        public void d() {
            pending = this;
            android.content.Context context = i.c.c.a.b_2.o0();
            context.startActivity(new Intent(context, BdDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** A button: its text, its text colour resource and what a click does. */
    public static class a_2 {
        final String text;
        final int colorRes;
        final View.OnClickListener listener;

        public a_2(String text, int colorRes, View.OnClickListener listener) {
            this.text = text;
            this.colorRes = colorRes;
            this.listener = listener;
        }
    }
}
