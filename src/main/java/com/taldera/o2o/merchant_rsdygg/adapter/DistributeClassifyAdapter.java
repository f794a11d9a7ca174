/*
 * Shows each DistributeClassifyModel as a one-line text row from item_list_distribute, using its
 * getTitle_show() value.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.DistributeClassifyModel;

import java.util.List;

public class DistributeClassifyAdapter extends MCBaseAdapter<DistributeClassifyModel> {

	public DistributeClassifyAdapter(Context context, List<DistributeClassifyModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DistributeClassifyHolder holder;

		// A row is inflated and its TextView found only when no recycled view is offered;
		// otherwise the holder kept in the tag is reused, so each bind only resets the text.
		if (null == convertView) {
			holder = new DistributeClassifyHolder(this);

			convertView = li.inflate(R.layout.item_list_distribute,
					null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (DistributeClassifyHolder) convertView.getTag();
		}

		setTextViewText(holder.tv, list.get(position).getTitle_show());
		
		return convertView;
	}
}
