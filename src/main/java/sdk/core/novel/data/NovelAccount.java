package sdk.core.novel.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;

/**
 * Keeps the last known account uid in the "novel_account" preferences. refresh copies the host's
 * login uid there, and getUid reads it back.
 */
public class NovelAccount {
    public static void refresh() {
        String uid = NovelUserState.getLoginUid();
        // An empty or null uid, which means no login, leaves the stored uid unchanged, so getUid
        // keeps returning the last uid that logged in.
        if (!TextUtils.isEmpty(uid)) {
            prefs().edit().putString("uid", uid).apply();
        }
    }

    public static String getUid() {
        // Returns "anonymous" until a login has been recorded.
        return prefs().getString("uid", "anonymous");
    }

    private static SharedPreferences prefs() {
        return NovelPrefs.get("novel_account").prefs;
    }
}
