package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.support.v4.a.f;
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

/**
 * Hosts two goods lists in a ViewPager, with a tab row above and a sliding indicator line under
 * the selected tab.
 */
public class Main_GoodsFragment extends MCBaseFragment {

    private View rootView;
    LinearLayout ll_tab;
    ViewPager vp_content;
    ImageView iv_line;
    DisplayMetrics dm;
    private List<f> list;

    private Main_GoodsFragment$MyFragmentPagerAdapter adapter;
    TranslateAnimation ta;
    /**
     * Index of the selected page. The indicator animation starts from here, so it must match the
     * page last selected.
     */
    int position = 0;

    private final int TAB_COOUNT = 2;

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
        // On a 1080px-wide screen at density 3.0 this gives 540 by 6 pixels. The +0.5 rounds 6.5
        // to the nearest pixel.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels / TAB_COOUNT, (int) (2 * dm.density + 0.5F));
        iv_line.setLayoutParams(params);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            // Tab child i opens page i, so the child order in ll_tab must match the order of list.
            ll_tab.getChildAt(i).setOnClickListener(new Main_GoodsFragment$MyOnClick(this, i));
        }

        // Checked goods are page 0 and unchecked goods are page 1. The page count must stay equal
        // to TAB_COOUNT and the 2 used in MyPageChange.
        list = new ArrayList<>();
        list.add(new Main_GoodsCheckedFragment());
        list.add(new Main_GoodsUncheckedFragment());
        adapter = new Main_GoodsFragment$MyFragmentPagerAdapter(this, getChildFragmentManager(), list);
        vp_content.setAdapter(adapter);
        vp_content.setOnPageChangeListener(new Main_GoodsFragment$MyPageChange(this));
    }

}
