package sdk.core.novel.base.ui.widget.tab.item;

import androidx.novel.fragment.app.Fragment;

/**
 * Plain data for one home tab: title, tag, colours, icons and the fragment class to show.
 */
public class TabItem {
    public String title;
    public String tag;
    public int textColor;
    public int selectedTextColor;
    public int icon;
    public int selectedIcon;
    public Class<? extends Fragment> fragmentClass;
}
