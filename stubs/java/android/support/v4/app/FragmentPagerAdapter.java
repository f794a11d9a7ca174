// Stand-in for the support library's FragmentPagerAdapter: the pages of a view.ViewPager
// are fragments that it adds through this adapter's manager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    /** Adds the page's fragment into the pager. */
    public void instantiateItem(ViewGroup pager, int position) {
        manager.add(getItem(position), pager);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }
}
