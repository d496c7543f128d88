/*
 * Runnable that makes a blocking HTTP call, parses every bookmark, sorts the batch and sends it to
 * the activity's dataHandler as message 3, so the result arrives on the handler's thread.
 */
package impl.core.novel.reader.app;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import engine.bookmark.reader.model.BookmarkStore;
import impl.core.novel.catalog.BookmarkList;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.core.novel.data.net.NovelHttp;

/** Fetches the bookmarks of the screen's book from the novel server and hands them, oldest first, to its data handler. */
public class BookmarkSyncTask implements Runnable {
    private final DiscoveryNovelDetailActivity activity;

    public BookmarkSyncTask(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no book yet there is nothing to fetch and no message is sent.
        if (activity.novelInfo == null) {
            return;
        }
        BookmarkList list = new BookmarkList();
        try {
            // Any failure, whether in the request, a missing bookmarks array or a bad entry, drops
            // the whole batch.
            JSONArray marks = NovelHttp.get("/bookmarks?gid=" + activity.novelInfo.gid).getJSONArray("bookmarks");
            for (int i = 0; i < marks.length(); i++) {
                JSONObject mark = marks.getJSONObject(i);
                BookmarkStore.Bookmark bookmark = new BookmarkStore.Bookmark();
                // Missing fields become 0 or an empty string rather than failing the entry.
                bookmark.chapterIndex = mark.optInt("chapterIndex");
                bookmark.chapterName = mark.optString("chapterName");
                bookmark.text = mark.optString("text");
                bookmark.time = mark.optLong("time");
                list.add(new BookmarkList.Entry(bookmark));
            }
        } catch (Exception e) {
            NovelLog.logError("BookmarkSyncTask");
            return;
        }
        // Long.compare avoids the overflow that subtracting two large times could cause.
        list.sort((a, b) -> Long.compare(a.bookmark.time, b.bookmark.time));
        Handler handler = activity.dataHandler;
        // The handler is read once; if the screen has none, the sorted list is discarded.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 3, list));
        }
    }
}
