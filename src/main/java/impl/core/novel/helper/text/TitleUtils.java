/*
 * Strips the 《 and 》 title marks and the outer spaces: "《Book》 " becomes "Book", and null becomes
 * an empty string.
 */
package impl.core.novel.helper.text;

public final class TitleUtils {

    public static String normalizeTitle(String title) {
        return title == null ? "" : title.replace("《", "").replace("》", "").trim();
    }
}
