package app.anim;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fun.mango.video.R;

public class RippleUtil {
    /** A like mark at (x, y) of the activity's content that grows and fades away. */
    public static void show(Activity activity, float x, float y) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ImageView mark = new ImageView(activity);
        mark.setImageResource(R.drawable.ic_like_selected);
        int size = mark.getDrawable().getIntrinsicWidth();
        content.addView(mark, new FrameLayout.LayoutParams(size, size));
        mark.setX(x - size / 2f);
        mark.setY(y - size / 2f);
        mark.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(500).withEndAction(() -> content.removeView(mark)).start();
    }
}
