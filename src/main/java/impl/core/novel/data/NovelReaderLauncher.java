/*
 * Single shared launcher: openReader and openBook pick a place, open builds the reader URL and
 * starts the page, and jump reuses the book that open remembered. Each open also posts a
 * read-progress event for the book's numeric id.
 */
package impl.core.novel.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import core.common.novel.book.BookInfo;
import core.common.novel.model.NovelInfo;

import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;
import impl.core.novel.host.info.BookDownloadInfo;
import impl.core.novel.reader.app.event.ReadProgressEvent;

import sdk.core.novel.data.net.url.NovelUrls;

/**
 * Opens the reader: the novel server's reader page of the book, at a chapter by id, else by index, else at
 * the book's progress. The place it opens at is the book's new reading progress.
 */
public class NovelReaderLauncher {
    private static final NovelReaderLauncher INSTANCE = new NovelReaderLauncher();

    /** The book the reader has open; a jump reopens it. */
    private BookInfo openedBook;

    public static NovelReaderLauncher getInstance() {
        return INSTANCE;
    }

    /** The chapter id chosen is used up by this launch, so a later launch by index is not overruled. */
    public void openReader(Context context, NovelInfo info, boolean fromShelf) {
        openBook(context, info, fromShelf);
        info.chapterId = null;
    }

    public void openBook(Context context, BookInfo book, boolean fromShelf) {
        // chapterId a7 gives &cid=a7; with no id and chapterIndex 3 it gives &chapter=3; with
        // index -1 it falls to &progress.
        String place = !TextUtils.isEmpty(book.chapterId) ? "&cid=" + book.chapterId
                : book.chapterIndex >= 0 ? "&chapter=" + book.chapterIndex : "&progress=" + book.progress;
        open(context, book, place);
    }

    /** Reopens the book the reader has open at a chapter and a progress in it; none open, nothing. */
    public void jump(Context context, String chapterId, String progress) {
        if (openedBook != null) {
            // Both values go into the URL as given.
            open(context, openedBook, "&cid=" + chapterId + "&progress=" + progress);
        }
    }

    private void open(Context context, BookInfo book, String place) {
        // Remembered before starting, so a jump from the new page reopens this same book.
        openedBook = book;
        DiscoveryNovelSecondActivity.start(context, NovelUrls.getBaseUrl() + "/reader?gid=" + book.gid + place, book.name);
        // A gid that is not a number is reported under id -1.
        NovelTaskUtils.post(new ReadProgressEvent(new BookDownloadInfo(NovelIdUtils.parseId(book.gid), 2)));
    }
}
