/*
 * Static view helpers for reader screens: freeing a web view, inflating in a day or night Material
 * theme, and moving a view into a new parent.
 */
package impl.core.novel.reader.app.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import impl.core.novel.host.web.sailor.wrapper.NovelWebView;

public final class NovelViewUtils {

    /**
     * A null web view is ignored. Otherwise the wrapped view is destroyed.
     */
    public static void releaseWebView(NovelWebView webView) {
        if (webView != null) {
            webView.sailorWebView.destroy();
        }
    }

    public static LayoutInflater getThemedInflater(Context context, boolean night) {
        // Views inflated this way take their theme attributes from the wrapper, so night true
        // gives dark Material and false gives light Material.
        return LayoutInflater.from(new ContextThemeWrapper(context, night ? android.R.style.Theme_Material : android.R.style.Theme_Material_Light));
    }

    public static void addViewAt(ViewGroup parent, View child, int index) {
        // The child must leave its old parent first, because ViewGroup.addView throws when the
        // child already has one.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.addView(child, index);
    }
}
