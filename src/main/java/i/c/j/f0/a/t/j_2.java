package i.c.j.f0.a.t;

import android.view.View;

public class j_2 extends i_2 {
    public j_2(View.OnClickListener source) {
        super(source);
    }
}
