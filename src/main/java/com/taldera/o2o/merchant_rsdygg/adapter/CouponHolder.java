/*
 * Caches one coupon row's views so CouponAdapter can rebind recycled rows without another lookup.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CouponHolder {

	final CouponAdapter adapter;
	TextView title, content, tag, price, about;
	LinearLayout ll;

	CouponHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
