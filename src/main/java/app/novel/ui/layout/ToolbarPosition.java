package app.novel.ui.layout;

public enum ToolbarPosition {
    TOP, BOTTOM
}
