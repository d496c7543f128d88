package sdk.core.novel.framework.actionbar;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * Adapts the action bar's double-click callback to the wrapper's listener interface. Each double
 * click is forwarded with its view to the wrapped listener.
 */
public class DoubleClickHandler implements BdActionBar.OnDoubleClickListener {
    private final ActionBarWrapper.OnDoubleClickListener listener;

    public DoubleClickHandler(ActionBarWrapper wrapper, ActionBarWrapper.OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDoubleClick(View v) {
        listener.onDoubleClick(v);
    }
}
