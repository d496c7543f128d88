/*
 * Tests NovelFloatGuideActivity's ad and read-aloud dialogs. Each dialog is started by action name
 * with extras through GuideTestBase's start helper, and its buttons are found and clicked by text.
 * The install prompt reads its record from the static g_2.FINISHED map and counts showings in the
 * novel_ad_install_prompts prefs.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import c.c.j.d0.j.g.a.n_2;
import c.c.j.d0.j.g.a.o_2;
import i.c.j.d0.s0.d_2;
import i.c.j.f.j.f.a.g_2;
import sdk.core.novel.business.home.db.NovelDatabase;

public class AdGuideTest extends GuideTestBase {
    @Test
    public void installPromptHandsTheApkOnAndCountsItsShowings() {
        g_2 app = new g_2();
        app.a = "k1";
        app.b = "消消乐";
        app.e = "/sdcard/xxl.apk";
        // The same record is stored under both keys, because both the illegal and the legal dialog
        // below show it.
        g_2.FINISHED.put(false, app);
        g_2.FINISHED.put(true, app);
        NovelFloatGuideActivity web = start("show_illegal_append_download_ad_dlg", i -> i.putExtra("webUrl", "https://novel.example/r"));
        assertNotNull(find(dialog(), "Hi~您下载的【消消乐】应用进度已完成，点击安装开始体验吧~"));
        click(dialog(), "立即安装");
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        // The webUrl extra is handed on and ends up as d_2.m().lastWebUrl.
        assertEquals("https://novel.example/r", d_2.m().lastWebUrl);
        assertTrue(web.isFinishing());

        NovelFloatGuideActivity legal = start("show_legal_append_download_ad_dlg", i -> i.putExtra("bookinfo", ShelfGuideTest.book(9L)));
        click(dialog(), "下次吧");
        assertTrue(legal.isFinishing());
        // Declining does not put the book on the shelf.
        assertNull(NovelDatabase.getInstance().getNovel(9L));
        Context context = RuntimeEnvironment.getApplication();
        // The two showings are counted under the record's field a, "k1".
        assertEquals(2, context.getSharedPreferences("novel_ad_install_prompts", 0).getInt("k1", 0));

        g_2.FINISHED.clear();
        // With the map empty, the activity finishes without showing anything.
        assertTrue(start("show_illegal_append_download_ad_dlg", i -> { }).isFinishing());
    }

    @Test
    public void readAloudDialogsOfferRewardVideosOnlyWhenAllowed() {
        NovelFloatGuideActivity offer = start("show_tts_jili_dialog", i -> i.putExtra("ttsJiliData", new o_2("免费听书", "看视频免费听30分钟")));
        click(dialog(), "看视频免费听");
        // Choosing the video shows a toast that none is available, and the activity finishes.
        assertEquals("暂无可观看的视频", ShadowToast.getTextOfLatestToast());
        assertTrue(offer.isFinishing());

        NovelFloatGuideActivity roles = start("show_tts_multi_roles_dialog", i -> i.putExtra("ttsMultiRolesInfoData", new n_2("多角色朗读", "旁白", "男主")));
        assertNotNull(find(dialog(), "可选音色：旁白、男主"));
        // The multi-roles dialog lists the voices joined by "、" and offers no video unlock here.
        assertNull(find(dialog(), "看视频解锁"));
        click(dialog(), "知道了");
        assertTrue(roles.isFinishing());
    }
}
