package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fun.mango.video.App;

public class ToastUtil {
    /** Shows from any thread, with the application context. */
    public static void show(String text, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getInstance(), text, duration).show());
    }
}
