/*
 * Renders PromotionClassify entries as one-line text rows in item_list_distribute, showing each
 * entry's name.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionClassifyModel.PromotionClassify;

import java.util.List;

public class DistributePromoteClassifyAdapter extends MCBaseAdapter<PromotionClassify> {

	public DistributePromoteClassifyAdapter(Context context, List<PromotionClassify> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DistributePromoteClassifyHolder holder;

		// Inflation and the TextView lookup happen only when no view is recycled; later binds
		// reuse the holder kept in the tag and only change the text.
		if (null == convertView) {
			holder = new DistributePromoteClassifyHolder(this);

			convertView = li.inflate(R.layout.item_list_distribute,
					null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (DistributePromoteClassifyHolder) convertView.getTag();
		}

		setTextViewText(holder.tv, list.get(position).name);
		
		return convertView;
	}
}
