/*
 * A Serializable holder for a book's identity and reading position; the full constructor copies
 * its nine arguments into the fields in declaration order.
 */
package core.common.novel.book;

import java.io.Serializable;

public class BookInfo implements Serializable {
    public String gid;
    public String name;
    public int type;
    public String payType;
    public int chapterIndex;
    public String chapterId;
    public float progress;
    public int lastChapterIndex;
    public String extJson;

    public BookInfo() {
    }

    /**
     * Arguments map one-to-one onto the fields, in the same order as declared.
     */
    public BookInfo(String gid, String name, int type, String payType, int chapterIndex, String chapterId, float progress, int lastChapterIndex, String extJson) {
        this.gid = gid;
        this.name = name;
        this.type = type;
        this.payType = payType;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.progress = progress;
        this.lastChapterIndex = lastChapterIndex;
        this.extJson = extJson;
    }
}
