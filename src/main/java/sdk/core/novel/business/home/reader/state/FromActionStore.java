package sdk.core.novel.business.home.reader.state;

/**
 * The entry tag the novel section was opened with.
 */
public class FromActionStore {
    public static String fromAction = "novel";

    public static void setFromAction(String action) {
        fromAction = action;
    }
}
