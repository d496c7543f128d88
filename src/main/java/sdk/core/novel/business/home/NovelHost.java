package sdk.core.novel.business.home;

/**
 * The host app's services as the novel SDK sees them.
 */
public interface NovelHost {
}
