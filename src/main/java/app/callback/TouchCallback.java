package app.callback;

public interface TouchCallback<T> {
    void onTouch(T event);
}
