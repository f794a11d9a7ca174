/*
 * Caches a tag row's check box for reuse on recycled rows.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.CheckBox;

class DistributeTagHolder {

	final DistributeTagAdapter adapter;
	CheckBox cb;

	DistributeTagHolder(DistributeTagAdapter adapter) {
		this.adapter = adapter;
	}
}
