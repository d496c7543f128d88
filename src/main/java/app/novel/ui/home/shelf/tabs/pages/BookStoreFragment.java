package app.novel.ui.home.shelf.tabs.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.novel.fragment.app.Fragment;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import sdk.core.novel.base.ui.display.DisplayUtils;
import sdk.core.novel.business.home.fragment.registry.TabFragmentRegistry;
import sdk.core.novel.business.home.fragment.registry.TabInfo;
import sdk.core.novel.data.net.url.NovelUrls;

public class BookStoreFragment extends Fragment {
    public enum DefaultPage {
        RECOMMEND, MALE, FEMALE
    }

    public BdPagerTabHost pagerTabHost;

    public static int getPageIndex(DefaultPage page) {
        return page.ordinal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TabInfo tab = TabFragmentRegistry.getInstance().getTab("book_store");
        String url = (tab != null ? tab.url : NovelUrls.getBookStoreUrl()) + "?page=";
        pagerTabHost = webPager(inflater.getContext(), new String[]{"推荐", "男生", "女生"},
                new String[]{url + "recommend", url + "male", url + "female"});
        if (getActivity() instanceof NovelHomeActivity) {
            pagerTabHost.selectTab(((NovelHomeActivity) getActivity()).getPendingTabIndex());
        }
        return pagerTabHost;
    }

    static BdPagerTabHost webPager(Context context, String[] titles, String[] urls) {
        List<View> pages = new ArrayList<>();
        for (String url : urls) {
            WebView page = new WebView(context);
            page.getSettings().setJavaScriptEnabled(true);
            page.setWebViewClient(new WebViewClient());
            page.loadUrl(NovelHomeActivity.appendFromAction(url));
            pages.add(page);
        }
        BdPagerTabHost host = new BdPagerTabHost(context);
        host.setPages(titles, pages);
        host.setPadding(0, DisplayUtils.getStatusBarHeight()
                + context.getResources().getDimensionPixelSize(R.dimen.novel_action_bar_height), 0, 0);
        return host;
    }
}
