/*
 * Fills the guide card with the task title at 18sp, the reward at 14sp, and then a close button.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.content.Context;

/** The card of a completed new-user task. */
public class NovelNewUserTaskView extends GuideCard {
    public NovelNewUserTaskView(Context context) {
        super(context);
    }

    public void setData(NovelNewUserTaskData data) {
        text(data.title, 18);
        text(data.reward, 14);
        close("知道了");
    }
}
