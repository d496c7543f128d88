/*
 * Base of the guide dialogs: a subclass gives four texts and a host, and onCreateDialog builds the
 * alert from them.
 */
package i.c.j.f0.a.q0.d;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

import i.c.j.f0.a.t.g_2;

/** A guide dialog on a fragment: it shows what its arguments say; confirm runs the host's action, closing closes the host. */
public abstract class GuideDialog extends DialogFragment {
    /** Title, message, confirm text (null: no confirm) and close text. */
    protected abstract String[] texts();

    protected abstract g_2 host();

    protected String arg(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] texts = texts();
        // The texts are read once per dialog creation; the array needs four entries, with the
        // close text at index 3.
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(getActivity()).setTitle(texts[0]).setMessage(texts[1]).setNegativeButton(texts[3], null);
        if (texts[2] != null) {
            // The host is looked up at click time, so it may be set after the dialog is built.
            builder.setPositiveButton(texts[2], (dialog, which) -> host().a());
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, whichever button or none, reaches the host, which must be set by now; a
        // g_2 host finishes its activity.
        host().onDismiss(dialog);
    }
}
