/*
 * Parses its offer once, in the constructor, and shows it, with defaults for fields it lacks.
 */
package i.c.j.f0.a.q0.d;

import org.json.JSONException;
import org.json.JSONObject;

import i.c.j.f0.a.t.g_2;

/** The offer of the ad-free privilege: the reader's default one, or the one of the JSON (title, desc). */
public class FreeAdPrivilegeDialog extends GuideDialog {
    public g_2 host;
    private JSONObject offer = new JSONObject();

    public FreeAdPrivilegeDialog() {
    }

    /**
     * Null or bad JSON leaves an empty offer. The parsed offer lives only in this instance: a
     * fragment the system recreates goes through the no-argument constructor and shows the
     * defaults.
     */
    public FreeAdPrivilegeDialog(String json) {
        try {
            offer = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            offer = new JSONObject();
        }
    }

    @Override
    protected String[] texts() {
        // Each field falls back on its own, so a JSON with only a title keeps the default message.
        return new String[]{offer.optString("title", "免广告特权"), offer.optString("desc", "开通后阅读时不再展示广告"), "立即开通", "取消"};
    }

    @Override
    protected g_2 host() {
        return host;
    }
}
