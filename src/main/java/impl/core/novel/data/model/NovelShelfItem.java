/*
 * Shelf record with public fields, filled by BookshelfManager.getShelfItem and written back by
 * updateShelfItem.
 */
package impl.core.novel.data.model;

/** An online novel on the shelf; a null field is one an update leaves alone. */
public class NovelShelfItem extends ShelfItem {
    public long gid;
    public String name;
    public String author;
    public String detailExtra;
    public String cpsrc;
    public String coverUrl;
    public String sourceType;
    public String payType;
    /**
     * Boxed so that it can be null.
     */
    public Float progress;
    public int lastChapterIndex;
}
