package impl.core.novel.reader.app;

/** The host browser's services to the novel pages. */
public interface BrowserHostApi {
}
