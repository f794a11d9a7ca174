package com.taldera.o2o.merchant_rsdygg.fragment;

import android.support.v4.view.bf;
import android.view.animation.TranslateAnimation;

class Main_GoodsFragment$MyPageChange implements bf {
    final Main_GoodsFragment fragment;

    Main_GoodsFragment$MyPageChange(final Main_GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(final int arg0) {
    }

    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    public void onPageSelected(final int arg0) {
        // Only pages 0 and 1 are handled. This 2 must change together with TAB_COOUNT.
        if (arg0 >= 2 || arg0 < 0) {
            return;
        }
        for (int i = 0; i < this.fragment.ll_tab.getChildCount(); ++i) {
            this.fragment.ll_tab.getChildAt(i).setEnabled(true);
        }
        // The selected tab is disabled so it shows its selected state and ignores further taps.
        this.fragment.ll_tab.getChildAt(arg0).setEnabled(false);
        // Slides from the old tab's offset to the new one. On a 1080px screen, going from page 0
        // to 1 moves from 0 to 540px. setFillAfter keeps the line at the end.
        this.fragment.ta = new TranslateAnimation((float)(this.fragment.dm.widthPixels * this.fragment.position / 2), (float)(this.fragment.dm.widthPixels * arg0 / 2), 0.0f, 0.0f);
        this.fragment.ta.setFillAfter(true);
        this.fragment.ta.setDuration(200L);
        this.fragment.iv_line.startAnimation(this.fragment.ta);
        // Updated last, so the next animation starts from this page.
        this.fragment.position = arg0;
    }
}
