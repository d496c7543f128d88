package app.anim;

import android.view.View;

public class AnimHelper {
    /** Fades the view in. */
    public static void start(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
