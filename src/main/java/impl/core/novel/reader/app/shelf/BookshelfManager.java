/*
 * Single shelf service over NovelDatabase that converts between shelf models and ShelfNovel rows,
 * adds and updates books, and derives the download state. Writes go through changed, which
 * notifies database observers when rows changed. Adding a book also broadcasts the follow update
 * with a minimal NovelInfo.
 */
package impl.core.novel.reader.app.shelf;

import android.content.Intent;

import core.common.novel.model.NovelInfo;

import impl.core.novel.data.NovelIdUtils;
import impl.core.novel.data.model.NovelShelfItem;
import impl.core.novel.data.model.ShelfItem;
import impl.core.novel.host.info.BookDownloadInfo;

import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.framework.env.NovelSdk;

public class BookshelfManager {
    private static final BookshelfManager INSTANCE = new BookshelfManager();

    public static BookshelfManager getInstance() {
        return INSTANCE;
    }

    /** Writes the item's set fields to its shelf row; a book not on the shelf stays off it. Returns the rows changed. */
    public int updateShelfItem(NovelShelfItem item) {
        ShelfNovel novel = new ShelfNovel();
        novel.id = item.gid;
        novel.name = item.name;
        novel.author = item.author;
        novel.extra = item.detailExtra;
        novel.cpsrc = item.cpsrc;
        novel.cover = item.coverUrl;
        novel.sourceType = item.sourceType;
        novel.payType = item.payType;
        novel.progress = item.progress;
        // gid selects the row; a result of 0 means no shelf row matched, and then no change notice
        // is sent.
        return changed(NovelDatabase.getInstance().updateNovel(novel));
    }

    public void addShelfItem(NovelInfo info) {
        ShelfNovel novel = new ShelfNovel();
        // The page model's string gid becomes the numeric row id, and uid is fixed to anonymous.
        novel.id = NovelIdUtils.parseId(info.gid);
        novel.name = info.name;
        novel.author = info.author;
        novel.cover = info.coverUrl;
        novel.cpsrc = info.cpsrc;
        novel.payType = info.payType;
        novel.uid = "anonymous";
        addShelfNovel(novel);
    }

    /** Puts a book on the shelf and sends ACTION_NOVEL_FOLLOW_UPDATE, which the home and the detail page receive. */
    public void addShelfNovel(ShelfNovel novel) {
        NovelDatabase.getInstance().addNovel(novel);
        // Always notifies, whatever addNovel did.
        changed(1);
        NovelInfo info = new NovelInfo();
        info.gid = String.valueOf(novel.id);
        info.name = novel.name;
        // The NovelInfo carries only gid, as a string, and name, so receivers get no other fields.
        NovelSdk.getContext().sendBroadcast(new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE")
                .putExtra("key_novel_info", info).putExtra("key_novel_add_bookshelf", true));
    }

    /** A shelf book's download state: a local book is downloaded; null when the book is not on the shelf. */
    public BookDownloadInfo getDownloadInfo(long gid) {
        ShelfNovel novel = NovelDatabase.getInstance().getNovel(gid);
        // A txt source is state 1, downloaded; any other source, or none, is state 2.
        return novel == null ? null : new BookDownloadInfo(gid, "txt".equals(novel.sourceType) ? 1 : 2);
    }

    public ShelfItem getShelfItem(String gid) {
        ShelfNovel novel = NovelDatabase.getInstance().getNovel(NovelIdUtils.parseId(gid));
        if (novel == null) {
            return null;
        }
        NovelShelfItem item = new NovelShelfItem();
        item.gid = novel.id;
        item.name = novel.name;
        item.author = novel.author;
        item.detailExtra = novel.extra;
        item.cpsrc = novel.cpsrc;
        item.coverUrl = novel.cover;
        item.sourceType = novel.sourceType;
        item.payType = novel.payType;
        // Missing progress or last chapter become 0, so an item read here and passed to
        // updateShelfItem writes progress 0 rather than leaving it unset.
        item.progress = novel.progress != null ? novel.progress : 0f;
        item.lastChapterIndex = novel.lastChapter != null ? novel.lastChapter : 0;
        return item;
    }

    /**
     * Sends the database change notice only when at least one row changed, and passes the count
     * through.
     */
    private static int changed(int rows) {
        if (rows > 0) {
            NovelDatabase.getInstance().notifyChanged();
        }
        return rows;
    }
}
