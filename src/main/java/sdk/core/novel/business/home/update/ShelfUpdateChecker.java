/*
 * Checks server books on the shelf for new chapters in the background. It sends the ids of all
 * server books in one request, writes only the lastChapter values that changed, and notifies shelf
 * listeners once if any row was updated.
 */
package sdk.core.novel.business.home.update;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;
import sdk.core.novel.business.home.NovelLog;
import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.data.net.NovelHttp;

public class ShelfUpdateChecker {
    public static void check() {
        // Runs on the NovelRuntime pool, because it reads the database and calls the network.
        NovelRuntime.execute(ShelfUpdateChecker::run, "SHELF_UPDATE", 3);
    }

    private static void run() {
        NovelDatabase db = NovelDatabase.getInstance();
        StringBuilder ids = new StringBuilder();
        for (ShelfNovel novel : db.getNovels()) {
            // Only positive ids are sent. Local books have negative ids from
            // NovelHostImpl.localId, so they are never checked.
            if (novel.id > 0) {
                // The ids are joined by commas, for example "12,40".
                ids.append(ids.length() == 0 ? "" : ",").append(novel.id);
            }
        }
        if (ids.length() == 0) {
            // With no server books, no request is made.
            return;
        }
        try {
            JSONArray books = NovelHttp.get("/shelf/updates?ids=" + ids).getJSONArray("books");
            boolean changed = false;
            for (int i = 0; i < books.length(); i++) {
                JSONObject book = books.getJSONObject(i);
                // Only id and lastChapter are set, so updateNovel leaves every other column as it
                // is.
                ShelfNovel update = new ShelfNovel();
                update.id = book.getLong("id");
                update.lastChapter = book.getInt("lastChapter");
                ShelfNovel old = db.getNovel(update.id);
                // A book no longer on the shelf is skipped. A stored null lastChapter never equals
                // the new value, so it is always replaced.
                if (old != null && !update.lastChapter.equals(old.lastChapter)) {
                    changed |= db.updateNovel(update) > 0;
                }
            }
            if (changed) {
                db.notifyChanged();
            }
        } catch (Exception e) {
            // Any network or JSON error stops the loop. Rows written before the error stay
            // written, but no notification is sent.
            NovelLog.d("ShelfUpdateChecker", e.toString());
        }
    }
}
