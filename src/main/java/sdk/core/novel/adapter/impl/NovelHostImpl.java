/*
 * Adds a local file opened through an intent to the shelf. The path gives a negative id, a display
 * name without its extension, and a file URI kept in extra.
 */
package sdk.core.novel.adapter.impl;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import sdk.core.novel.business.home.NovelHost;
import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.resource.utils.NovelResources;

public class NovelHostImpl implements NovelHost {
    public void openFile(Intent intent, String fileType) {
        String path = NovelResources.getFilePath(intent);
        // An intent with no resolvable path adds nothing.
        if (path == null) {
            return;
        }
        ShelfNovel novel = new ShelfNovel();
        novel.id = localId(path);
        // Only the last extension is stripped: "a.b.txt" becomes "a.b", and "notes" stays as it
        // is.
        novel.name = new File(path).getName().replaceFirst("\\.[^.]*$", "");
        novel.sourceType = fileType;
        novel.extra = Uri.fromFile(new File(path)).toString();
        novel.uid = "anonymous";
        NovelDatabase.getInstance().addNovel(novel);
    }

    /** Local books take negative ids so they never meet a server book's id. */
    public static long localId(String path) {
        // Masking the hash to 31 bits keeps the result between -1 and -2147483648. For example,
        // hash 5 gives -6. Two paths with the same masked hash share an id, so the later add
        // replaces the earlier row.
        return -1L - (path.hashCode() & 0x7fffffffL);
    }
}
