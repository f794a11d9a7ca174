package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedModel;

/**
 * The registration agreement. Agreeing drops the model of an earlier registration (the first
 * step makes a new one) and opens the first step.
 */
public class ShopsLocatedAgreement extends MCBaseActivity {
	public static ShopsLocatedModel mShopsAgreementModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoplocated_agreement);
		initTitle(res.getString(R.string.shop_located_agreement));
		findViewById(R.id.shoplocated_agreement_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mShopsAgreementModel = null;
				go2activity(ShopsLocatedFirstActivity.class);
				finish();
			}
		});
	}
}
