package i.c.j.f0.a.t;

import android.view.View;

public class k_2 extends i_2 {
    public k_2(View.OnClickListener source) {
        super(source);
    }
}
