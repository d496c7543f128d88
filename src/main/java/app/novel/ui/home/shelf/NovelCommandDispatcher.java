package app.novel.ui.home.shelf;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.novel.business.home.NovelLog;

public class NovelCommandDispatcher {
    private final Context context;

    private NovelCommandDispatcher(Context context) {
        this.context = context;
    }

    public static NovelCommandDispatcher getInstance(Context context) {
        return new NovelCommandDispatcher(context);
    }

    public boolean dispatch(String command) {
        try {
            JSONObject json = new JSONObject(command);
            DiscoveryNovelSecondActivity.start(context, json.getString("url"), json.optString("title"));
            return true;
        } catch (JSONException e) {
            NovelLog.d("NovelCommandDispatcher", "bad command " + command);
            return false;
        }
    }
}
