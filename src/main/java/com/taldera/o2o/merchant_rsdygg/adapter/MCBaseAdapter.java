/*
 * Generic base for list adapters that hold a List<T> and prepare an inflater and resources for
 * subclasses, which supply getView. Item ids are the positions, getItem reads the list directly,
 * and update swaps the list and redraws.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class MCBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater li;
	protected Resources r;

	public List<T> list;

	public MCBaseAdapter(Context context, List<T> list) {
		this.context = context;
		li = LayoutInflater.from(context);
		r = context.getResources();
		// A null list becomes an empty list, so the adapter starts with a count of 0.
		if (list == null)
			this.list = new ArrayList<T>();
		else
			this.list = list;
	}

	protected String formatMoney(Object money) {
		// money must not be null. Its toString result is formatted by Utils.formatMoney and then
		// placed into the formatNumber string resource.
		String temp = Utils.formatMoney(money.toString());
		return String.format(r.getString(R.string.formatNumber), temp);
	}

	@Override
	public int getCount() {
		// list can be null again after update(null), and then the count is 0.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public abstract View getView(int position, View contentView, ViewGroup parent);

	/**
	 * Returns true only when a non-empty value was shown. A null or empty value clears the text,
	 * and a null view does nothing and returns false.
	 */
	protected boolean setTextViewText(TextView view, String value) {
		boolean result = false;
		if (view != null) {
			if (TextUtils.isEmpty(value)) {
				view.setText("");
			} else {
				view.setText(value);
				result = true;
			}
		}
		return result;
	}

	public List<T> getItems() {
		return list;
	}

	public void update(List<T> list) {
		// The caller's list is kept by reference, so later changes to it show up after the next
		// refresh.
		this.list = list;
		notifyDataSetChanged();
	}

}
