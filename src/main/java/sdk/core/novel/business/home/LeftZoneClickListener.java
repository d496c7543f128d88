package sdk.core.novel.business.home;

import android.view.View;

import com.baidu.searchbox.discovery.novel.ToolbarInitializer;

/**
 * Click handler for the left zone of the home toolbar. It finishes the activity held by its
 * ToolbarInitializer.
 */
public class LeftZoneClickListener implements View.OnClickListener {
    private final ToolbarInitializer initializer;

    public LeftZoneClickListener(ToolbarInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View v) {
        initializer.activity.finish();
    }
}
