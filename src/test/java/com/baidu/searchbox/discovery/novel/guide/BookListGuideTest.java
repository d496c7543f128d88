/*
 * Starts the book-list guides with a list of RecommendGroupInfo in the "extra_arraylist" extra and
 * checks what they leave in the "novel_one_time_flags" preferences. The group guide shows each
 * group as its name, two spaces and its count, records when it was shown, and closes by its
 * button. Each start of the recommend guide raises a show counter and records a show time.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.discovery.novel.shelfgroup.RecommendGroupInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class BookListGuideTest extends GuideTestBase {
    @Test
    public void popupShowsGroupsAndRecordsShowing() {
        ArrayList<RecommendGroupInfo> groups = new ArrayList<>();
        groups.add(new RecommendGroupInfo("都市热血", "12本"));
        NovelFloatGuideActivity group = start("group_book_list", i -> i.putParcelableArrayListExtra("extra_arraylist", groups));
        assertNotNull(find(content(group), "都市热血  12本"));
        SharedPreferences flags = RuntimeEnvironment.getApplication().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
        // A default of 0 and a check for a positive value prove that a time was written, without
        // depending on the clock's exact value.
        assertTrue(flags.getLong("last_group_book_list_shown", 0) > 0);
        click(content(group), "知道了");
        assertTrue(group.isFinishing());

        start("recommend_book_list", i -> i.putParcelableArrayListExtra("extra_arraylist", groups));
        start("recommend_book_list", i -> i.putParcelableArrayListExtra("extra_arraylist", groups));
        // Two starts give 2, so each show of the recommend guide adds one to the counter.
        assertEquals(2, flags.getInt("recommend_book_list_show_count", 0));
        assertTrue(flags.getLong("last_recommend_book_list_shown", 0) > 0);
    }
}
