/*
 * Shows the merchant_reserve layout and has no logic of its own.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;

import com.taldera.o2o.merchant_rsdygg.R;

/**
 * 预约设置
 */
public class MerchantReserve extends MCBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_reserve);
	}
}
