/*
 * Runnable that selects a chapter by position in the activity's chapter list, doing nothing while
 * the list is absent.
 */
package impl.core.novel.reader.app;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class ScrollToChapterTask implements Runnable {
    private final DiscoveryNovelDetailActivity activity;
    private final int position;

    public ScrollToChapterTask(DiscoveryNovelDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.chapterList != null) {
            activity.chapterList.setSelection(position);
        }
    }
}
