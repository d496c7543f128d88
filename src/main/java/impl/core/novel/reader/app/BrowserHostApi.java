/*
 * Interface for the host browser API; it declares no methods.
 */
package impl.core.novel.reader.app;

public interface BrowserHostApi {
}
