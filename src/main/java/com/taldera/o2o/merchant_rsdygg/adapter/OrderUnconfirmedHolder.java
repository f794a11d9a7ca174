/*
 * Caches the views of one unconfirmed order row, so a recycled row is rebound without new lookups;
 * it also keeps the adapter that created it.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 
 * @ClassName OrderUnconfirmedHolder
 */
class OrderUnconfirmedHolder {

	final OrderUnconfirmedAdapter adapter;
	TextView id, count, pay_count, name, phone, address, sendTime, message, time;
	LinearLayout goodsList;
	LinearLayout phone_ll;
	Button invalid, confirm;

	public OrderUnconfirmedHolder(OrderUnconfirmedAdapter adapter) {
		this.adapter = adapter;
	}
}
