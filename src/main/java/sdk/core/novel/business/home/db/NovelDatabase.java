/*
 * Keeps one helper per SDK context. Rows move between ShelfNovel and the table by reflection over
 * the class's public fields, matched by name. values turns the non-null fields into text for
 * inserts and updates, and read turns each cursor row back into typed fields. Listeners are plain
 * Runnables that notifyChanged posts to the main thread.
 */
package sdk.core.novel.business.home.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.core.novel.data.model.ShelfNovel;
import sdk.core.novel.framework.env.NovelSdk;

/**
 * The local shelf: one SQLite table whose columns are ShelfNovel's fields, newest first. Writes
 * don't notify; whoever wants the open shelf views to reload calls {@link #notifyChanged()}.
 */
public class NovelDatabase extends SQLiteOpenHelper {
    /**
     * Public fields only. Their order does not matter, because columns are looked up by name.
     */
    private static final Field[] FIELDS = ShelfNovel.class.getFields();

    private static NovelDatabase sInstance;

    private final Context context;

    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private NovelDatabase(Context context) {
        super(context, "novel_shelf.db", null, 1);
        this.context = context;
    }

    public static synchronized NovelDatabase getInstance() {
        Context context = NovelSdk.getContext();
        // The context is compared by identity. When NovelSdk returns a different context, the old
        // helper is closed and a new one opened on it.
        if (sInstance == null || sInstance.context != context) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new NovelDatabase(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. id becomes the integer primary key,
        // String fields become TEXT and every other type becomes NUMERIC.
        StringBuilder sql = new StringBuilder("CREATE TABLE shelf (id INTEGER PRIMARY KEY");
        for (Field field : FIELDS) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " NUMERIC");
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryShelf() {
        // The caller owns the cursor and must close it. Rows come newest first by time.
        return getReadableDatabase().query("shelf", null, null, null, null, null, "time DESC");
    }

    public List<ShelfNovel> getNovels() {
        List<ShelfNovel> novels = new ArrayList<>();
        // try-with-resources closes the cursor even if read throws.
        try (Cursor cursor = queryShelf()) {
            while (cursor.moveToNext()) {
                novels.add(read(cursor));
            }
        }
        return novels;
    }

    public ShelfNovel getNovel(long id) {
        try (Cursor cursor = getReadableDatabase().query("shelf", null, "id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            // Returns null when no row has this id.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public void addNovel(ShelfNovel novel) {
        // Fills in the add time on the caller's object when none is set, so rows sort newest
        // first.
        if (novel.time == null) {
            novel.time = System.currentTimeMillis();
        }
        // On an id conflict SQLite deletes the old row and inserts this one, so any column left
        // null here ends up null. updateNovel instead keeps unset columns.
        getWritableDatabase().insertWithOnConflict("shelf", null, values(novel), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the novel's non-null fields to its row; returns the rows changed (0 when not on the shelf). */
    public int updateNovel(ShelfNovel novel) {
        ContentValues values = values(novel);
        // id is a primitive and is always present in values. It is removed so the update never
        // rewrites the key and only appears in the where clause. For example, id 42 with
        // lastChapter 120 sets only lastChapter on row 42.
        values.remove("id");
        // When only id was present, nothing is written and 0 is returned.
        return values.size() == 0 ? 0
                : getWritableDatabase().update("shelf", values, "id=?", new String[]{String.valueOf(novel.id)});
    }

    public int removeNovel(long id) {
        return getWritableDatabase().delete("shelf", "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * The list is copy-on-write, so listeners can be added or removed while notifyChanged is
     * iterating.
     */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        // Each listener is posted on its own to the main thread, so this can be called from
        // background work such as ShelfUpdateChecker.
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable listener : listeners) {
            handler.post(listener);
        }
    }

    /** The non-null fields; the NUMERIC columns store numbers given as text as numbers. */
    private static ContentValues values(ShelfNovel novel) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : FIELDS) {
                Object value = field.get(novel);
                if (value != null) {
                    // Every value goes in as text. A Float 0.5 becomes "0.5", which the NUMERIC
                    // column stores as a number again.
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // Public fields are always accessible, and the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static ShelfNovel read(Cursor cursor) {
        ShelfNovel novel = new ShelfNovel();
        try {
            for (Field field : FIELDS) {
                int column = cursor.getColumnIndex(field.getName());
                Class<?> type = field.getType();
                // The field type picks the cursor getter: Float uses getFloat, Integer uses
                // getInt, and everything else, including id, uses getLong. A NULL column gives a
                // null field.
                field.set(novel, cursor.isNull(column) ? null : type == String.class ? cursor.getString(column)
                        : type == Float.class ? (Object) cursor.getFloat(column)
                        : type == Integer.class ? (Object) cursor.getInt(column) : (Object) cursor.getLong(column));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return novel;
    }
}
