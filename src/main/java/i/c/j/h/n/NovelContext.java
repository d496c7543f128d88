/*
 * Shared entry for the application context and for server actions that open novel pages.
 */
package i.c.j.h.n;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import org.json.JSONObject;

public class NovelContext {
    private static final NovelContext INSTANCE = new NovelContext();

    /** The application context. */
    public static Context getAppContext() {
        return i.c.c.a.AppRuntime.getAppContext();
    }

    public static NovelContext getInstance() {
        return INSTANCE;
    }

    /** Runs a server action: {"url", "title"} opens that novel page. */
    public void runAction(Context context, JSONObject action) {
        String url = action.optString("url");
        // optString gives an empty string for a missing url, so such an action does nothing.
        if (!TextUtils.isEmpty(url)) {
            // NEW_TASK lets the page start from a non-activity context; the title is empty when
            // absent.
            context.startActivity(new Intent(context, DiscoveryNovelSecondActivity.class).putExtra("key_request_url", url)
                    .putExtra("key_novel_title", action.optString("title")).putExtra("key_need_params", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
