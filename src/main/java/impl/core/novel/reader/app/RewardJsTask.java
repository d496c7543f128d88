/*
 * Tells the detail page whether a reward was earned by running its named script function with a
 * small JSON string.
 */
package impl.core.novel.reader.app;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import impl.core.novel.host.event.EventCallback;

public class RewardJsTask implements Runnable {
    private final EventCallback callback;
    private final String jsFuncName;
    private final boolean isReward;

    public RewardJsTask(EventCallback callback, String jsFuncName, boolean isReward) {
        this.callback = callback;
        this.jsFuncName = jsFuncName;
        this.isReward = isReward;
    }

    @Override
    public void run() {
        // Only a detail activity subscriber can run script, and any other subscriber is ignored;
        // for "cb" and false the script is cb('{"isRewarded":0}').
        if (callback.subscriber instanceof DiscoveryNovelDetailActivity) {
            ((DiscoveryNovelDetailActivity) callback.subscriber).evaluateJs(jsFuncName + "('{\"isRewarded\":" + (isReward ? 1 : 0) + "}')");
        }
    }
}
