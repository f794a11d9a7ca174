/*
 * Tab listener for MainActivity. Each instance holds one tab index, and a click shows that tab's
 * fragment in fl_content and updates the title bar. It hides every fragment already created, then
 * adds the chosen one on first use or shows it again, all in one transaction. As a result exactly
 * one fragment stays visible, and the hidden ones keep their state. It reads and writes
 * MainActivity's package-private fragment fields, tabs, titles and title views, so those views
 * must be set before the first click.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_AccountFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_GoodsFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_MerchantFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_MoreFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_OrderFragment;

class MyOnClick implements View.OnClickListener {
    /**
     * Replaced by the constructor. Valid values are 0 to 4, matching titleName and fragmentTag.
     */
    private int position = -1;
    final MainActivity activity;

    public MyOnClick(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // Hides every existing fragment, including the chosen one, which the switch then shows
        // again in the same transaction.
        if(activity.orderFragment != null){
            transaction.hide(activity.orderFragment);
        }
        if(activity.goodsFragment != null){
            transaction.hide(activity.goodsFragment);
        }
        if(activity.merchantFragment != null){
            transaction.hide(activity.merchantFragment);
        }
        if(activity.accountFragment != null){
            transaction.hide(activity.accountFragment);
        }
        if(activity.moreFragment != null){
            transaction.hide(activity.moreFragment);
        }

        switch (position){
            case 0://订单
                if(activity.orderFragment ==null){
                    // Created lazily and stored in the activity so later clicks reuse it; the tag
                    // comes from fragmentTag.
                    activity.orderFragment = new Main_OrderFragment();
                    transaction.add(R.id.fl_content,activity.orderFragment,activity.fragmentTag[position]);
                }else{
                    transaction.show(activity.orderFragment);
                }
                break;
            case 1://商品
                if(activity.goodsFragment == null){
                    activity.goodsFragment = new Main_GoodsFragment();
                    transaction.add(R.id.fl_content, activity.goodsFragment,activity.fragmentTag[position]);
                }else{
                    transaction.show(activity.goodsFragment);
                }
                break;
            case 2://商户
                if(activity.merchantFragment == null){
                    activity.merchantFragment = new Main_MerchantFragment();
                    transaction.add(R.id.fl_content, activity.merchantFragment,activity.fragmentTag[position]);
                }else{
                    transaction.show(activity.merchantFragment);
                }
                break;
            case 3://收益
                if(activity.accountFragment == null){
                    activity.accountFragment = new Main_AccountFragment();
                    transaction.add(R.id.fl_content, activity.accountFragment,activity.fragmentTag[position]);
                }else{
                    transaction.show(activity.accountFragment);
                }
                break;
            case 4://更多
                if(activity.moreFragment == null){
                    activity.moreFragment = new Main_MoreFragment();
                    transaction.add(R.id.fl_content, activity.moreFragment,activity.fragmentTag[position]);
                }else{
                    transaction.show(activity.moreFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it now.
        transaction.commit();

        // Re-enables all tabs and then disables the chosen one, so tapping it again does nothing.
        // performClick still runs this listener on a disabled tab.
        for (int i = 0; i < activity.tabs.getChildCount(); i++) {
            activity.tabs.getChildAt(i).setEnabled(true);
        }


        activity.tabs.getChildAt(position).setEnabled(false);

        // Only the goods tab shows the distribute-goods link.
        if(position == 1){
            activity.titleRightTv.setVisibility(View.VISIBLE);
        }else{
            activity.titleRightTv.setVisibility(View.INVISIBLE);
        }

        // Example: a first click on tab 1 hides orderFragment and adds a new Main_GoodsFragment
        // tagged "main_goods". It then disables tab 1, shows the link and sets the title to
        // titleName[1].
        activity.title_tv.setText(activity.titleName[position]);
    }
}
