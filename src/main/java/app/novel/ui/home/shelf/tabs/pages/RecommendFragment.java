package app.novel.ui.home.shelf.tabs.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.novel.fragment.app.Fragment;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

import sdk.core.novel.data.net.url.NovelUrls;

public class RecommendFragment extends Fragment {
    public enum SubTab {
        SELECTED, FREE
    }

    private static SubTab sPendingSubTab;

    public BdPagerTabHost pagerTabHost;

    public static void setPendingSubTab(SubTab subTab) {
        sPendingSubTab = subTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = NovelUrls.getRecommendUrl() + "?tab=";
        pagerTabHost = BookStoreFragment.webPager(inflater.getContext(), new String[]{"精选", "免费"},
                new String[]{url + "selected", url + "free"});
        if (sPendingSubTab != null) {
            pagerTabHost.selectTab(sPendingSubTab.ordinal());
            sPendingSubTab = null;
        }
        return pagerTabHost;
    }
}
