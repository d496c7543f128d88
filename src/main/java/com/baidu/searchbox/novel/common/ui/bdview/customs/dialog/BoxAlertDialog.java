/*
 * Builds a vertical dialog in code: title, message, an optional caller view, then a row with a
 * negative and a positive button that share the width. The Builder only records values, and the
 * dialog keeps a reference to that same builder. bind copies the builder's current values into the
 * views at construction and again on every show. Clicking either button looks up the matching
 * builder listener, calls it with this dialog and the button constant, then dismisses.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/** A dialog with a title, a message or a view of its own, and a negative and a positive button. */
public class BoxAlertDialog extends BaseDialog {
    private final Builder builder;
    private final TextView title;
    private final TextView message;
    private final FrameLayout custom;
    private final TextView negative;
    private final TextView positive;

    BoxAlertDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        // Converts 16dp to pixels and truncates; at density 2.75 this gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        // The dialog is light whatever the screen's theme, so its text takes the light-theme colours.
        title.setTextColor(context.getColor(R.color.novel_pos_guide_title_color));
        message = new TextView(context);
        message.setTextColor(context.getColor(R.color.novel_pos_guide_desc_color));
        // Gives the message a fixed id so it can be found with findViewById.
        message.setId(R.id.dialog_message);
        message.setPadding(0, pad, 0, pad);
        // Holds the builder's own view when one is set and stays empty otherwise.
        custom = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it takes the start of the row and positive the
        // end.
        negative = button(buttons, DialogInterface.BUTTON_NEGATIVE);
        positive = button(buttons, DialogInterface.BUTTON_POSITIVE);
        root.addView(title);
        root.addView(message);
        root.addView(custom);
        root.addView(buttons);
        setContentView(root);
        // This first bind means create() alone already yields filled-in views, before any show.
        bind();
    }

    private TextView button(LinearLayout row, int which) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setPadding(0, 24, 0, 24);
        // a button runs its listener, then closes the dialog
        view.setOnClickListener(v -> {
            // The listener is looked up at click time, so a listener set on the builder after
            // creation is still the one called.
            DialogInterface.OnClickListener listener = which == BUTTON_POSITIVE ? builder.positiveListener : builder.negativeListener;
            if (listener != null) {
                listener.onClick(this, which);
            }
            // The dismiss happens whether or not a listener was set.
            dismiss();
        });
        // Zero width with weight 1 gives each visible button an equal share. A GONE button takes
        // no space, so a single button fills the whole row.
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** Takes what the builder holds now: buttons may be set after {@link Builder#create()}. */
    private void bind() {
        title.setText(builder.title);
        message.setText(builder.message);
        // A null message removes the message view from the layout entirely instead of leaving a
        // blank gap.
        message.setVisibility(builder.message == null ? View.GONE : View.VISIBLE);
        // The view is added only while it has no parent, so a second bind does not try to add it
        // again; adding a view that already has a parent would throw.
        if (builder.view != null && builder.view.getParent() == null) {
            custom.addView(builder.view);
        }
        negative.setText(builder.negativeText);
        // A button with null text is GONE, so when both texts are null the row shows nothing.
        negative.setVisibility(builder.negativeText == null ? View.GONE : View.VISIBLE);
        positive.setText(builder.positiveText);
        positive.setVisibility(builder.positiveText == null ? View.GONE : View.VISIBLE);
        // Only the positive button gets a colour; the negative keeps the TextView's default.
        positive.setTextColor(builder.positiveColor);
        setCancelable(builder.cancelable);
        // Only a non-null listener is set here, so a null on the builder leaves any earlier
        // dismiss listener in place.
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    @Override
    public void show() {
        // Binding again before showing picks up builder changes made since the last bind.
        bind();
        super.show();
    }

    /**
     * Collects settings for a dialog, and each setter returns the builder for chaining. Defaults:
     * the dialog is cancelable and the positive text is 0xFF3C76FF, with no title, message, view
     * or buttons.
     */
    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence message;
        View view;
        CharSequence positiveText;
        CharSequence negativeText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        int positiveColor = 0xFF3C76FF;
        boolean cancelable = true;
        DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            // Resource overloads resolve the text through the builder's context when called, not
            // when the dialog is built.
            return setTitle(context.getText(titleRes));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textRes), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textRes), listener);
        }

        public Builder setPositiveTextColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder setPositiveTextColorRes(int colorRes) {
            // The colour is resolved to an int now with the builder's context.
            return setPositiveTextColor(context.getColor(colorRes));
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public BoxAlertDialog create() {
            // Each call makes a new dialog that shares this builder, so later setter calls reach
            // every dialog made from it the next time that dialog is shown.
            return new BoxAlertDialog(this);
        }

        /**
         * Shortcut for create followed by show; it returns the dialog now showing.
         */
        public BoxAlertDialog show() {
            BoxAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
