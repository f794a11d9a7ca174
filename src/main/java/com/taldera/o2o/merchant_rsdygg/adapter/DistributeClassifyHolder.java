/*
 * Keeps the single TextView of a classify row so recycled rows skip the lookup.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.TextView;

class DistributeClassifyHolder {

	final DistributeClassifyAdapter adapter;
	TextView tv;

	DistributeClassifyHolder(DistributeClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
