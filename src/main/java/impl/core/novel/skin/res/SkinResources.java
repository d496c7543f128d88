/*
 * Routes skin lookups of drawables and colours straight to NovelResources, with the resource id
 * passed unchanged.
 */
package impl.core.novel.skin.res;

import android.graphics.drawable.Drawable;

import sdk.core.novel.resource.utils.NovelResources;

public final class SkinResources {

    public static Drawable getDrawable(int id) {
        return NovelResources.getDrawable(id);
    }

    public static int getColor(int id) {
        return NovelResources.getColor(id);
    }
}
