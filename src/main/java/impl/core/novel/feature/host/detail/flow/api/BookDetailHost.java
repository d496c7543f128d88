/*
 * Screen holding a book's detail; DetailLoader calls setBookDetail on the main thread.
 */
package impl.core.novel.feature.host.detail.flow.api;

import impl.core.novel.feature.book.detail.model.BookDetailData;

public interface BookDetailHost {
    BookDetailData getBookDetail();

    void setBookDetail(BookDetailData detail);
}
