/*
 * Holds helpers shared by the guide tests. start builds NovelFloatGuideActivity from an intent
 * carrying guide_type plus the caller's extras, runs it through setup and drains the main looper.
 * The other helpers find text views, click them, read started intents and measure text contrast.
 * They search two roots, the activity content and the latest dialog's decor view, because some
 * guides draw in the activity and others in a dialog.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Consumer;

/** Starts the guide as its callers do: an intent with guide_type and its extras. */
@RunWith(RobolectricTestRunner.class)
public abstract class GuideTestBase {
    /**
     * A null type is stored as a null string, which getStringExtra reads back as null, the same as
     * a missing extra.
     */
    static NovelFloatGuideActivity start(String type, Consumer<Intent> extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelFloatGuideActivity.class).putExtra("guide_type", type);
        extras.accept(intent);
        NovelFloatGuideActivity activity = Robolectric.buildActivity(NovelFloatGuideActivity.class, intent).setup().get();
        // Runs main-looper tasks that are already due, so work posted during create has happened
        // before the test looks.
        idle(0);
        return activity;
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due, so
     * posts delayed up to that time execute.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        // Consumes and returns the most recently started intent, so each call takes one; it gives
        // null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View content(NovelFloatGuideActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View dialog() {
        // Usable only after a guide has shown a dialog; with no dialog getLatestDialog gives null
        // and this throws.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text view showing exactly this text, else null. */
    static TextView find(View root, String text) {
        // contentEquals compares characters against any CharSequence, so styled or non-String text
        // still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The search is depth-first in child order, so when the same text appears twice the first
        // match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The contrast ratio of this text against the latest dialog's background. */
    static double contrastWithDialog(TextView text) {
        TypedValue background = new TypedValue();
        ShadowDialog.getLatestDialog().getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // Divides the background's luminance plus 0.05 by the text's luminance plus 0.05. A white
        // background (1) with black text (0) gives 1.05 / 0.05 = 21, while light text on a dark
        // background gives less than 1, so the tests' 4.5 floor expects dark text on a light
        // dialog.
        return (Color.luminance(background.data) + 0.05) / (Color.luminance(text.getCurrentTextColor()) + 0.05);
    }

    static void click(View root, String text) {
        // Throws NullPointerException when no view shows exactly this text, which fails the test
        // at that point.
        find(root, text).performClick();
        idle(0);
    }
}
