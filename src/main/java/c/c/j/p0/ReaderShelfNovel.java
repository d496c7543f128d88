/*
 * Copies id, name, author and cover from the reader's book into a shelf novel under the anonymous
 * user; extra comes later through setExtra.
 */
package c.c.j.p0;

import c.c.j.l0.a_2;
import sdk.core.novel.data.model.ShelfNovel;

/** The reader's book as a shelf novel. */
public class ReaderShelfNovel extends ShelfNovel {
    public ReaderShelfNovel(a_2 book) {
        id = book.id;
        name = book.name;
        author = book.author;
        cover = book.cover;
        uid = "anonymous";
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
