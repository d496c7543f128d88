/*
 * Builds the book-sale bonus dialog from the JSON in the extra argument.
 */
package i.c.j.f0.a.q0.d;

import org.json.JSONObject;

import i.c.j.f0.a.t.g_2;

/** The book-sale bonus: a bundle of beans at a price, from the JSON. */
public class BookSaleBonusDialog extends GuideDialog {
    public g_2 host;

    @Override
    protected String[] texts() {
        JSONObject sale;
        try {
            // A missing argument (null) or bad JSON lands in the catch, leaving an empty object
            // whose fields read as empty strings.
            sale = new JSONObject(arg("extra"));
        } catch (Exception e) {
            sale = new JSONObject();
        }
        // With price 6 and beans 600 the last message line reads 6元得600书豆.
        return new String[]{sale.optString("act_name"), sale.optString("act_subtitle") + "\n" + sale.optString("act_rule")
                + "\n" + sale.optString("price") + "元得" + sale.optString("beans") + "书豆", "立即购买", "取消"};
    }

    @Override
    protected g_2 host() {
        return host;
    }
}
