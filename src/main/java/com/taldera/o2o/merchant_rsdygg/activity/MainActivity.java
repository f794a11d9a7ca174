/*
 * Main screen with five tabs, switched by MyOnClick. onCreate starts push, fills the tab titles,
 * wires the title bar and the distribute-goods link, gives each tab child a MyOnClick with its
 * index, and selects tab 0. The fields are package-private because MyOnClick reads and writes them
 * directly. onResume returns to tab 0 when MCApplication reports a notification, and back must be
 * pressed twice within a second to leave.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_AccountFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_GoodsFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_MerchantFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_MoreFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_OrderFragment;

public class MainActivity extends MCBaseFragmentActivity {

    //选项卡
    LinearLayout tabs;
    /**
     * Indexed like the tabs and fragmentTag: 0 order, 1 goods, 2 merchant, 3 income, 4 more.
     */
    String[] titleName = new String[5];

    //子Fragment
    Main_OrderFragment orderFragment;
    /**
     * Each one stays null until its tab is first clicked. After that MyOnClick keeps it and only
     * hides or shows it.
     */
    Main_GoodsFragment goodsFragment;
    Main_MerchantFragment merchantFragment;
    Main_AccountFragment accountFragment;
    Main_MoreFragment moreFragment;

    //tag
    final String[] fragmentTag = new String[]{"main_order", "main_goods", "main_merchant", "main_account", "main_more"};

    TextView titleRightTv;
    private long lastPressed = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_activity_main);

        JPushInterface.init(this);
        JPushInterface.clearAllNotifications(this);

        titleName[0] = res.getString(R.string.title_order);
        titleName[1] = res.getString(R.string.title_goods);
        titleName[2] = res.getString(R.string.title_merchant);
        titleName[3] = res.getString(R.string.title_income);
        titleName[4] = res.getString(R.string.title_more);

        initTitle(titleName[0]);
        // INVISIBLE rather than GONE, so the hidden back button still takes up its space in the
        // layout.
        title_left.setVisibility(View.INVISIBLE);

        // Shown only while tab 1 is selected; MyOnClick switches its visibility.
        titleRightTv = (TextView) findViewById(R.id.tv_title_right);
        titleRightTv.setText(res.getString(R.string.distribute_goods));
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DistributeGoodsActivity.class);
                startActivity(intent);
            }
        });

        // Must run after initTitle and titleRightTv are set, because the click below runs
        // MyOnClick, which writes title_tv and titleRightTv.
        initTabs();
        tabs.getChildAt(0).performClick();
    }

    private void initTabs() {
        tabs = (LinearLayout) findViewById(R.id.ll_tabs);
        // Each child's index becomes its position, so the layout's children must follow the
        // titleName order and number at most five.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(new MyOnClick(MainActivity.this,i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MCApplication.getInstance().isNotification()) {
            // Re-selecting tab 0 hides whichever tab is open and brings the order fragment to the
            // front.
            tabs.getChildAt(0).performClick();
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastPressed starts at 0, so the first press always shows the tip. Example: a press at
        // 5000 ms stores 5000, and a press at 5600 gives 600 < 1000 and exits. A press at 6200
        // instead gives 1200, resets lastPressed to 6200 and shows the tip again.
        if((now - lastPressed) < 1000){
            super.onBackPressed();
        }else{
            lastPressed = now;
            TipsUtils.showToast(res.getString(R.string.more_times_back_to_exit_1sec_tips), Toast.LENGTH_SHORT);
        }
    }


}
