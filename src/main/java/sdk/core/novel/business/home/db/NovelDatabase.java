package sdk.core.novel.business.home.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.framework.env.NovelSdk;

/**
 * The local shelf: one SQLite table of novels, newest first. Writes don't notify; whoever wants
 * the open shelf views to reload calls {@link #notifyChanged()}.
 */
public class NovelDatabase extends SQLiteOpenHelper {
    private static NovelDatabase sInstance;

    private final Context context;

    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private NovelDatabase(Context context) {
        super(context, "novel_shelf.db", null, 1);
        this.context = context;
    }

    public static synchronized NovelDatabase getInstance() {
        Context context = NovelSdk.getContext();
        if (sInstance == null || sInstance.context != context) {
            sInstance = new NovelDatabase(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE shelf (id INTEGER PRIMARY KEY, name TEXT, author TEXT, cover TEXT, uid TEXT,"
                + " cpsrc TEXT, pay_type TEXT, source_type TEXT, extra TEXT, progress REAL, last_chapter INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All shelf rows, newest first. */
    public Cursor queryShelf() {
        return getReadableDatabase().query("shelf", null, null, null, null, null, "time DESC");
    }

    public List<ShelfNovel> getNovels() {
        List<ShelfNovel> novels = new ArrayList<>();
        try (Cursor cursor = queryShelf()) {
            while (cursor.moveToNext()) {
                novels.add(read(cursor));
            }
        }
        return novels;
    }

    /** The novel with that id, or null. */
    public ShelfNovel getNovel(long id) {
        try (Cursor cursor = getReadableDatabase().query("shelf", null, "id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** Puts the novel on the shelf, replacing a row with its id. */
    public void addNovel(ShelfNovel novel) {
        if (novel.time == null) {
            novel.time = System.currentTimeMillis();
        }
        getWritableDatabase().insertWithOnConflict("shelf", null, values(novel), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the novel's non-null fields to its row; returns the rows changed (0 when not on the shelf). */
    public int updateNovel(ShelfNovel novel) {
        ContentValues values = values(novel);
        values.remove("id");
        return values.size() == 0 ? 0
                : getWritableDatabase().update("shelf", values, "id=?", new String[]{String.valueOf(novel.id)});
    }

    public int removeNovel(long id) {
        return getWritableDatabase().delete("shelf", "id=?", new String[]{String.valueOf(id)});
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners, on the main thread, that the shelf changed. */
    public void notifyChanged() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable listener : listeners) {
            handler.post(listener);
        }
    }

    private static ContentValues values(ShelfNovel novel) {
        ContentValues values = new ContentValues();
        values.put("id", novel.id);
        put(values, "name", novel.name);
        put(values, "author", novel.author);
        put(values, "cover", novel.cover);
        put(values, "uid", novel.uid);
        put(values, "cpsrc", novel.cpsrc);
        put(values, "pay_type", novel.payType);
        put(values, "source_type", novel.sourceType);
        put(values, "extra", novel.extra);
        if (novel.progress != null) {
            values.put("progress", novel.progress);
        }
        if (novel.lastChapter != null) {
            values.put("last_chapter", novel.lastChapter);
        }
        if (novel.time != null) {
            values.put("time", novel.time);
        }
        return values;
    }

    private static void put(ContentValues values, String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    private static ShelfNovel read(Cursor cursor) {
        ShelfNovel novel = new ShelfNovel();
        novel.id = cursor.getLong(cursor.getColumnIndex("id"));
        novel.name = cursor.getString(cursor.getColumnIndex("name"));
        novel.author = cursor.getString(cursor.getColumnIndex("author"));
        novel.cover = cursor.getString(cursor.getColumnIndex("cover"));
        novel.uid = cursor.getString(cursor.getColumnIndex("uid"));
        novel.cpsrc = cursor.getString(cursor.getColumnIndex("cpsrc"));
        novel.payType = cursor.getString(cursor.getColumnIndex("pay_type"));
        novel.sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
        novel.extra = cursor.getString(cursor.getColumnIndex("extra"));
        int column = cursor.getColumnIndex("progress");
        novel.progress = cursor.isNull(column) ? null : cursor.getFloat(column);
        column = cursor.getColumnIndex("last_chapter");
        novel.lastChapter = cursor.isNull(column) ? null : cursor.getInt(column);
        novel.time = cursor.getLong(cursor.getColumnIndex("time"));
        return novel;
    }
}
