package i.c.j.h.v;

import android.view.View;

public class g_2 extends f_2 {
    public g_2(View.OnClickListener listener) {
        super(listener);
    }
}
