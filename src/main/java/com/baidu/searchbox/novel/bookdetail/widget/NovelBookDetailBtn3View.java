/*
 * Extends the detail row with a third button for purchase, added after the shelf and read buttons.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

public class NovelBookDetailBtn3View extends NovelBookDetailBtn2ExitTopView {
    public final TextView buyButton;

    public NovelBookDetailBtn3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        buyButton = addButton("购买", 0xffff6600);
        buyButton.setOnClickListener(v -> {
            if (detail == null) {
                return;
            }
            // On a true result the catalog is flagged as changed and the bound listener is told. A
            // false result only shows a short toast and leaves the flag as it was.
            if (PayDownloadCoreStoryActivity.buy(detail.gid)) {
                PayDownloadCoreStoryActivity.catalogChanged = true;
                action();
            } else {
                Toast.makeText(getContext(), "未完成购买", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
