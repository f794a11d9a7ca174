/*
 * Builds the tabbed coupon screen: initTabs gets the title, the action label, the class that
 * action opens, and two list fragments told apart only by newInstance(true) and
 * newInstance(false).
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.fragment.CouponListFragment;

/** Coupons in use and under review; the title action opens DistributeCouponActivity. */
public class CouponActivity extends TabListsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initTabs(res.getString(R.string.coupon_title), res.getString(R.string.distribute_coupon),
				DistributeCouponActivity.class, CouponListFragment.newInstance(true), CouponListFragment.newInstance(false));
	}
}
