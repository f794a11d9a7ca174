package com.taldera.o2o.merchant_rsdygg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;

/**
 * Caches the single TextView of a ShopsLocated* spinner row, kept as the row's tag.
 */
class ShopsLocatedHolder {

	TextView tv;

	/** Shows name in the row, making the row (item_list_distribute) when convertView is null. */
	static View bind(LayoutInflater li, View convertView, String name) {
		ShopsLocatedHolder holder;
		if (null == convertView) {
			holder = new ShopsLocatedHolder();
			convertView = li.inflate(R.layout.item_list_distribute, null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ShopsLocatedHolder) convertView.getTag();
		}
		holder.tv.setText(name);
		return convertView;
	}
}
