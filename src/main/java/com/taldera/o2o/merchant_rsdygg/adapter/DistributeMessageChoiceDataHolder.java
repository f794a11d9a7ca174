/*
 * Caches a message choice row's views; icon is filled only for the goods layout, while name, time
 * and the check box are filled for both layouts.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DistributeMessageChoiceDataHolder {

	final DistributeMessageChoiceDataAdapter adapter;
	ImageView icon;
	TextView name, time;
	CheckBox cb;

	DistributeMessageChoiceDataHolder(DistributeMessageChoiceDataAdapter adapter) {
		this.adapter = adapter;
	}

}
