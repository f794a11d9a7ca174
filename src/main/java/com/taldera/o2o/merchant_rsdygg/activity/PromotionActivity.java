/*
 * Fills the tab screen of TabListsActivity once its layout is set, because initTabs looks up views
 * in it. Page 0 gets PromotionCheckedFragment and page 1 PromotionUncheckedFragment, and the title
 * action carries the distribute-promotion label.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.fragment.PromotionCheckedFragment;
import com.taldera.o2o.merchant_rsdygg.fragment.PromotionUncheckedFragment;

/** Online promotions and those under review; the title action opens DistributePromoteActivity. */
public class PromotionActivity extends TabListsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion);
		initTabs(res.getString(R.string.merchant_promotion), res.getString(R.string.promote_distribute),
				DistributePromoteActivity.class, new PromotionCheckedFragment(), new PromotionUncheckedFragment());
	}
}
