/*
 * A horizontal row of text buttons for a book's detail page: one adds the book to the shelf and
 * one opens the reader. Both click handlers do nothing while detail is null, so bindBookDetail
 * must run first. Binding also labels the shelf button and disables it when the book's gid is
 * already on the shelf. Subclasses add more buttons through addButton and report finished actions
 * through action, which forwards to the bound listener if there is one.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import impl.core.novel.data.NovelReaderLauncher;
import impl.core.novel.feature.book.detail.model.BookDetailData;
import impl.core.novel.feature.guide.action.DetailButtonAction;
import impl.core.novel.reader.app.shelf.BookshelfManager;

public class NovelBookDetailBtn2ExitTopView extends LinearLayout {
    public final TextView shelfButton;
    public final TextView readButton;
    protected BookDetailData detail;
    protected DetailButtonAction.Listener listener;

    public NovelBookDetailBtn2ExitTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shelfButton = addButton("加入书架", 0xff333333);
        readButton = addButton("开始阅读", 0xff1f66ff);
        shelfButton.setOnClickListener(v -> {
            if (detail != null) {
                BookshelfManager.getInstance().addShelfItem(detail.toNovelInfo());
                // Only the shelf path notifies the listener; opening the reader does not.
                action();
            }
        });
        readButton.setOnClickListener(v -> {
            if (detail != null) {
                NovelReaderLauncher.getInstance().openReader(getContext(), detail.toNovelInfo(), false);
            }
        });
    }

    public void bindBookDetail(BookDetailData detail, DetailButtonAction.Listener listener) {
        this.detail = detail;
        this.listener = listener;
        // detail must be non-null, since a null argument throws on reading gid.
        boolean onShelf = BookshelfManager.getInstance().getShelfItem(detail.gid) != null;
        shelfButton.setText(onShelf ? "已在书架" : "加入书架");
        shelfButton.setEnabled(!onShelf);
    }

    protected void action() {
        if (listener != null) {
            listener.onAction();
        }
    }

    protected TextView addButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(12, 0, 12, 0);
        // Each button wraps its text width and fills the row's height; the padding passed above is
        // in pixels.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }
}
