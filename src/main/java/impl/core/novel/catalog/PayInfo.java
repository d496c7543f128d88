/*
 * Pay fields of a catalog item, all kept as strings.
 */
package impl.core.novel.catalog;

public class PayInfo {
    public String tag;
    public String index;
    public String sort;
}
