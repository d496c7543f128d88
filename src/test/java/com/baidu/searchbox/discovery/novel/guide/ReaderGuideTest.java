package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.TypedValue;

import com.baidu.searchbox.discovery.novel.cloudsync.ReaderCloudProgressData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import c.c.j.l0.n_2;
import c.c.j.p0.j1.f_2;

public class ReaderGuideTest extends GuideTestBase {
    @Test
    public void cloudProgressHandsTheChapterToTheReader() {
        ReaderCloudProgressData progress = new ReaderCloudProgressData("b1", "第12章 风起", "c12", "lc12", 11, "0.5");
        NovelFloatGuideActivity jump = start("cloud_progress_dialog", i -> i.putExtra("extra", progress));
        assertNotNull(find(dialog(), "你上次读到“第12章 风起”，是否跳转？"));
        click(dialog(), "跳转");
        n_2 reader = n_2.f(jump);
        assertEquals("c12 0.5", reader.jumpChapterId + " " + reader.jumpProgress);
        assertTrue(jump.isFinishing());

        start("cloud_progress_dialog", i -> i.putExtra("extra", progress).putExtra("is_litereader", true));
        click(dialog(), "跳转");
        assertEquals("jump_chapter_for_lite", reader.command);
        assertEquals("{\"lastReadChapterId\":\"lc12\",\"lastReadChapterIndex\":11,\"chapterProgress\":\"0.5\"}", reader.commandData);

        NovelFloatGuideActivity cancel = start("cloud_progress_dialog", i -> i.putExtra("extra", progress));
        click(dialog(), "取消");
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void dialogTitleAndMessageContrastWithTheDialog() {
        start("cloud_progress_dialog", i -> i.putExtra("extra", new ReaderCloudProgressData("1001", "第1章", "c1", "c1", 0, "0")));
        TypedValue background = new TypedValue();
        ShadowDialog.getLatestDialog().getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        for (String text : new String[]{"同步阅读进度", "你上次读到“第1章”，是否跳转？"}) {
            float luminance = Color.luminance(find(dialog(), text).getCurrentTextColor());
            assertTrue(text, (Color.luminance(background.data) + 0.05) / (luminance + 0.05) >= 4.5);
        }
    }

    @Test
    public void rewardMessageRoundsSecondsDownToMinutesOrCountsChapters() {
        start("reward_ad_success_dialog", i -> i.putExtra("reward_ad_data_info", new f_2("time", "150")));
        assertNotNull(find(dialog(), "恭喜获得2分钟免广告阅读时长"));
        NovelFloatGuideActivity chapters = start("reward_ad_success_dialog", i -> i.putExtra("reward_ad_data_info", new f_2("chapter", "3")));
        assertNotNull(find(dialog(), "恭喜获得3章免费阅读"));
        click(dialog(), "继续阅读");
        assertTrue(chapters.isFinishing());
        assertTrue(start("reward_ad_success_dialog", i -> { }).isFinishing());
    }
}
