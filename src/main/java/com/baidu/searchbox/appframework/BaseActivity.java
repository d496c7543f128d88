/*
 * Chooses each activity's enter and exit animations from three sources in order: its own set, a
 * one-shot set handed over through a static field, and app-wide defaults. The one-shot set is
 * taken in onCreate and again in onPostCreate. Enter animations are applied in onPostCreate and
 * exit animations right after finish.
 */
package com.baidu.searchbox.appframework;

import android.os.Bundle;

import androidx.novel.fragment.app.FragmentActivity;

/**
 * The app's base activity: its open and close animations. An activity plays its own
 * transitions, else those handed to the next screen, else the defaults.
 */
public class BaseActivity extends FragmentActivity {
    private static int[] sDefaultTransitions;

    /**
     * One-shot: the first activity that takes it clears it, so it never applies to two screens.
     */
    private static int[] sNextTransitions;

    private int[] transitions;

    private boolean transitionsEnabled = true;

    /**
     * The open and close animations of the next screen that opens; zeros for none. Set during an
     * activity's own creation, they are that activity's.
     */
    public static void overrideNextTransition(int enterIn, int enterOut, int exitIn, int exitOut) {
        // The order is enter-in, enter-out, exit-in, exit-out; indexes 0 and 1 go to the opening
        // animation, and 2 and 3 to the closing one.
        sNextTransitions = new int[]{enterIn, enterOut, exitIn, exitOut};
    }

    public static void setDefaultTransitions(int enterIn, int enterOut, int exitIn, int exitOut) {
        sDefaultTransitions = new int[]{enterIn, enterOut, exitIn, exitOut};
    }

    public void setTransitions(int enterIn, int enterOut, int exitIn, int exitOut) {
        transitions = new int[]{enterIn, enterOut, exitIn, exitOut};
    }

    public void setTransitionsEnabled(boolean enabled) {
        transitionsEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takeNextTransitions();
    }

    /** After onCreate, so a subclass's setTransitions or overrideNextTransition there counts. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        takeNextTransitions();
        int[] current = currentTransitions();
        // When transitions are disabled, or when no set exists at all, the system animation is
        // left as it is.
        if (current != null) {
            overridePendingTransition(current[0], current[1]);
        }
    }

    @Override
    public void finish() {
        super.finish();
        int[] current = currentTransitions();
        if (current != null) {
            // overridePendingTransition must follow finish to change the closing animation.
            overridePendingTransition(current[2], current[3]);
        }
    }

    private void takeNextTransitions() {
        if (sNextTransitions != null) {
            transitions = sNextTransitions;
            sNextTransitions = null;
        }
    }

    private int[] currentTransitions() {
        return !transitionsEnabled ? null : transitions != null ? transitions : sDefaultTransitions;
    }
}
