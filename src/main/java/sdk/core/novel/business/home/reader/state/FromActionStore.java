package sdk.core.novel.business.home.reader.state;

/**
 * Holds the shared from-action text, "novel" until set. NovelUrls and UbcPageStat read it.
 */
public class FromActionStore {
    public static String fromAction = "novel";

    public static void setFromAction(String action) {
        fromAction = action;
    }
}
