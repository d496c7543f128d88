/*
 * A list of bookmarks; each entry just wraps one stored bookmark.
 */
package impl.core.novel.catalog;

import engine.bookmark.reader.model.BookmarkStore;

import java.util.ArrayList;

/** A book's bookmarks, oldest first. */
public class BookmarkList extends ArrayList<BookmarkList.Entry> {

    public static class Entry {
        public final BookmarkStore.Bookmark bookmark;

        public Entry(BookmarkStore.Bookmark bookmark) {
            this.bookmark = bookmark;
        }
    }
}
