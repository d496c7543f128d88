/*
 * Gives reader pages static hooks for statistics: the from-action is kept in FromActionStore,
 * where getFrom reads it back, and setPage only writes the page to the debug log.
 */
package impl.core.novel.reader.app.stat.ubc;

import android.util.Log;

import sdk.core.novel.business.home.reader.state.FromActionStore;

public final class UbcPageStat {

    public static void setFromAction(String action) {
        FromActionStore.setFromAction(action);
    }

    public static void setPage(String page) {
        Log.d("UbcPageStat", "page " + page);
    }

    public static String getFrom() {
        return FromActionStore.fromAction;
    }
}
