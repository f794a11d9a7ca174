package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.TextView;

/**
 * Caches one promotion row's views; stored as that row's tag on inflation.
 */
class PromotionHolder {

	final PromotionAdapter adapter;
	TextView title, tag, about, time;

	PromotionHolder(PromotionAdapter adapter) {
		this.adapter = adapter;
	}
}
