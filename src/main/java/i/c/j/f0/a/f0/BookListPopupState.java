/*
 * One shared in-memory flag; it starts false again whenever the process starts.
 */
package i.c.j.f0.a.f0;

public class BookListPopupState {
    public static final BookListPopupState INSTANCE = new BookListPopupState();
    /** A book-list popup was shown in this run. */
    public boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
