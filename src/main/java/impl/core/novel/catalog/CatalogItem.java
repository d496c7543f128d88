/*
 * One entry of a book's catalog, with its pay data.
 */
package impl.core.novel.catalog;

public class CatalogItem {
    public String id;
    public String title;
    public String extra;
    public int status;
    public PayInfo payInfo;
}
