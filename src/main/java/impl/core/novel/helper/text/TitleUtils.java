package impl.core.novel.helper.text;

public final class TitleUtils {

    /** The title without its book-title marks and outer blanks. */
    public static String normalizeTitle(String title) {
        return title == null ? "" : title.replace("《", "").replace("》", "").trim();
    }
}
