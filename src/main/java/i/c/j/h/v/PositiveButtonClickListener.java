/*
 * Forwards clicks exactly as its parent does.
 */
package i.c.j.h.v;

import android.view.View;

public class PositiveButtonClickListener extends ButtonClickListener {
    public PositiveButtonClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
