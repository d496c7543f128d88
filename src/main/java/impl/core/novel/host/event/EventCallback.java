/*
 * Base class for bus callbacks; NovelTaskUtils.register fills in subscriber.
 */
package impl.core.novel.host.event;

/** Receives the events of one class on the main thread; {@link #subscriber} is who registered it. */
public abstract class EventCallback {
    public Object subscriber;

    public abstract void onEvent(Object event);
}
