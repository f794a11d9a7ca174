/*
 * Caches the views of one undone order row, including both section containers the adapter toggles
 * and the send-out button with its tips text; keeps the adapter that created it.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 未配送的信息holder
 * 
 * @ClassName OrderUndoneHolder
 */
class OrderUndoneHolder {

	final OrderUndoneAdapter adapter;
	TextView id, count, pay_count, name, phone, address, sendTime, message, time,
			tips;
	LinearLayout goodsList, unconfirmed_ll, undone_ll;
	LinearLayout phone_ll;
	Button sendOut;

	public OrderUndoneHolder(OrderUndoneAdapter adapter) {
		this.adapter = adapter;
	}
}
