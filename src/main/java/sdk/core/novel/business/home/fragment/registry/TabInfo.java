package sdk.core.novel.business.home.fragment.registry;

/**
 * Plain data for one registered home tab. TabFragmentRegistry keys it by tag, falling back to id.
 */
public class TabInfo {
    public String type;
    public String tag;
    public String url;
    public String id;
}
