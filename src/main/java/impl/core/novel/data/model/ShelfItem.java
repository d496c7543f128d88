/*
 * Empty base type that lets shelf lookups return any kind of entry.
 */
package impl.core.novel.data.model;

public abstract class ShelfItem {
}
