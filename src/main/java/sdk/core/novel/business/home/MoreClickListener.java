package sdk.core.novel.business.home;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ToolbarInitializer;

/**
 * Click handler for the toolbar's "more" button. It passes the activity held by its
 * ToolbarInitializer to NovelHomeActivity.handleMoreClick.
 */
public class MoreClickListener implements View.OnClickListener {
    private final ToolbarInitializer initializer;

    public MoreClickListener(ToolbarInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View v) {
        NovelHomeActivity.handleMoreClick(initializer.activity);
    }
}
