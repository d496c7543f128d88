package impl.core.novel.skin.res;

import android.graphics.drawable.Drawable;

import impl.core.novel.host.runtime.NovelRuntime;

/** The resources of the current skin: the app's own, in day colours. */
public final class SkinResources {

    public static Drawable getDrawable(int id) {
        return NovelRuntime.getAppContext().getDrawable(id);
    }

    public static int getColor(int id) {
        return NovelRuntime.getAppContext().getColor(id);
    }
}
