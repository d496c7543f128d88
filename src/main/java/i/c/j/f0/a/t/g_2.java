/*
 * Base host of the guide dialogs: subclasses override a() to buy a product, and any dismissal
 * finishes the activity.
 */
package i.c.j.f0.a.t;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import pay.NovelPay;

/** What a guide dialog's buttons do in the host: confirm runs {@link #a()}; closing the dialog closes the host. */
public class g_2 implements DialogInterface.OnDismissListener {
    public final Activity a;

    public g_2(Activity activity) {
        this.a = activity;
    }

    /**
     * Does nothing by default, so a plain host's confirm has no effect of its own.
     */
    public void a() {
    }

    protected void buy(String product, String detail) {
        // A purchase that does not go through shows a short toast; the activity stays open until
        // the dialog is dismissed.
        if (!NovelPay.buy(a, product, detail)) {
            Toast.makeText(a, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        a.finish();
    }
}
