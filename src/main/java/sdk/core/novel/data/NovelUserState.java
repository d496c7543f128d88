package sdk.core.novel.data;

import sdk.core.host.account.HostAccount;
import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;

/**
 * User-state helpers: whether the intro was shown, a one-shot shelf reload flag, and the host's
 * login uid.
 */
public class NovelUserState {
    private static boolean sNeedReload;

    public static boolean isIntroShown() {
        return NovelPrefs.get("novel_settings").prefs.getBoolean("intro_shown", false);
    }

    public static void setNeedReload(boolean needReload) {
        sNeedReload = needReload;
    }

    /** Whether the shelf must reload; reading it clears it. */
    public static boolean takeNeedReload() {
        boolean needReload = sNeedReload;
        sNeedReload = false;
        return needReload;
    }

    /** Empty or null when not logged in. */
    public static String getLoginUid() {
        return HostAccount.getLoginUid();
    }
}
