package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stands in for androidx's CoordinatorLayout, which the refresh layout looks for among its parents; the app has none. */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
