package sdk.core.novel.business.home.file;

import java.io.File;

import sdk.core.novel.framework.env.NovelSdk;

/**
 * Manages book files under the app's private files directory: it deletes ".tmp" files in
 * novel_books and moves downloads from novel_download into novel_books under the same names.
 */
public class NovelFileMover {
    public static void deleteFiles() {
        File[] files = dir("novel_books").listFiles((folder, name) -> name.endsWith(".tmp"));
        // listFiles returns null when the directory cannot be read, and the loop then does
        // nothing.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    public static void moveFiles(int count) {
        File[] files = dir("novel_download").listFiles();
        // count caps how many files move. listFiles gives no fixed order, so which files move when
        // count is smaller than the total is not set. A file whose rename fails stays where it is.
        for (int i = 0; files != null && i < files.length && i < count; i++) {
            files[i].renameTo(new File(dir("novel_books"), files[i].getName()));
        }
    }

    private static File dir(String name) {
        // mkdirs ensures the directory exists before it is listed or used as a target.
        File dir = new File(NovelSdk.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
