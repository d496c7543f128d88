package app.data;

/** Called on the main thread. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(Throwable error, boolean isEmpty) {
    }
}
