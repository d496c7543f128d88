package impl.core.novel.reader.app.stat.ubc;

/** Where the current novel page was entered from and what it is. */
public final class UbcPageStat {
    private static String fromAction;
    private static String page;

    public static void setFromAction(String action) {
        fromAction = action;
    }

    public static void setPage(String name) {
        page = name;
    }

    public static String getFrom() {
        return fromAction == null ? "novel" : fromAction;
    }
}
