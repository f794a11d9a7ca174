package com.taldera.o2o.merchant_rsdygg.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;

/**
 * CouponActivity and PromotionActivity: a title whose action opens the publishing screen, over
 * the lists in use (page 0) and under review (page 1) in a ViewPager under a tab row.
 */
public abstract class TabListsActivity extends MCBaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	ViewPager vp_content;
	LinearLayout ll_tab;
	View iv_line;
	Class<?> publish;

	/** Call after setContentView. */
	protected void initTabs(String title, String action, Class<?> publish, Fragment... pages) {
		this.publish = publish;
		initTitle(title);
		TextView titleRightTv = (TextView) findViewById(R.id.tv_title_right);
		titleRightTv.setText(action);
		titleRightTv.setOnClickListener(this);
		ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			ll_tab.getChildAt(i).setOnClickListener(this);
		}
		iv_line = findViewById(R.id.iv_line);
		iv_line.getLayoutParams().width = res.getDisplayMetrics().widthPixels / pages.length;
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}
		});
		vp_content.setOnPageChangeListener(this);
		onPageSelected(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_title_right) {
			go2activity(publish);
		} else {
			vp_content.setCurrentItem(ll_tab.indexOfChild(v));
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The shown tab is disabled, so it turns orange; the line moves under it.
		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			ll_tab.getChildAt(i).setEnabled(i != position);
		}
		iv_line.setTranslationX(position * iv_line.getLayoutParams().width);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
