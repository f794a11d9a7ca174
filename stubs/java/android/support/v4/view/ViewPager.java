// Stand-in for the support library's ViewPager: a FrameLayout (from layout XML) that holds a
// fragment page per adapter item and shows only the current one. No swiping: setCurrentItem
// switches pages.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private FragmentPagerAdapter adapter;
    private int current;
    private OnPageChangeListener listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds every page; the first is shown and gets setUserVisibleHint(true). */
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.instantiateItem(this, i);
        }
        showCurrent();
        adapter.getItem(current).setUserVisibleHint(true);
    }

    /** The old page gets setUserVisibleHint(false), the new one true, then onPageSelected. */
    public void setCurrentItem(int item) {
        if (item != current) {
            adapter.getItem(current).setUserVisibleHint(false);
            current = item;
            showCurrent();
            adapter.getItem(item).setUserVisibleHint(true);
            if (listener != null) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Every page exists anyway. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void showCurrent() {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment page = adapter.getItem(i);
            if (page.getView() != null) {
                page.getView().setVisibility(i == current ? View.VISIBLE : View.GONE);
            }
        }
    }
}
