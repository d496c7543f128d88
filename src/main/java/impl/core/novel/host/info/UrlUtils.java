package impl.core.novel.host.info;

import android.os.Build;

import impl.core.novel.host.runtime.NovelRuntime;

public final class UrlUtils {

    public static String appendCommonParams(String url) {
        if (url == null) {
            return null;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "os=android&osv=" + Build.VERSION.SDK_INT
                + "&pkg=" + NovelRuntime.getAppContext().getPackageName();
    }
}
