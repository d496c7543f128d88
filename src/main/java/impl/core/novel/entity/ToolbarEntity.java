/*
 * Immutable pair of a menu id and its title, attached to a ToolbarItem.
 */
package impl.core.novel.entity;

/** A menu entry of the toolbar; id 9 is share. */
public class ToolbarEntity {
    public final int id;
    public final String title;

    public ToolbarEntity(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
