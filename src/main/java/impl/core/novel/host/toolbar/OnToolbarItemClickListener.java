/*
 * Receives clicks on toolbar items with the clicked view and item, and returns a boolean.
 */
package impl.core.novel.host.toolbar;

import android.view.View;

public interface OnToolbarItemClickListener {
    boolean onItemClick(View view, ToolbarItem item);
}
