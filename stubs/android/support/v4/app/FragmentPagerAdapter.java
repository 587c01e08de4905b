// Stand-in for the support library's FragmentPagerAdapter (not served): puts each page's fragment
// into the page's container, and tells the fragments whether the user sees them.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fm;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragment.setUserVisibleHint(false);
        // No lookup by tag here; the support adapter reuses a fragment already added.
        fm.manager.beginTransaction().add(container.getId(), fragment).commit();
        return fragment;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (primary != null) {
            primary.setUserVisibleHint(false);
        }
        primary = (Fragment) object;
        primary.setUserVisibleHint(true);
    }
}
