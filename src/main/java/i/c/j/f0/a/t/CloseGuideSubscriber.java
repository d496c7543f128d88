/*
 * Subscriber that finishes its activity on any event it is handed; which events reach it depends
 * on the type it is registered for.
 */
package i.c.j.f0.a.t;

import android.app.Activity;

import i.c.j.f.q.b.c.h.NovelEvents;

/** Closes the float guide when the close event comes. */
public class CloseGuideSubscriber implements NovelEvents.Subscriber {
    private final Activity activity;

    public CloseGuideSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        activity.finish();
    }
}
