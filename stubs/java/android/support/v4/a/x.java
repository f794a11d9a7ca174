// Stand-in for the support library's FragmentPagerAdapter (shrunk name x): the pages of a
// view.ViewPager are fragments that it adds through this adapter's manager.
package android.support.v4.a;

import android.view.ViewGroup;

public abstract class x {
    final q manager;

    public x(q fm) {
        manager = fm;
    }

    public abstract int getCount();

    public abstract f getItem(int position);

    /** Adds the page's fragment into the pager. */
    public void instantiateItem(ViewGroup pager, int position) {
        manager.add(getItem(position), pager);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((f) object);
    }
}
