package sdk.core.novel.entry;

import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.data.NovelUserState;

/**
 * Home resume hook: a pending reload flag makes the shelf listeners reload.
 */
public class HomeResumeHandler {
    public static void onResume() {
        // The flag is cleared as it is read, so later resumes do nothing until it is set again.
        if (NovelUserState.takeNeedReload()) {
            NovelDatabase.getInstance().notifyChanged();
        }
    }
}
