package sdk.core.novel.business.home.tabs;

import android.content.Context;
import android.net.Uri;

import sdk.core.novel.base.stat.event.util.runtime.NovelRuntime;
import sdk.core.novel.business.home.NovelLog;
import sdk.core.novel.data.NovelAccount;
import sdk.core.novel.data.model.CloudSyncInfo;
import sdk.core.novel.data.net.NovelHttp;

/**
 * Caches the cloud sync state for the current account. getSyncInfo returns the cache and, when it
 * is empty, starts a background fetch. The first call therefore returns null, and callers must ask
 * again later. All access to the cache and the fetching flag holds the instance lock.
 */
public class CloudSyncManager {
    private static final CloudSyncManager INSTANCE = new CloudSyncManager();

    private CloudSyncInfo info;

    private boolean fetching;

    public static CloudSyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized CloudSyncInfo getSyncInfo(Context context) {
        // The fetching flag keeps calls made during a fetch from starting a second one.
        if (info == null && !fetching) {
            fetching = true;
            NovelRuntime.execute(this::fetch, "CLOUD_SYNC", 3);
        }
        return info;
    }

    public synchronized void release() {
        // A fetch already running still stores its result when it finishes.
        info = null;
    }

    private void fetch() {
        CloudSyncInfo result = new CloudSyncInfo();
        try {
            // The uid is URL-encoded before it goes into the query string.
            result.state = NovelHttp.get("/cloudsync?uid=" + Uri.encode(NovelAccount.getUid())).getInt("state");
        } catch (Exception e) {
            NovelLog.d("CloudSyncManager", e.toString());
            // A failed fetch leaves the cache null, so the next getSyncInfo tries again.
            result = null;
        }
        // The network call runs outside the lock, so getSyncInfo is not blocked while the request
        // is in flight.
        synchronized (this) {
            info = result;
            fetching = false;
        }
    }
}
