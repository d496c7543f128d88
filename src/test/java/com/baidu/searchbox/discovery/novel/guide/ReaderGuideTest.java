/*
 * Checks the reader guides. The cloud progress dialog reopens the open book at the synced chapter
 * and progress through the reader URL, using the lite chapter id when is_litereader is set, and
 * its cancel starts nothing. Its two texts must reach a 4.5 contrast ratio. The reward dialog
 * states a time reward in whole minutes or a chapter reward as a count.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.discovery.novel.cloudsync.ReaderCloudProgressData;

import core.common.novel.model.NovelInfo;

import impl.core.novel.data.NovelReaderLauncher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import c.c.j.p0.j1.f_2;

import sdk.core.novel.data.net.url.NovelUrls;
import server.StandInServer;

public class ReaderGuideTest extends GuideTestBase {
    @Test
    public void cloudProgressJumpReopensTheOpenBookThere() {
        // Points novel URLs at the server that StandInServer.start() gives, so the reader URL
        // asserted below has a known base.
        NovelUrls.setBaseUrl(StandInServer.start() + "/novel");
        NovelInfo book = new NovelInfo();
        book.gid = "1001";
        book.chapterIndex = 2;
        // Opens book 1001 first so the jump has an open book to reopen. The next line consumes the
        // start this causes, so it can't be mistaken for the jump's.
        NovelReaderLauncher.getInstance().openReader(RuntimeEnvironment.getApplication(), book, false);
        nextStarted();
        // The third and fourth values become the cid in the normal and lite reader URLs below, and
        // the last becomes the progress parameter.
        ReaderCloudProgressData progress = new ReaderCloudProgressData("1001", "第12章 风起", "c12", "lc12", 11, "0.5");
        NovelFloatGuideActivity jump = start("cloud_progress_dialog", i -> i.putExtra("extra", progress));
        click(dialog(), "跳转");
        String reader = NovelUrls.getBaseUrl() + "/reader?gid=1001&cid=";
        assertEquals(reader + "c12&progress=0.5", nextStarted().getStringExtra("key_request_url"));
        assertTrue(jump.isFinishing());

        start("cloud_progress_dialog", i -> i.putExtra("extra", progress).putExtra("is_litereader", true));
        click(dialog(), "跳转");
        assertEquals(reader + "lc12&progress=0.5", nextStarted().getStringExtra("key_request_url"));

        NovelFloatGuideActivity cancel = start("cloud_progress_dialog", i -> i.putExtra("extra", progress));
        click(dialog(), "取消");
        assertTrue(cancel.isFinishing());
        // Null shows that cancel started nothing, since the earlier nextStarted calls consumed
        // every intent before it.
        assertNull(nextStarted());
    }

    @Test
    public void dialogTitleAndMessageContrastWithTheDialog() {
        start("cloud_progress_dialog", i -> i.putExtra("extra", new ReaderCloudProgressData("1001", "第1章", "c1", "c1", 0, "0")));
        for (String text : new String[]{"同步阅读进度", "你上次读到“第1章”，是否跳转？"}) {
            // The text itself is the assertion message, so a failure names which of the two texts
            // is too faint.
            assertTrue(text, contrastWithDialog(find(dialog(), text)) >= 4.5);
        }
    }

    @Test
    public void rewardMessageRoundsSecondsDownToMinutesOrCountsChapters() {
        // In "time" mode 150 seconds shows as 2 minutes: 150 / 60 = 2.5, rounded down.
        start("reward_ad_success_dialog", i -> i.putExtra("reward_ad_data_info", new f_2("time", "150")));
        assertNotNull(find(dialog(), "恭喜获得2分钟免广告阅读时长"));
        NovelFloatGuideActivity chapters = start("reward_ad_success_dialog", i -> i.putExtra("reward_ad_data_info", new f_2("chapter", "3")));
        assertNotNull(find(dialog(), "恭喜获得3章免费阅读"));
        click(dialog(), "继续阅读");
        assertTrue(chapters.isFinishing());
        // Without reward_ad_data_info the dialog finishes at once.
        assertTrue(start("reward_ad_success_dialog", i -> { }).isFinishing());
    }
}
