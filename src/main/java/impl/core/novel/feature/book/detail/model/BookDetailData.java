/*
 * Parses a book-detail JSON object into public fields and converts it to the shared NovelInfo
 * model.
 */
package impl.core.novel.feature.book.detail.model;

import core.common.novel.model.NovelInfo;

import org.json.JSONObject;

/** A book's detail from the novel server; chargeInfo is set for a book sold by chapter. */
public class BookDetailData {
    public String gid;
    public String name;
    public String author;
    public String coverUrl;
    public String payType;
    public JSONObject chargeInfo;

    public static BookDetailData parse(JSONObject json) {
        BookDetailData data = new BookDetailData();
        // optString yields an empty string for a missing key, so these fields are never null after
        // parse; json itself must not be null.
        data.gid = json.optString("gid");
        data.name = json.optString("name");
        data.author = json.optString("author");
        data.coverUrl = json.optString("coverUrl");
        data.payType = json.optString("payType");
        data.chargeInfo = json.optJSONObject("chargeInfo");
        return data;
    }

    /**
     * chargeInfo is not carried over; only the five string fields are copied.
     */
    public NovelInfo toNovelInfo() {
        NovelInfo info = new NovelInfo();
        info.gid = gid;
        info.name = name;
        info.author = author;
        info.coverUrl = coverUrl;
        info.payType = payType;
        return info;
    }
}
