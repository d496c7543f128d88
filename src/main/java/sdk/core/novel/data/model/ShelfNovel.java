/*
 * Fields map one-to-one to shelf table columns by name.
 */
package sdk.core.novel.data.model;

/**
 * One novel on the shelf. A null field means "not set": an update leaves that column alone.
 */
public class ShelfNovel {
    /**
     * The primitive id is always written. Local books are negative and server books are positive.
     */
    public long id;
    public String name;
    public String author;
    public String cover;
    /** The owning account's uid, "anonymous" when none. */
    public String uid;
    public String cpsrc;
    public String payType;
    /** e.g. "txt" for a local book, null for a server book. */
    public String sourceType;
    /** Free text kept for the book, e.g. a local book's file URI or a detail JSON. */
    public String extra;
    /**
     * A Float, so it is stored in a NUMERIC column and read back through getFloat.
     */
    public Float progress;
    /** The server's latest chapter number. */
    public Integer lastChapter;
    /**
     * Add time in milliseconds, filled in by NovelDatabase.addNovel. It sorts the shelf newest
     * first.
     */
    public Long time;
}
