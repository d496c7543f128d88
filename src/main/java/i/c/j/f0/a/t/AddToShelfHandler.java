/*
 * Single shared handler for the reader's add-to-shelf prompt.
 */
package i.c.j.f0.a.t;

import android.app.Activity;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import c.c.j.p0.ReaderShelfNovel;
import impl.core.novel.reader.app.shelf.BookshelfManager;

/** The reader's "add to shelf?" answer: puts the book on the shelf or not, then closes the prompt. */
public class AddToShelfHandler {
    private static final AddToShelfHandler INSTANCE = new AddToShelfHandler();

    public static AddToShelfHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity, boolean add, ReaderShelfNovel book, boolean bookInited) {
        if (add) {
            // Adding also raises the shelf tab's static refresh flag.
            BookshelfManager.getInstance().addShelfNovel(book);
            NovelBookShelfTab.sRefreshFlag = true;
        }
        // The activity is finished whether or not the book was added.
        activity.finish();
    }
}
