package com.taldera.o2o.merchant_rsdygg.fragment;

import android.view.View;

class Main_GoodsFragment$MyOnClick implements View.OnClickListener {
    private int position;
    final Main_GoodsFragment fragment;

    public Main_GoodsFragment$MyOnClick(final Main_GoodsFragment fragment, final int position) {
        super();
        this.fragment = fragment;
        this.position = -1;
        this.position = position;
    }

    public void onClick(final View v) {
        // Only switches the page. Tab states and the indicator are updated by the page-change
        // listener.
        this.fragment.vp_content.setCurrentItem(this.position);
    }
}
