/*
 * Caches the one TextView of a coupon type row for reuse.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.TextView;

class DistributeCouponClassifyHolder {

	final DistributeCouponClassifyAdapter adapter;
	TextView tv;

	DistributeCouponClassifyHolder(DistributeCouponClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
