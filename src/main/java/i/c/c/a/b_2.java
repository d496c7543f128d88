package i.c.c.a;

import android.content.Context;

import com.fun.mango.video.App;

public class b_2 {
    /** The application context. */
    public static Context o0() {
        return App.j();
    }
}
