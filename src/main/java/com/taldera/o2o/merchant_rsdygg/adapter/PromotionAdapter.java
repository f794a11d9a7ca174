/*
 * Binds promotion rows, reusing recycled row views through a PromotionHolder stored as the tag.
 * Each bind sets the title, the class name, a time text chosen by time_status, the tag visibility
 * and a fresh click listener, because a recycled row still carries the previous item's values.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.DistributePromoteActivity;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionBaseModel.PromotionModel;

import java.util.List;

/**
 * Promotion list in the coupon row layout; isChecked hides the review tag. A row opens
 * DistributePromoteActivity to edit that promotion.
 */
public class PromotionAdapter extends MCBaseAdapter<PromotionModel> {

	/**
	 * Fixed for the adapter's life, so the same value applies to every row.
	 */
	boolean isChecked;

	public PromotionAdapter(Context context, List<PromotionModel> list, boolean isChecked) {
		super(context, list);
		this.isChecked = isChecked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PromotionHolder holder;

		if (null == convertView) {
			convertView = li.inflate(R.layout.item_list_coupon, null);

			holder = new PromotionHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.item_coupon_tv_title);
			holder.tag = (TextView) convertView.findViewById(R.id.item_coupon_iv_tag);
			holder.about = (TextView) convertView.findViewById(R.id.item_coupon_tv_about);
			holder.time = (TextView) convertView.findViewById(R.id.item_coupon_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (PromotionHolder) convertView.getTag();
		}

		final PromotionModel item = list.get(position);
		setTextViewText(holder.title, item.name);
		setTextViewText(holder.about, item.class_name);

		// time_status: 0 begin-end, 1 生效中-end, 2 新建-新建
		switch (item.time_status) {
		case 0:
			setTextViewText(holder.time, item.begin_Date + "-" + item.end_Date);
			break;
		case 1:
			setTextViewText(holder.time, r.getString(R.string.promote_time_active, item.end_Date));
			break;
		// Every time_status other than 0 and 1 lands here, not only 2.
		default:
			setTextViewText(holder.time, r.getString(R.string.promote_time_new));
			break;
		}

		holder.tag.setVisibility(isChecked ? View.GONE : View.VISIBLE);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DistributePromoteActivity.class);
				// The promotion id goes under the extra key "id", taken from the final item
				// captured in this bind.
				intent.putExtra("id", item.id);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
