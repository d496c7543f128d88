package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import org.junit.Test;

import i.c.j.f.q.b.c.h.a0;

public class GuideHostTest extends GuideTestBase {
    @Test
    public void missingOrEmptyTypeClosesAtOnce() {
        assertTrue(start(null, i -> { }).isFinishing());
        long before = System.currentTimeMillis();
        assertTrue(start("", i -> { }).isFinishing());
        assertTrue(NovelBookShelfTab.a0_2 >= before);
    }

    @Test
    public void unknownTypeStaysUntilTheCloseEvent() {
        NovelFloatGuideActivity activity = start("no_such_guide", i -> { });
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        a0.post(new i.c.j.f.i.e_2());
        assertTrue(activity.isFinishing());
    }
}
