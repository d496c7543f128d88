/*
 * The launch activity: it hosts the video page fragment in main_content, makes the video tab the
 * selected one, and connects the bottom tabs. The video tab posts a RefreshEvent, the novel tab
 * opens NovelHomeActivity on its bookshelf tab, and one activity result is rebroadcast over the
 * default EventBus.
 */
package com.fun.mango.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshEvent;
import app.event.WallpaperSetEvent;
import app.tiny.TinyVideoFragment;

/** The start: the video page above the bottom bar of tabs. */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the FragmentManager restores the fragment itself, so adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, TinyVideoFragment.newInstance()).commit();
        }
        findViewById(R.id.tab_video).setSelected(true);
        // the video page is shown: tapping its tab again reloads it
        findViewById(R.id.tab_video).setOnClickListener(v -> EventBus.getDefault().post(new RefreshEvent()));
        findViewById(R.id.tab_novel).setOnClickListener(v -> NovelHomeActivity.start(this, "novel", NovelHomeActivity.TabId.BOOKSHELF));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 4096 is posted as a WallpaperSetEvent; other codes
        // and canceled results are ignored.
        if (requestCode == 4096 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new WallpaperSetEvent());
        }
    }
}
