/*
 * An abstract PagerAdapter that adds nothing; subclasses still implement PagerAdapter's own
 * abstract methods.
 */
package support.compat.pager.adapter;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {
}
