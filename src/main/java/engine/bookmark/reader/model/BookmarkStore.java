/*
 * Holds one bookmark: its chapter, the marked text and a time stamp.
 */
package engine.bookmark.reader.model;

public class BookmarkStore {

    public static class Bookmark {
        public int chapterIndex;
        public String chapterName;
        public String text;
        public long time;

        public String getChapterName() {
            return chapterName;
        }
    }
}
