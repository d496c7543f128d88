/*
 * Supplies a parameter string for a page, read when it is needed.
 */
package impl.core.novel.host.params;

public interface ParamsProvider {
    String getParams();
}
