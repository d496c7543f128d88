package sdk.core.novel.data.model;

/**
 * Result of the cloud sync request that CloudSyncManager caches.
 */
public class CloudSyncInfo {
    /** 0: nothing to sync; else the number of books the cloud shelf holds for the account. */
    public int state;
}
