package com.taldera.o2o.merchant_rsdygg.fragment;

import android.support.v4.a.f;
import android.support.v4.a.q;
import android.support.v4.a.x;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages and their order come straight from the list passed in. The same list is held, so changing
 * it changes the pages.
 */
class Main_GoodsFragment$MyFragmentPagerAdapter extends x {
    private List<f> list;
    final Main_GoodsFragment fragment;

    public Main_GoodsFragment$MyFragmentPagerAdapter(final Main_GoodsFragment fragment, final q fm, final List list) {
        super(fm);
        this.fragment = fragment;
        this.list = list;
    }

    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
    }

    public int getCount() {
        return this.list.size();
    }

    public f getItem(final int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return this.list.get(position);
    }
}
