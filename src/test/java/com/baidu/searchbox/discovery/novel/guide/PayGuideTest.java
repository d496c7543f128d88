/*
 * Checks the pay guides, which draw in a dialog. Each of the four purchase dialogs answers its buy
 * button with a "支付未完成" toast and a finished guide, and the rules dialog closes by its button. The
 * coupon reminder starts a screen for its URL, and the offline notice shows a membership text. The
 * VIP charge page loads its URL with added parameters and closes only by its own button.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import i.c.j.d0.i0;

public class PayGuideTest extends GuideTestBase {
    @Test
    public void payDialogsOpenAndAnswerUnpaid() {
        // types and buttons are parallel arrays: buttons[n] is the label of the buy button in
        // types[n].
        String[] types = {"buy_free_ad_auth_dlg", "buy_free_ad_auth_dlg_for_top_notice", "buy_31_day_read_privilege_dlg", "buy_book_sale_bouns_dlg"};
        String[] buttons = {"立即开通", "立即开通", "立即开通", "立即购买"};
        for (int n = 0; n < types.length; n++) {
            NovelFloatGuideActivity pay = start(types[n], i -> i.putExtra("extra", "{\"act_name\":\"书豆礼包\"}"));
            click(dialog(), buttons[n]);
            // The count grows by one per pass, giving n + 1 after pass n (counted from 0), so each
            // click makes exactly one toast and opening a dialog makes none.
            assertEquals(n + 1, ShadowToast.shownToastCount());
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
            assertTrue(pay.isFinishing());
        }
        NovelFloatGuideActivity rules = start("buy_free_ad_auth_rule_dlg", i -> { });
        click(dialog(), "知道了");
        assertTrue(rules.isFinishing());
    }

    @Test
    public void couponAndOfflineRemindersClose() {
        NovelFloatGuideActivity coupon = start("coupon_reminder", i -> i.putExtra("extra", "{\"url\":\"https://novel.example/coupon\"}"));
        click(dialog(), "去使用");
        assertTrue(coupon.isFinishing());
        assertEquals("https://novel.example/coupon", nextStarted().getStringExtra("key_request_url"));

        // Set before the start so the disallow_offline guide sees it; with "membership" the
        // member-book text asserted below appears. The value is a static, so it stays set for
        // later tests in the same JVM.
        i0.a = "membership";
        NovelFloatGuideActivity offline = start("disallow_offline", i -> { });
        assertNotNull(find(dialog(), "会员免费书籍不支持离线下载"));
        click(dialog(), "知道了");
        assertTrue(offline.isFinishing());
    }

    @Test
    public void vipChargePageLoadsAndClosesByItsButton() {
        NovelFloatGuideActivity vip = start("show_vip_charge_popup_window", i -> i.putExtra("show_vip_charge_popup_window_url", "https://novel.example/vip?a=1")
                .putExtra("show_vip_charge_popup_window_from", "vip_after_ad1086").putExtra("show_vip_charge_popup_window_focus", "vip"));
        NovelVipChargeView page = vip.findViewById(R.id.novel_vip_charge);
        // The page URL is the given one followed by "&theme=day&fromaction="; the rest of
        // fromaction is not pinned down.
        assertTrue(Shadows.shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl().startsWith("https://novel.example/vip?a=1&theme=day&fromaction="));
        assertTrue(vip.findViewById(R.id.novel_tip_bar).isShown());
        ((android.view.View) page.getParent()).performClick();
        // A click on the page's parent view leaves the guide open; only the "关闭" text inside the
        // page closes it.
        assertFalse(vip.isFinishing());
        click(page, "关闭");
        assertTrue(vip.isFinishing());
    }
}
