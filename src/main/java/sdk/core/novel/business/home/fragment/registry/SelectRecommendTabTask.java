package sdk.core.novel.business.home.fragment.registry;

import app.novel.ui.home.shelf.tabs.pages.RecommendFragment;

/**
 * Runnable that switches a RecommendFragment's pager to a sub-tab. The sub-tab's enum ordinal is
 * used as the index.
 */
public class SelectRecommendTabTask implements Runnable {
    private final RecommendFragment fragment;
    private final RecommendFragment.SubTab subTab;

    public SelectRecommendTabTask(RecommendFragment fragment, RecommendFragment.SubTab subTab) {
        this.fragment = fragment;
        this.subTab = subTab;
    }

    @Override
    public void run() {
        // The index is the ordinal, so the SubTab constants must be declared in the same order as
        // the pager's tabs.
        fragment.pagerTabHost.selectTab(subTab.ordinal());
    }
}
