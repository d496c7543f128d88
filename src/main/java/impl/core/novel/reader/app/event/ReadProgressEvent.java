/*
 * Event object carrying a book's download record; bus subscribers receive it by this exact class.
 */
package impl.core.novel.reader.app.event;

import impl.core.novel.host.info.BookDownloadInfo;

/** Posted when the reader has saved where a book is being read. */
public class ReadProgressEvent {
    public final BookDownloadInfo downloadInfo;

    public ReadProgressEvent(BookDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
