/*
 * Shared loader that first puts a solid placeholder in the view, then replaces it with an asset
 * picture read here or a network picture fetched by the framework loader.
 */
package i.c.j.h.j;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import java.io.InputStream;

import sdk.core.novel.framework.image.ImageLoader;

/** Loads pictures into image views; a plain placeholder shows until (or when) the picture can't be had. */
public class NovelImageLoader {
    private static final NovelImageLoader INSTANCE = new NovelImageLoader();

    public static NovelImageLoader getInstance() {
        return INSTANCE;
    }

    /** A picture of the app's assets (asset://host/path); of a GIF, its first frame. */
    public void setControler(NovelContainerImageView view, Uri uri, boolean autoPlay) {
        // Set before the read so a missing or unreadable asset leaves the placeholder.
        view.setImageDrawable(new ColorDrawable(0xFFFFE2D1));
        try (InputStream in = view.getContext().getAssets().open(uri.getPath().substring(1))) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // stays on the placeholder
        }
    }

    /** A network picture, fetched in the background. */
    public void getPreFetchBitmap(String url, NovelContainerImageView view, Object callback) {
        view.setImageDrawable(new ColorDrawable(0xFFFFE2D1));
        ImageLoader.getInstance().getPreFetchBitmap(url, view, callback);
    }
}
