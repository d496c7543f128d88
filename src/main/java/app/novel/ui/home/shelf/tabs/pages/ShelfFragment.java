package app.novel.ui.home.shelf.tabs.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.novel.fragment.app.Fragment;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.example.novelaarmerge.R;

import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;
import sdk.core.novel.base.ui.display.DisplayUtils;
import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.data.model.ShelfNovel;

public class ShelfFragment extends Fragment {
    public GridView gridView;

    private ArrayAdapter<String> adapter;

    private final Runnable reloader = this::reload;

    private FrameLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab host detaches this page on a tab switch; the same views come back, so the grid
        // keeps its scroll position.
        if (root != null) {
            return root;
        }
        Context context = inflater.getContext();
        root = new FrameLayout(context);
        TextView empty = new TextView(context);
        empty.setText(R.string.novel_shelf_empty);
        empty.setGravity(Gravity.CENTER);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        gridView = new GridView(context);
        gridView.setAdapter(adapter);
        gridView.setEmptyView(empty);
        // The home bar hovers over the shelf's top.
        gridView.setPadding(0, DisplayUtils.getStatusBarHeight()
                + getResources().getDimensionPixelSize(R.dimen.novel_action_bar_height), 0, 0);
        gridView.setClipToPadding(false);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                View top = view.getChildAt(0);
                if (top != null && getActivity() instanceof NovelHomeActivity) {
                    int rowsAbove = first / Math.max(1, gridView.getNumColumns());
                    float offset = view.getPaddingTop() - top.getTop() + rowsAbove * top.getHeight();
                    ((NovelHomeActivity) getActivity()).applyScrollOffset(offset / getResources().getDisplayMetrics().density, true);
                }
            }
        });
        root.addView(gridView);
        root.addView(empty);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        NovelDatabase.getInstance().addListener(reloader);
    }

    @Override
    public void onResume() {
        super.onResume();
        NovelBookShelfTab.sIsShown = true;
        reload();
    }

    @Override
    public void onStop() {
        NovelDatabase.getInstance().removeListener(reloader);
        super.onStop();
    }

    public void reload() {
        if (gridView == null) {
            return;
        }
        SharedPreferences prefs = NovelPrefs.get("NOVEL_SP_BOOK_SHELF").prefs;
        gridView.setNumColumns(prefs.getBoolean("key_book_shelf_grid_mode", false) ? 3 : 1);
        // One change notice, not a passing empty list, so the grid stays where it was scrolled.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (ShelfNovel novel : NovelDatabase.getInstance().getNovels()) {
            adapter.add(novel.name + (novel.author == null ? "" : " · " + novel.author)
                    + (novel.lastChapter == null ? "" : " · 更新至第" + novel.lastChapter + "章"));
        }
        adapter.notifyDataSetChanged();
    }
}
