/*
 * Fills a guide card with a heading chosen by type, then one smaller line per group joining its
 * name and description with two spaces, then a closing button. Any type other than 1 gets the
 * second heading.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.guide.GuideCard;

import java.util.List;

/** The recommended book groups: type 1 introduces book lists, type 2 asks to pick one. */
public class NovelRecommendPopupView extends GuideCard {
    public NovelRecommendPopupView(Context context) {
        super(context);
    }

    public void setData(int type, List<RecommendGroupInfo> groups) {
        text(type == 1 ? "为你推荐书单" : "选择感兴趣的书单", 18);
        for (RecommendGroupInfo group : groups) {
            text(group.name + "  " + group.desc, 14);
        }
        close("知道了");
    }
}
