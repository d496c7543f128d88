/*
 * Toolbar entry with a fixed id, an optional view and an entity assigned after construction.
 */
package impl.core.novel.host.toolbar;

import android.view.View;

import impl.core.novel.entity.ToolbarEntity;

public class ToolbarItem {
    public final int id;
    public ToolbarEntity entity;
    private final View view;

    /**
     * The view stays null with this constructor, so getView returns null.
     */
    public ToolbarItem(int id) {
        this(id, null);
    }

    public ToolbarItem(int id, View view) {
        this.id = id;
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
