/*
 * The catalog is a plain list of catalog items.
 */
package impl.core.novel.catalog;

import java.util.ArrayList;

public class ChapterCatalog extends ArrayList<CatalogItem> {
}
