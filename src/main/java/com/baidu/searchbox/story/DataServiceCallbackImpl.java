/*
 * Fetches a book's chapter catalog and pre-fetches its first chapter's content through NovelHttp,
 * each inside a task handed to NovelTaskUtils.runTask. requestCatalog parses the JSON chapter list
 * into a ChapterCatalog and reports it through CatalogCallback; preloadStory writes the raw JSON
 * of chapter index 0 into the app's cache directory and then runs its completion action. Both
 * report back from inside the task, on whatever thread runTask uses.
 */
package com.baidu.searchbox.story;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import impl.core.novel.catalog.CatalogItem;
import impl.core.novel.catalog.ChapterCatalog;
import impl.core.novel.catalog.PayInfo;
import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;
import impl.core.novel.host.runtime.NovelRuntime;
import impl.core.novel.reader.app.NovelLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.novel.data.net.NovelHttp;

public class DataServiceCallbackImpl {

    public interface CatalogCallback {
        void onCatalogLoaded(ChapterCatalog catalog);

        void onFailed();
    }

    /**
     * Exactly one of onCatalogLoaded or onFailed is called for each request that parses or fails;
     * a partial catalog is never delivered.
     */
    public static void requestCatalog(final long gid, final int bookType, String from, long since, final CatalogCallback callback) {
        NovelTaskUtils.runTask(() -> {
            ChapterCatalog catalog = new ChapterCatalog();
            try {
                // An empty chapters array yields an empty catalog passed to onCatalogLoaded, not a
                // failure.
                JSONArray chapters = NovelHttp.get("/catalog?gid=" + gid + "&type=" + bookType).getJSONArray("chapters");
                for (int i = 0; i < chapters.length(); i++) {
                    JSONObject chapter = chapters.getJSONObject(i);
                    CatalogItem item = new CatalogItem();
                    // getString throws when a chapter has no id, which fails the whole request;
                    // the opt reads below fall back to an empty string or 0 instead.
                    item.id = chapter.getString("id");
                    item.title = chapter.optString("title");
                    item.extra = chapter.optString("extra");
                    item.status = chapter.optInt("status");
                    JSONObject pay = chapter.optJSONObject("pay");
                    // Chapters without a pay object keep whatever payInfo CatalogItem starts with.
                    if (pay != null) {
                        item.payInfo = new PayInfo();
                        item.payInfo.tag = pay.optString("tag");
                        item.payInfo.index = pay.optString("index");
                        item.payInfo.sort = pay.optString("sort");
                    }
                    catalog.add(item);
                }
            } catch (Exception e) {
                callback.onFailed();
                return;
            }
            // Called outside the try, so an exception thrown by the callback itself is not turned
            // into onFailed.
            callback.onCatalogLoaded(catalog);
        }, "catalog", 1);
    }

    public static void preloadStory(final long gid, int downloadState, String from, long since, final Runnable done) {
        // A download state of 1 returns at once, without running done.
        if (downloadState == 1) {
            return;
        }
        NovelTaskUtils.runTask(() -> {
            try {
                byte[] story = NovelHttp.get("/content?gid=" + gid + "&index=0").toString().getBytes(StandardCharsets.UTF_8);
                // The file name holds the gid and index 0, so a later preload of the same book
                // overwrites the earlier file.
                try (OutputStream out = new FileOutputStream(new File(NovelRuntime.getAppContext().getCacheDir(), "story_" + gid + "_0.json"))) {
                    out.write(story);
                }
                // done runs only after the file has been written; on a caught failure it is never
                // called, so callers cannot tell failure from a still-running task.
                if (done != null) {
                    done.run();
                }
            } catch (IOException | JSONException e) {
                NovelLog.logError("preloadStory");
            }
        }, from, 1);
    }
}
