package com.baidu.searchbox.novel.ad.video.jv.widget;

import impl.core.novel.feature.queue.bus.core.util.NovelTaskUtils;

/**
 * Stand-in for the reward-video ad view: no ad service here, so no video plays and no reward is earned;
 * it answers at once with an unrewarded result.
 */
public class NovelAdJiliVideoView {

    public static void play(String jsCallbackName) {
        NovelTaskUtils.post(new RewardResultEvent(jsCallbackName, false));
    }

    /** Posted on the bus when a reward video ends. */
    public static class RewardResultEvent {
        private final String jsCallbackName;
        private final boolean rewarded;

        public RewardResultEvent(String jsCallbackName, boolean rewarded) {
            this.jsCallbackName = jsCallbackName;
            this.rewarded = rewarded;
        }

        public String getJsCallbackName() {
            return jsCallbackName;
        }

        public boolean isRewarded() {
            return rewarded;
        }
    }
}
