package sdk.core.novel.data;

import android.content.Intent;
import android.net.Uri;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import java.io.File;

import sdk.core.novel.framework.env.NovelSdk;

/**
 * Opens a local book file in DiscoveryNovelSecondActivity, using the SDK context, the file's URI
 * and its file name.
 */
public class LocalBookOpener {
    public static void open(Intent intent, String path) {
        File file = new File(path);
        DiscoveryNovelSecondActivity.start(NovelSdk.getContext(), Uri.fromFile(file).toString(), file.getName());
    }
}
