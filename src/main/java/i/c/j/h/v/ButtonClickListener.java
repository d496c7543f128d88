/*
 * Forwards each click to the wrapped listener, adding nothing of its own.
 */
package i.c.j.h.v;

import android.view.View;

/** Hands a dialog button's click on to a view click listener. */
public class ButtonClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
