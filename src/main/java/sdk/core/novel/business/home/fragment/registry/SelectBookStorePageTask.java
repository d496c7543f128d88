package sdk.core.novel.business.home.fragment.registry;

import app.novel.ui.home.shelf.tabs.pages.BookStoreFragment;

/**
 * Runnable that switches a BookStoreFragment's pager to the tab index
 * BookStoreFragment.getPageIndex gives for a DefaultPage. Fragment and page are fixed when the
 * task is built.
 */
public class SelectBookStorePageTask implements Runnable {
    private final BookStoreFragment fragment;
    private final BookStoreFragment.DefaultPage page;

    public SelectBookStorePageTask(BookStoreFragment fragment, BookStoreFragment.DefaultPage page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        fragment.pagerTabHost.selectTab(BookStoreFragment.getPageIndex(page));
    }
}
