/*
 * Static helpers: skin colours and drawables from the resource layer, a night tint for pictures,
 * the orientation, and the download ads' install-prompt counts kept in one private preferences
 * file.
 */
package i.c.j.s0.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import i.c.j.f.h.b.d_2;
import i.c.j.f.j.f.a.g_2;
import i.c.j.z.c.NightModeHelper;
import sdk.core.novel.resource.utils.NovelResources;

/** Skin resources (night-aware) and the app-download ads' helpers. */
public class NovelUtils {
    public static int getColor(int colorRes) {
        return NovelResources.getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return NovelResources.getDrawable(drawableRes);
    }

    /** The tint over pictures: darker at night, none by day. */
    public static int getPictureTint() {
        // At night a translucent black (alpha 0x66) lies over pictures; by day the tint is fully
        // transparent.
        return NightModeHelper.isNightMode() ? 0x66000000 : Color.TRANSPARENT;
    }

    /** Whether the screen is upright already. */
    public static boolean isPortrait() {
        return i.c.j.d0.ScreenUtils.isPortrait();
    }

    /**
     * getFinishedDownload reads and saveInstallPromptCount writes this one file, so a count saved
     * under a key is what later lookups put in field i.
     */
    private static SharedPreferences prompts() {
        return i.c.c.a.AppRuntime.getAppContext().getSharedPreferences("novel_ad_install_prompts", Context.MODE_PRIVATE);
    }

    /** The finished app download of a legal or illegal page, with how often its install prompt was shown. */
    public static g_2 getFinishedDownload(boolean legal) {
        g_2 info = g_2.FINISHED.get(legal);
        if (info != null && info.a != null) {
            // With no saved count the field becomes 0; an entry whose key a is null keeps its
            // field as it was.
            info.i = prompts().getInt(info.a, 0);
        }
        return info;
    }

    public static void saveInstallPromptCount(String key, int shownCount) {
        prompts().edit().putInt(key, shownCount).apply();
    }

    /** The install task of a downloaded app. */
    public static d_2 createInstallTask(String name, String packageName, String iconUrl, String version, String apkPath,
                        String downloadUrl, String extra, String source) {
        return new d_2(i.c.c.a.AppRuntime.getAppContext(), apkPath);
    }

    /** The stat source of the download ads. */
    public static String getStatSource(boolean legal) {
        // true gives novel, false gives novel_web.
        return legal ? "novel" : "novel_web";
    }
}
