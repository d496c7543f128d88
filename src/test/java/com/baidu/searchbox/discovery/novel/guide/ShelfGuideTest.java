/*
 * Checks the shelf guides. The group and position guides show their texts and close by their close
 * button, and the group guide also sets a default-preferences flag. The add-to-shelf dialog stores
 * the a_2 book in NovelDatabase and broadcasts a follow update on confirm, and stores nothing on
 * cancel. The added-to-shelf guides go to NovelHomeActivity, or, while u0.d is set, first start a
 * second guide that clears it.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import c.c.j.l0.a_2;
import core.common.novel.model.NovelInfo;
import i.c.j.d0.u0;
import sdk.core.novel.business.home.db.NovelDatabase;

public class ShelfGuideTest extends GuideTestBase {
    @Test
    public void shelfGuidesShowTheirTextsAndClose() {
        NovelFloatGuideActivity group = start("shelf_group_guide", i -> { });
        assertEquals("书架分组上线啦", ((TextView) group.findViewById(R.id.shelf_pos_guide_title)).getText().toString());
        group.findViewById(R.id.novel_shelf_position_guide_close_btn).performClick();
        assertTrue(group.isFinishing());
        // This flag is read from the default preferences, not from the novel_one_time_flags file
        // the book-list guides use.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("shelf_group_guide", false));

        NovelFloatGuideActivity position = start("shelf_position_guide", i -> { });
        assertEquals("加入书架的书都在这里，点击即可继续阅读", ((TextView) position.findViewById(R.id.shelf_pos_guide_desc)).getText().toString());
        position.findViewById(R.id.novel_shelf_position_guide_close_btn).performClick();
        assertTrue(position.isFinishing());

        NovelFloatGuideActivity shortcut = start("add_shelf_short_cut_result_unknown", i -> { });
        shortcut.findViewById(R.id.novel_shelf_shortcut_unknown_guide_close_btn).performClick();
        assertTrue(shortcut.isFinishing());
    }

    /**
     * Builds a shelf book with the given id. The id becomes the database key, and as a string, the
     * gid in the follow broadcast.
     */
    static a_2 book(long id) {
        a_2 book = new a_2();
        book.id = id;
        book.name = "斗破苍穹";
        book.k = "{\"cpsrc\":\"web\"}";
        return book;
    }

    @Test
    public void addToShelfConfirmPutsTheBookOnTheShelfAndCancelDoesNot() {
        NovelFloatGuideActivity yes = start("add_to_shelf_dlg", i -> i.putExtra("bookinfo", book(7L)).putExtra("is_book_inited", true));
        yes.findViewById(R.id.novel_confirm_btn).performClick();
        assertTrue(yes.isFinishing());
        assertEquals("斗破苍穹", NovelDatabase.getInstance().getNovel(7L).name);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so the follow update must be the final one sent
        // after confirm.
        Intent follow = sent.get(sent.size() - 1);
        assertEquals("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE", follow.getAction());
        // Book 7 is sent as a NovelInfo whose gid is the string "7".
        assertEquals("7", ((NovelInfo) follow.getSerializableExtra("key_novel_info")).gid);
        assertTrue(follow.getBooleanExtra("key_novel_add_bookshelf", false));

        NovelFloatGuideActivity no = start("add_to_shelf_dlg", i -> i.putExtra("bookinfo", book(8L)));
        no.findViewById(R.id.novel_cancel_btn).performClick();
        assertTrue(no.isFinishing());
        // Null for id 8 shows that cancel wrote nothing; the id differs from the confirm case so
        // that book's row can't mask the check.
        assertNull(NovelDatabase.getInstance().getNovel(8L));
    }

    @Test
    public void addedToShelfGoesToTheShelfOrAsksToStopReadingAloud() {
        String json = "{\"isLegal\":true,\"gid\":\"7\"}";
        NovelFloatGuideActivity web = start("add_to_book_shelf_success_4_web_dlg", i -> i.putExtra("badd_to_book_shelf_success_json", json));
        click(content(web), "前往书架");
        // Moves the clock 100 ms so work the click posted with a delay of up to that runs before
        // the checks.
        idle(100);
        assertTrue(web.isFinishing());
        assertEquals("com.baidu.searchbox.discovery.novel.NovelHomeActivity", nextStarted().getComponent().getClassName());

        // Marks reading aloud as on. It is a static, so it would stay set for later tests if the
        // flow below didn't clear it.
        u0.d = true;
        NovelFloatGuideActivity reading = start("add_to_book_shelf_success_dlg", i -> i.putExtra("badd_to_book_shelf_success_json", json));
        click(content(reading), "前往书架");
        assertTrue(reading.isFinishing());
        // Instead of the shelf, the guide starts another NovelFloatGuideActivity whose guide_type
        // asks to stop reading aloud.
        Intent stopTts = nextStarted();
        assertEquals("stop_tts_for_goto_book_shelf_dlg", stopTts.getStringExtra("guide_type"));

        // Built from that intent as the system would start it; start() isn't used because the
        // intent already carries its guide_type and extras.
        NovelFloatGuideActivity ask = Robolectric.buildActivity(NovelFloatGuideActivity.class, stopTts).setup().get();
        assertTrue(contrastWithDialog(find(dialog(), "前往书架页将会退出朗读模式")) >= 4.5);
        click(dialog(), "前往书架");
        idle(100);
        // Confirming clears the reading-aloud flag before the shelf opens.
        assertFalse(u0.d);
        assertTrue(ask.isFinishing());
        assertEquals("com.baidu.searchbox.discovery.novel.NovelHomeActivity", nextStarted().getComponent().getClassName());
    }
}
