/*
 * Plain holder of the reader's current book, which ReaderShelfNovel copies into a shelf novel.
 */
package c.c.j.l0;

import java.io.Serializable;

/** The book in the reader: id, name, author, cover, and k, its extra info (JSON). */
public class a_2 implements Serializable {
    public long id;
    public String name;
    public String author;
    public String cover;
    public String k;
}
