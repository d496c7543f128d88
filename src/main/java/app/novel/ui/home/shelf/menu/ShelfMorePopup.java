package app.novel.ui.home.shelf.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import sdk.core.novel.base.storage.prefs.impl.sp.wrapper.NovelPrefs;
import sdk.core.novel.business.home.db.NovelDatabase;
import sdk.core.novel.resource.utils.NovelResources;

public class ShelfMorePopup extends PopupWindow {
    private static ShelfMorePopup sInstance;

    private final Context context;

    private final TextView modeItem;

    private ShelfMorePopup(Context context) {
        super(context);
        this.context = context;
        modeItem = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp);
        modeItem.setPadding(padding, padding, padding, padding);
        modeItem.setOnClickListener(v -> {
            SharedPreferences prefs = prefs();
            prefs.edit().putBoolean("key_book_shelf_grid_mode", !prefs.getBoolean("key_book_shelf_grid_mode", false))
                    .putBoolean("key_book_shelf_grid_mode_used", true).apply();
            NovelDatabase.getInstance().notifyChanged();
            dismiss();
        });
        setContentView(modeItem);
        setFocusable(true);
    }

    public static ShelfMorePopup getInstance(Context context) {
        if (sInstance == null || sInstance.context != context) {
            sInstance = new ShelfMorePopup(context);
        }
        return sInstance;
    }

    public void show(View anchor, int xOffset, int yOffset) {
        modeItem.setText(prefs().getBoolean("key_book_shelf_grid_mode", false) ? "列表模式" : "宫格模式");
        modeItem.setTextColor(NovelResources.getColor(R.color.GC1));
        modeItem.setBackgroundColor(NovelResources.getColor(R.color.GC86));
        showAsDropDown(anchor, xOffset, yOffset);
    }

    private static SharedPreferences prefs() {
        return NovelPrefs.get("NOVEL_SP_BOOK_SHELF").prefs;
    }
}
