package i.c.j.f0.a;

import android.util.Log;

public class j1 {
    public static void h(String tag) {
        Log.e(tag, "failed");
    }
}
