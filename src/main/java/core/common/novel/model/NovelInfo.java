/*
 * Book record with the reader's extra fields: source, cover, author, type and where reading
 * stopped.
 */
package core.common.novel.model;

import core.common.novel.book.BookInfo;

public class NovelInfo extends BookInfo {
    public String detailExtra;
    public String cpsrc;
    public String coverUrl;
    public String author;
    public String sourceType;
    public int bookType;
    public String readChapterId;
    public String readPosition;
    public String chapterName;
    public String currentChapter;

    /** The place to reopen: the chapter chosen by id, else the one by index. */
    public String computeReadPosition() {
        // An empty id counts as none: chapterId "" with chapterIndex 12 gives "12".
        return chapterId != null && !chapterId.isEmpty() ? chapterId : String.valueOf(chapterIndex);
    }
}
