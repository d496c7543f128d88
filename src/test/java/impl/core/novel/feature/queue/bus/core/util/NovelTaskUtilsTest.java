/*
 * Checks the event bus in NovelTaskUtils. Callbacks are registered per subscriber object and event
 * class, and a second register for the same pair replaces the first. A posted event reaches only
 * the callback registered for its class. unregister removes either one callback or everything a
 * subscriber registered.
 */
package impl.core.novel.feature.queue.bus.core.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import impl.core.novel.host.event.EventCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NovelTaskUtilsTest {
    /**
     * Records each delivery as "<callback name> <event>" in order, so a whole run can be compared
     * with one list.
     */
    private final List<String> calls = new ArrayList<>();

    private EventCallback callback(final String name) {
        return new EventCallback() {
            @Override
            public void onEvent(Object event) {
                calls.add(name + " " + event);
            }
        };
    }

    private void post(Object event) {
        NovelTaskUtils.post(event);
        // Drains the main looper after each post, so any delivery queued there has run before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneCallbackPerSubscriberAndClassAndUnregisterBySubscriberOrCallback() {
        Object screen = new Object();
        EventCallback integers = callback("int");
        NovelTaskUtils.register(screen, String.class, callback("old"));
        NovelTaskUtils.register(screen, String.class, callback("new"));
        NovelTaskUtils.register(screen, Integer.class, integers);
        post("a");
        post(1);
        // Only "new a" arrives, because the second String callback for screen replaced the first
        // rather than adding to it.
        assertEquals(List.of("new a", "int 1"), calls);

        NovelTaskUtils.unregister(integers);
        post(2);
        post("b");
        // Index 2 is the third entry. 2 was not delivered after integers was unregistered, so "new
        // b" follows the first two.
        assertEquals("new b", calls.get(2));
        NovelTaskUtils.unregister(screen);
        post("c");
        // Still 3 entries: unregistering screen also removed its String callback.
        assertEquals(3, calls.size());
    }
}
