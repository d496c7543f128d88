/*
 * Downloads an image on NovelRuntime's executor, decodes it and shows it in the given view. The
 * bitmap is set through view.post, so the view is touched only on its own thread.
 */
package sdk.core.novel.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;
import sdk.core.novel.business.home.NovelLog;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void getPreFetchBitmap(String url, ImageView view, Object callback) {
        NovelRuntime.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it can't decode; the view then keeps whatever
                // it showed.
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // Any failure, from a malformed URL to a dropped connection, is only logged and
                // leaves the view unchanged.
                NovelLog.d("ImageLoader", e.toString());
            }
        }, "IMAGE", 3);
    }
}
