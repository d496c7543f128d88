package impl.core.novel.reader.app.stat.ubc;

import android.util.Log;

public final class UbcPageStat {
    private static String fromAction;

    public static void setFromAction(String action) {
        fromAction = action;
    }

    public static void setPage(String page) {
        Log.d("UbcPageStat", "page " + page);
    }

    public static String getFrom() {
        return fromAction == null ? "novel" : fromAction;
    }
}
