/*
 * Resolves colors and drawables for the current skin through skin(), which swaps an id for its
 * night variant at night. getFilePath pulls a plain-text file's path from an intent. Every
 * resource lookup uses NovelSdk's context, so NovelSdk.init must have run first.
 */
package sdk.core.novel.resource.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import sdk.core.novel.adapter.mode.NightMode;
import sdk.core.novel.framework.env.NovelSdk;

/**
 * Resources in the current skin: at night a resource named {@code <name>_night} of the same type
 * stands in for {@code <name>} where there is one.
 */
public class NovelResources {
    public static int getColor(int colorRes) {
        Context context = NovelSdk.getContext();
        return context.getResources().getColor(skin(context, colorRes), null);
    }

    public static Drawable getDrawable(int res) {
        Context context = NovelSdk.getContext();
        // An id of 0 returns null without any lookup.
        return res == 0 ? null : context.getResources().getDrawable(skin(context, res), null);
    }

    public static String getFilePath(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        // All three must hold: data is present, the scheme is exactly "file" and the type is
        // exactly "text/plain". A content URI or any other type yields null.
        if (data == null || !"file".equals(data.getScheme()) || !"text/plain".equals(intent.getType())) {
            return null;
        }
        return data.getPath();
    }

    private static int skin(Context context, int res) {
        if (!NightMode.isNightMode()) {
            return res;
        }
        Resources resources = context.getResources();
        // The name is rebuilt from the id's entry name, type and package. For a color entry named
        // bg this looks up color bg_night in the same package, and getIdentifier gives 0 when
        // there is none.
        int night = resources.getIdentifier(resources.getResourceEntryName(res) + "_night",
                resources.getResourceTypeName(res), resources.getResourcePackageName(res));
        return night != 0 ? night : res;
    }
}
