package sdk.core.novel.business.home;

/**
 * Empty host interface, implemented by NovelHostImpl.
 */
public interface NovelHost {
}
