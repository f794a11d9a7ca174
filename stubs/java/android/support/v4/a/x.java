/*
 * Stand-in for the shrunk support-library FragmentPagerAdapter android.support.v4.a.x: the pages
 * of a ViewPager (android.support.v4.view.ViewPager) are fragments added through this adapter's
 * manager into the pager view.
 */
package android.support.v4.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class x {
    private final q mFragmentManager;
    private f mCurrentPrimaryItem;

    public x(q fm) {
        mFragmentManager = fm;
    }

    public abstract int getCount();

    public abstract f getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    /** Adds the page's fragment (getItem) into the container, if not yet added; returns it. */
    public Object instantiateItem(ViewGroup container, int position) {
        f fragment = getItem(position);
        if (!mFragmentManager.mAdded.contains(fragment)) {
            if (fragment != mCurrentPrimaryItem) {
                // Like the support library: pages start as not visible to the user (the field
                // only; setPrimaryItem calls setUserVisibleHint(true) on the current page).
                fragment.mUserVisibleHint = false;
            }
            mFragmentManager.addFragment(fragment, container, container.getId(),
                    "android:switcher:" + container.getId() + ":" + getItemId(position));
        }
        return fragment;
    }

    /** Removes the page's fragment from the manager (its view leaves the container). */
    public void destroyItem(ViewGroup container, int position, Object object) {
        f fragment = (f) object;
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
        mFragmentManager.removeFragment(fragment);
    }

    /** The old primary page gets setUserVisibleHint(false), the new one true. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        f fragment = (f) object;
        if (fragment != mCurrentPrimaryItem) {
            f old = mCurrentPrimaryItem;
            mCurrentPrimaryItem = fragment;
            if (old != null) {
                old.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return object instanceof f && ((f) object).getView() == view;
    }
}
