/*
 * Mutable holder for one chapter's id, title, pay data and status; callers set fields one by one
 * and read back the id, the title and the pay flag.
 */
package impl.core.novel.data.model;

/** One chapter of a book's catalog; payTag "1" marks a chapter that must be bought. */
public class NovelChapter {
    private String id;
    private String title;
    private String extra;
    private int status;
    private String payTag;
    private int payIndex;
    private int paySort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPaid() {
        // The literal is on the left so a null payTag reads as free; any other value, such as "0"
        // or "", is also free.
        return "1".equals(payTag);
    }

    public void setPayTag(String payTag) {
        this.payTag = payTag;
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    public void setPaySort(int paySort) {
        this.paySort = paySort;
    }
}
