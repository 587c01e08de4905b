// Stand-in for the support library's ViewPager (not served): one page for each item of the adapter,
// the current one shown; it tells its listeners when another page is shown.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(generateViewId());
            page.setVisibility(i == current ? VISIBLE : GONE);
            addView(page);
            items.add(adapter.instantiateItem(page, i));
        }
        adapter.setPrimaryItem(this, current, items.get(current));
    }

    // Every page is kept, so there is no limit to set.
    public void setOffscreenPageLimit(int limit) {
    }

    /**
     * No clamp here: an item outside the pages throws, where ViewPager moves to the nearest page.
     */
    public void setCurrentItem(int item) {
        if (item == current) {
            return;
        }
        getChildAt(current).setVisibility(GONE);
        getChildAt(item).setVisibility(VISIBLE);
        current = item;
        adapter.setPrimaryItem(this, item, items.get(item));
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
