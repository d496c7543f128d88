package support.compat.pager.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the SDK's pager adapters.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
