/*
 * Pairs a book id with its download state; BookshelfManager builds it from a shelf row.
 */
package impl.core.novel.host.info;

/** The download record of a book: 1 downloaded, 2 not downloaded. */
public class BookDownloadInfo {
    public long gid;
    public int downloadState = 2;

    public BookDownloadInfo(long gid, int downloadState) {
        this.gid = gid;
        this.downloadState = downloadState;
    }

    /**
     * Zero and negative ids are invalid.
     */
    public static boolean isValidGid(long gid) {
        return gid > 0;
    }
}
