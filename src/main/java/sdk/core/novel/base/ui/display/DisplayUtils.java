package sdk.core.novel.base.ui.display;

import android.content.res.Resources;

import sdk.core.novel.framework.env.NovelSdk;

public class DisplayUtils {
    /**
     * Reads the platform's status bar height in pixels from the SDK context's resources.
     */
    public static int getStatusBarHeight() {
        Resources resources = NovelSdk.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimension the identifier is 0, and the height is reported
        // as 0.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
