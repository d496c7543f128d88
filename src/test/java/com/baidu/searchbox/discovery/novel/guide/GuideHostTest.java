/*
 * Checks how NovelFloatGuideActivity hosts guides whatever their type. A null or empty guide_type
 * finishes at once. An unknown type stays open through Back until a CloseGuideEvent posted on
 * NovelEvents closes it. The guide opens with no enter animation, while the screen after it keeps
 * its own.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import i.c.j.f.q.b.c.h.NovelEvents;

public class GuideHostTest extends GuideTestBase {
    @Test
    public void missingOrEmptyTypeClosesAtOnce() {
        assertTrue(start(null, i -> { }).isFinishing());
        // The time is taken before the start, so a stamp at or after it shows that this finish
        // wrote NovelBookShelfTab.sGuideFinishTime, not an earlier one.
        long before = System.currentTimeMillis();
        assertTrue(start("", i -> { }).isFinishing());
        assertTrue(NovelBookShelfTab.sGuideFinishTime >= before);
    }

    @Test
    public void unknownTypeStaysUntilTheCloseEvent() {
        NovelFloatGuideActivity activity = start("no_such_guide", i -> { });
        // Back is ignored here; only the close event ends an unknown guide.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        NovelEvents.post(new i.c.j.f.i.CloseGuideEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGuideOpensWithoutAnimationAndTheNextScreenKeepsItsOwn() {
        // 0 means the guide set no enter animation, while the second screen, built with only a
        // request URL, sets a non-zero one.
        assertEquals(0, shadowOf(start("no_such_guide", i -> { })).getPendingTransitionEnterAnimationResourceId());
        Intent intent = new Intent().putExtra("key_request_url", "https://n/1");
        DiscoveryNovelSecondActivity next = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class, intent).setup().get();
        assertNotEquals(0, shadowOf(next).getPendingTransitionEnterAnimationResourceId());
    }
}
