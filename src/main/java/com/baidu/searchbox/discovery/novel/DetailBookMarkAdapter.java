/*
 * Shows a BookmarkList in reverse order, with one plain TextView row per bookmark holding the
 * chapter name, the bookmark text and the formatted time. setBookmarks only swaps the data; the
 * caller must call notifyDataSetChanged to redraw.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import engine.bookmark.reader.model.BookmarkStore;
import impl.core.novel.catalog.BookmarkList;

public class DetailBookMarkAdapter extends BaseAdapter {
    private final Context context;
    private BookmarkList bookmarks;

    public DetailBookMarkAdapter(Context context) {
        this.context = context;
    }

    public void setBookmarks(BookmarkList bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setBookmarks.
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public BookmarkStore.Bookmark getItem(int position) {
        // Positions count from the end: with 5 bookmarks, position 0 reads entry 4 and position 4
        // reads entry 0.
        return bookmarks.get(bookmarks.size() - 1 - position).bookmark;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are bare TextViews, so a recycled view can be cast and reused; only new ones get
        // padding and colour.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(context.getColor(R.color.GC1));
        }
        BookmarkStore.Bookmark bookmark = getItem(position);
        row.setText(bookmark.getChapterName() + "\n" + bookmark.text + "\n" + DateFormat.format("yyyy-MM-dd HH:mm", bookmark.time));
        return row;
    }
}
