package androidx.novel.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /** {@code c} is called when a page is selected, {@code b} when the scroll state changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void c(int position);

        void b(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.c(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.b(state);
            }
        });
    }
}
