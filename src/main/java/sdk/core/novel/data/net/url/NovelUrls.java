package sdk.core.novel.data.net.url;

import android.app.Activity;
import android.net.Uri;

import com.example.novelaarmerge.R;

import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;
import sdk.core.novel.business.home.reader.state.FromActionStore;
import sdk.core.novel.framework.env.NovelSdk;

/**
 * Builds server URLs from a base URL. The base is kept in the "novel_settings" preferences and
 * falls back to a string resource. It can also add the shared from-action as a query parameter.
 */
public class NovelUrls {
    public static String getBaseUrl() {
        // The stored override wins. Without one, the resource default is used.
        return NovelPrefs.get("novel_settings").prefs.getString("base_url",
                NovelSdk.getContext().getString(R.string.novel_base_url));
    }

    public static void setBaseUrl(String url) {
        // commit writes to disk synchronously before returning.
        NovelPrefs.get("novel_settings").prefs.edit().putString("base_url", url).commit();
    }

    public static String getBookStoreUrl() {
        return getBaseUrl() + "/bookstore";
    }

    public static String getRecommendUrl() {
        return getBaseUrl() + "/recommend";
    }

    public static String withCommonParams(String url) {
        // Only the fromaction parameter is added. For example, ".../bookstore" becomes
        // ".../bookstore?fromaction=novel".
        return Uri.parse(url).buildUpon().appendQueryParameter("fromaction", FromActionStore.fromAction).build().toString();
    }

    /** Sets the SDK up for an activity opened before the app did; no launch is intercepted. */
    public static boolean interceptLaunch(Activity activity) {
        // The SDK is initialised with the application object rather than the activity.
        NovelSdk.init(activity.getApplication());
        return false;
    }
}
