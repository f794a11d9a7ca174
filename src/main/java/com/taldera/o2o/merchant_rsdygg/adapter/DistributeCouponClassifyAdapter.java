/*
 * Lists CouponEditType entries as one-line text rows in the shared item_list_distribute layout,
 * showing each entry's name.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.CouponEditBaseModel.CouponEditType;

import java.util.List;

public class DistributeCouponClassifyAdapter extends MCBaseAdapter<CouponEditType> {

	public DistributeCouponClassifyAdapter(Context context, List<CouponEditType> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DistributeCouponClassifyHolder holder;

		// New rows are inflated and store their holder as the tag; recycled rows get the holder
		// back and only have their text replaced.
		if (null == convertView) {
			holder = new DistributeCouponClassifyHolder(this);

			convertView = li.inflate(R.layout.item_list_distribute,
					null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (DistributeCouponClassifyHolder) convertView.getTag();
		}

		setTextViewText(holder.tv, list.get(position).name);
		
		return convertView;
	}
}
