/*
 * Stand-in for the support-library android.support.v4.view.ViewPager: a plain FrameLayout (made
 * from layout XML) that holds one view per page and shows only the current page. Pages come from
 * a fragment pager adapter (android.support.v4.a.x). No swiping: setCurrentItem switches pages.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.a.f;
import android.support.v4.a.x;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    private x mAdapter;
    private final List<Object> mItems = new ArrayList<Object>();
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private bf mOnPageChangeListener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds every page's fragment through the adapter's manager into this view, shows page 0 only,
     * and gives page 0 setUserVisibleHint(true) once the pages are created.
     */
    public void setAdapter(x adapter) {
        if (mAdapter != null) {
            for (int i = 0; i < mItems.size(); i++) {
                mAdapter.destroyItem(this, i, mItems.get(i));
            }
            mAdapter.setPrimaryItem(this, 0, null);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            mItems.add(adapter.instantiateItem(this, i));
        }
        updatePageVisibility();
        if (count > 0) {
            adapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        }
    }

    public x getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Shows another page: the old page gets setUserVisibleHint(false), the new one true, then the
     * listener's onPageSelected. Nothing happens when the page is already current.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mItems.isEmpty()) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= mItems.size()) {
            item = mItems.size() - 1;
        }
        if (item == mCurItem) {
            return;
        }
        mCurItem = item;
        updatePageVisibility();
        mAdapter.setPrimaryItem(this, item, mItems.get(item));
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Taken and kept; every page is created anyway. */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = limit < 1 ? 1 : limit;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOnPageChangeListener(bf listener) {
        mOnPageChangeListener = listener;
    }

    private void updatePageVisibility() {
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            if (item instanceof f) {
                View v = ((f) item).getView();
                if (v != null) {
                    v.setVisibility(i == mCurItem ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
