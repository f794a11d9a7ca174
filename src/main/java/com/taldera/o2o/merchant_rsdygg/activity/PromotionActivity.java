package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.support.v4.a.f;
import android.support.v4.a.x;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bf;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.fragment.PromotionCheckedFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.PromotionUncheckedFragment;

/**
 * Online promotions (page 0) and those under review (page 1) in a ViewPager under a tab row; the
 * title action opens DistributePromoteActivity.
 */
public class PromotionActivity extends MCBaseFragmentActivity {

	LinearLayout ll_tab;
	ViewPager vp_content;
	View iv_line;
	final f[] pages = { new PromotionCheckedFragment(), new PromotionUncheckedFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion);
		initTitle(res.getString(R.string.merchant_promotion));

		TextView titleRightTv = (TextView) findViewById(R.id.tv_title_right);
		titleRightTv.setText(res.getString(R.string.promote_distribute));
		titleRightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				go2activity(DistributePromoteActivity.class);
			}
		});

		ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		iv_line = findViewById(R.id.iv_line);
		iv_line.getLayoutParams().width = res.getDisplayMetrics().widthPixels / pages.length;

		for (int i = 0; i < pages.length; i++) {
			final int position = i;
			ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vp_content.setCurrentItem(position);
				}
			});
		}
		ll_tab.getChildAt(0).setEnabled(false);

		vp_content.setAdapter(new x(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public f getItem(int position) {
				return pages[position];
			}
		});
		vp_content.setOnPageChangeListener(new bf() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The selected tab is disabled so it shows its selected state; the line moves under it.
				for (int i = 0; i < pages.length; i++) {
					ll_tab.getChildAt(i).setEnabled(i != position);
				}
				iv_line.setTranslationX(position * iv_line.getLayoutParams().width);
			}
		});
	}
}
