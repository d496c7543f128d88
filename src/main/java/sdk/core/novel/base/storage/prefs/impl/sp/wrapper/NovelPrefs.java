package sdk.core.novel.base.storage.prefs.impl.sp.wrapper;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.core.novel.framework.env.NovelSdk;

/**
 * Opens a named private SharedPreferences file through the SDK context. Each get makes a fresh
 * wrapper, and NovelSdk's context must already be set.
 */
public class NovelPrefs {
    public final SharedPreferences prefs;

    private NovelPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static NovelPrefs get(String name) {
        return new NovelPrefs(NovelSdk.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
