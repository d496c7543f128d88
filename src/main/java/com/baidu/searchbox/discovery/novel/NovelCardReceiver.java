/*
 * On each broadcast it marks the shelf tab for refresh and tells NovelDatabase that its data
 * changed. When the receiver was built with the detail activity, it also passes the intent on to
 * that activity.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import sdk.core.novel.business.home.db.NovelDatabase;

/**
 * Receives ACTION_NOVEL_FOLLOW_UPDATE, sent when a novel was followed or put on the shelf
 * elsewhere: the open shelf views reload.
 */
public class NovelCardReceiver extends BroadcastReceiver {
    public final Context context;

    public NovelCardReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        NovelBookShelfTab.sRefreshFlag = true;
        NovelDatabase.getInstance().notifyChanged();
        if (context instanceof DiscoveryNovelDetailActivity) {
            ((DiscoveryNovelDetailActivity) context).handleNovelIntent(intent);
        }
    }
}
