/*
 * Resolves an animation name to a drawable of the app's own package and shows it as a still
 * picture.
 */
package i.c.j.f0.a.k0;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

/** Puts the picture of the named animation in the view, or a plain placeholder when there is none. */
public class LottieLoader {
    public void load(Context context, Resources resources, LottieAnimationView view, String name) {
        // getIdentifier gives 0 when no drawable has that name: with name guide_star, the drawable
        // guide_star shows if it exists, else the solid colour.
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        } else {
            view.setImageDrawable(new ColorDrawable(0xFFFF5519));
        }
    }
}
