/*
 * Builds the task-adopted card from JSON: a title, a description and a close button.
 */
package i.c.j.f0.a.t;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.guide.GuideCard;

import org.json.JSONException;
import org.json.JSONObject;

/** The "task adopted" card of an activity task, from its JSON (title, desc). */
public class TaskAdoptedView extends GuideCard {
    public TaskAdoptedView(Context context, String json) {
        super(context);
        JSONObject task;
        try {
            task = new JSONObject(json);
        } catch (JSONException e) {
            // Bad JSON gives an empty object, so the default title shows and the description is
            // empty.
            task = new JSONObject();
        }
        text(task.optString("title", "任务领取成功"), 18);
        text(task.optString("desc"), 14);
        close("知道了");
    }
}
