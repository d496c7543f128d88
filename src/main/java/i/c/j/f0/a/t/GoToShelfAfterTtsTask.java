/*
 * Opens the shelf exactly as its parent does.
 */
package i.c.j.f0.a.t;

import android.view.View;

public class GoToShelfAfterTtsTask extends GoToShelfTask {
    public GoToShelfAfterTtsTask(View.OnClickListener source) {
        super(source);
    }
}
