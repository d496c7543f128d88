package app.data;

/** One GET on the video server: the path and how to read its answer. */
public class Request<T> {
    public interface Parser<T> {
        T parse(String body) throws Exception;
    }

    public final String path;
    public final Parser<T> parser;

    public Request(String path, Parser<T> parser) {
        this.path = path;
        this.parser = parser;
    }
}
