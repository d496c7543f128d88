/*
 * Wraps a BdActionBar and also keeps it as a typed public field for direct access.
 */
package impl.core.novel.host.toolbar;

import com.baidu.searchbox.ui.BdActionBar;

import sdk.core.novel.framework.actionbar.ActionBarWrapper;

public class ActionBarHolder extends ActionBarWrapper {
    public final BdActionBar bdActionBar;

    public ActionBarHolder(BdActionBar actionBar) {
        super(actionBar);
        bdActionBar = actionBar;
    }
}
