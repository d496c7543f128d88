/*
 * Forwards each dismissal, with its dialog, to the wrapped listener; it keeps no state.
 */
package i.c.j.h.v;

import android.content.DialogInterface;

/** Hands a dialog's dismissal on. */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final DialogInterface.OnDismissListener listener;

    public DialogDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss(dialog);
    }
}
