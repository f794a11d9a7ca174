/*
 * Shows a two-page goods screen: a row of tab views above a ViewPager, with an indicator line
 * under the tabs that slides to the selected page. initView sizes the line from the display
 * metrics, ties each tab child to a page index, and fills the pager with the checked and unchecked
 * goods fragments. The nested listeners reach back into this fragment's package-private fields, so
 * initView must have set them before any tab click or page change arrives.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldera.o2o.merchant_rsdygg.R;

import java.util.ArrayList;
import java.util.List;

public class Main_GoodsFragment extends MCBaseFragment {

    private View rootView;
    LinearLayout ll_tab;
    ViewPager vp_content;
    ImageView iv_line;
    DisplayMetrics dm;
    private List<Fragment> list;

    private MyFragmentPagerAdapter adapter;
    TranslateAnimation ta;
    /**
     * Index of the page the indicator line sits under; onPageSelected uses it as the animation's
     * start and then overwrites it.
     */
    int position = 0;

    private static final int TAB_COUNT = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_main_goods, container, false);

        initView();
        return rootView;
    }

    private void initView(){
        vp_content = (ViewPager) rootView.findViewById(R.id.vp_content);
        iv_line = (ImageView) rootView.findViewById(R.id.iv_line);
        ll_tab = (LinearLayout) rootView.findViewById(R.id.ll_tab);

        // The indicator line spans one tab's width and is 2dp high
        dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels / TAB_COUNT, (int) (2 * dm.density + 0.5F));
        iv_line.setLayoutParams(params);

        // Tab child i opens page i, so the children of ll_tab must be in the same order as the
        // fragments added below.
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            ll_tab.getChildAt(i).setOnClickListener(new MyOnClick(this, i));
        }

        // Checked goods are page 0 and unchecked goods are page 1. The page count must stay equal
        // to TAB_COUNT.
        list = new ArrayList<>();
        list.add(new Main_GoodsCheckedFragment());
        list.add(new Main_GoodsUncheckedFragment());
        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        vp_content.setAdapter(adapter);
        vp_content.setOnPageChangeListener(new MyPageChange(this));
    }

    /**
     * Page count and order come straight from the given list; destroyItem only defers to the
     * superclass.
     */
    static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyFragmentPagerAdapter(final FragmentManager fm, final List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            super.destroyItem(container, position, object);
        }

        public int getCount() {
            return this.list.size();
        }

        public Fragment getItem(final int position) {
            return this.list.get(position);
        }
    }

    /**
     * Each tab keeps its fixed page index; a click only moves the pager, and MyPageChange then
     * updates the tabs and the line.
     */
    static class MyOnClick implements View.OnClickListener {
        private int position;
        final Main_GoodsFragment fragment;

        public MyOnClick(final Main_GoodsFragment fragment, final int position) {
            this.fragment = fragment;
            this.position = position;
        }

        public void onClick(final View v) {
            this.fragment.vp_content.setCurrentItem(this.position);
        }
    }

    static class MyPageChange implements ViewPager.OnPageChangeListener {
        final Main_GoodsFragment fragment;

        MyPageChange(final Main_GoodsFragment fragment) {
            this.fragment = fragment;
        }

        public void onPageScrollStateChanged(final int arg0) {
        }

        public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
        }

        public void onPageSelected(final int arg0) {
            // Only pages 0 to TAB_COUNT - 1 are handled.
            if (arg0 >= TAB_COUNT || arg0 < 0) {
                return;
            }
            // All tabs are enabled and then the selected one is disabled, so only one tab shows
            // the selected state and it stops taking clicks.
            for (int i = 0; i < this.fragment.ll_tab.getChildCount(); ++i) {
                this.fragment.ll_tab.getChildAt(i).setEnabled(true);
            }
            this.fragment.ll_tab.getChildAt(arg0).setEnabled(false);
            // The line slides horizontally between the old and new tab offsets; on a 1080-pixel
            // display, going from page 0 to 1 moves x from 0 to 540. Multiplying before dividing
            // keeps each offset an exact multiple of the tab width.
            this.fragment.ta = new TranslateAnimation(this.fragment.dm.widthPixels * this.fragment.position / TAB_COUNT, this.fragment.dm.widthPixels * arg0 / TAB_COUNT, 0.0f, 0.0f);
            // Fill-after keeps the line drawn at the end point, because the view's layout position
            // itself never changes.
            this.fragment.ta.setFillAfter(true);
            this.fragment.ta.setDuration(200L);
            this.fragment.iv_line.startAnimation(this.fragment.ta);
            // Saved last so the next animation starts where this one ended.
            this.fragment.position = arg0;
        }
    }
}
