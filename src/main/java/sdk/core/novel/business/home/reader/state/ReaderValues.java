package sdk.core.novel.business.home.reader.state;

import android.content.ContentValues;

/**
 * Shared holder for a reader ContentValues on one instance, with a static callback object.
 */
public class ReaderValues {
    private static final ReaderValues INSTANCE = new ReaderValues();

    /**
     * Static, so it is shared by the whole process rather than held per instance.
     */
    public static Object sCallback;

    public ContentValues values;

    public static ReaderValues getInstance() {
        return INSTANCE;
    }
}
