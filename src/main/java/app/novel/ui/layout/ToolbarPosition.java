package app.novel.ui.layout;

/**
 * Where the novel screens put their toolbar buttons.
 */
public enum ToolbarPosition {
    TOP, BOTTOM
}
