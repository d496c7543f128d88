package impl.core.novel.data.model;

/** A book on the shelf. */
public abstract class ShelfItem {
}
