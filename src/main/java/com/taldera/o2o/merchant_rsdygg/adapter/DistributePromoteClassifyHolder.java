/*
 * Caches the TextView of a promotion category row for reuse.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.TextView;

class DistributePromoteClassifyHolder {

	final DistributePromoteClassifyAdapter adapter;
	TextView tv;

	DistributePromoteClassifyHolder(DistributePromoteClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
