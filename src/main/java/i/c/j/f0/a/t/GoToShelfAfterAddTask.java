/*
 * Opens the shelf exactly as its parent does.
 */
package i.c.j.f0.a.t;

import android.view.View;

public class GoToShelfAfterAddTask extends GoToShelfTask {
    public GoToShelfAfterAddTask(View.OnClickListener source) {
        super(source);
    }
}
