/*
 * Runnable that opens the novel home on its shelf tab.
 */
package i.c.j.f0.a.t;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

/** Opens the novel home on the shelf. */
public class GoToShelfTask implements Runnable {
    public GoToShelfTask(View.OnClickListener source) {
    }

    @Override
    public void run() {
        // The application context lets it run with no activity at hand.
        NovelHomeActivity.start(i.c.c.a.AppRuntime.getAppContext(), "novel", NovelHomeActivity.TabId.BOOKSHELF);
    }
}
