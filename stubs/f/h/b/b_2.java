package f.h.b;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stands in for androidx core's ContextCompat (obfuscated as f.h.b.b): hands on to the real one. */
public class b_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
