/*
 * Feeds a chapter list whose order can flip. Every position goes through indexAt, so the item, id,
 * highlight and click tag all use the chapter's real index. Rows highlight the current chapter,
 * may show a lock on paid chapters, and share one click listener that can read the index from the
 * row's tag. Setters only store values; the caller refreshes the list.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import impl.core.novel.data.model.NovelChapter;

import java.util.ArrayList;
import java.util.List;

public class DetailChapterAdapter extends BaseAdapter {
    private final Context context;
    private List<NovelChapter> chapters = new ArrayList<>();
    private int currentChapter;
    private boolean showLockIcon;
    private boolean ascending = true;
    private boolean youLike;
    private View.OnClickListener chapterClickListener;

    public DetailChapterAdapter(Context context) {
        this.context = context;
    }

    public void setCurrentChapter(int index) {
        currentChapter = index;
    }

    public void setChapters(List<NovelChapter> chapters) {
        // A null list becomes empty, so getCount and indexAt never see null.
        this.chapters = chapters != null ? chapters : new ArrayList<>();
    }

    public void setShowLockIcon(boolean show) {
        showLockIcon = show;
    }

    /** Ascending lists the first chapter on top. */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setOnChapterClickListener(View.OnClickListener listener) {
        chapterClickListener = listener;
    }

    public void setYouLike(boolean youLike) {
        this.youLike = youLike;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public NovelChapter getItem(int position) {
        return chapters.get(indexAt(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the chapter index, not the row position, so it stays the same when the order
        // flips.
        return indexAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(15);
        }
        int index = indexAt(position);
        NovelChapter chapter = chapters.get(index);
        row.setText(chapter.getTitle());
        // The check uses the chapter index, so the highlight follows the chapter in either order.
        row.setTextColor(context.getColor(index == currentChapter ? R.color.NC1 : R.color.GC1));
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, showLockIcon && chapter.isPaid() ? R.drawable.novel_detail_lock : 0, 0);
        // The chapter index is stored on the row under a fixed tag key for the shared listener.
        row.setTag(788660240, Integer.valueOf(index));
        row.setOnClickListener(chapterClickListener);
        return row;
    }

    private int indexAt(int position) {
        // Descending with 10 chapters maps position 0 to index 9 and position 9 to index 0.
        return ascending ? position : chapters.size() - 1 - position;
    }
}
