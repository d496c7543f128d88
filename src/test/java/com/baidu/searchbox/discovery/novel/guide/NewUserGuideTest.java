/*
 * Checks the new-user guides. The task-complete card shows the reward text from a
 * NovelNewUserTaskData extra and closes by its button. The adopt dialog reads title and desc from
 * a JSON string and finishes at once without it. The bonus guide stays open even with a default
 * NovelNewUserBonusData, and the share popup needs every ShareInfo field.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.example.novelaarmerge.R;

import org.junit.Test;

public class NewUserGuideTest extends GuideTestBase {
    @Test
    public void taskCardsShowAndClose() {
        NovelFloatGuideActivity done = start("complete_new_user_task",
                i -> i.putExtra("extra", new NovelNewUserTaskData("完成首次阅读", "获得3天免费畅读")));
        assertNotNull(find(content(done), "获得3天免费畅读"));
        click(content(done), "知道了");
        assertTrue(done.isFinishing());

        NovelFloatGuideActivity adopted = start("new_act_task_adopt_dlg", i -> i.putExtra("extra", "{\"title\":\"领取成功\",\"desc\":\"读满30分钟得书豆\"}"));
        assertNotNull(find(content(adopted), "读满30分钟得书豆"));
        // With no "extra" at all, the adopt dialog has nothing to show and finishes during start.
        assertTrue(start("new_act_task_adopt_dlg", i -> { }).isFinishing());
        // A default-constructed bonus object is enough to keep this guide open.
        assertFalse(start("new_user_bonus", i -> i.putExtra("extra", new NovelNewUserBonusData())).isFinishing());
    }

    @Test
    public void sharePopupNeedsAllFieldsAndCloses() {
        NovelFloatGuideActivity share = start("seven_free_share",
                i -> i.putExtra("extra", new ShareInfo("7天免费读", "邀好友一起读", "https://cdn.example/i.png", "https://novel.example/s", "去分享")));
        assertNotNull(find(content(share), "邀好友一起读"));
        share.findViewById(R.id.novel_share_close).performClick();
        assertTrue(share.isFinishing());
        // One empty field, the second, is enough to make the share guide close at once, though
        // every other field is set.
        assertTrue(start("seven_free_share", i -> i.putExtra("extra", new ShareInfo("t", "", "p", "f", "q"))).isFinishing());
    }
}
