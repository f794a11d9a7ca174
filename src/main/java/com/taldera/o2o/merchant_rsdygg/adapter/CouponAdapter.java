/*
 * Builds coupon list rows from item_list_coupon and opens DistributeCouponActivity with the tapped
 * coupon when a row is clicked. Each inflated row keeps a CouponHolder in its view tag, so
 * recycled rows skip the view lookups. The isChecked flag, fixed at construction, both hides the
 * tag view on every row and makes the launched intent carry control_type 1 instead of 2.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.DistributeCouponActivity;
import com.taldera.o2o.merchant_rsdygg.entities.CouponBaseModel.CouponModel;

import java.util.List;

public class CouponAdapter extends MCBaseAdapter<CouponModel> {

	/**
	 * Set once in the constructor; drives both tag visibility and the control_type extra.
	 */
	boolean isChecked;

	public CouponAdapter(Context context, List<CouponModel> list,
			boolean isChecked) {
		super(context, list);

		this.isChecked = isChecked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CouponHolder holder;

		// Only a fresh row is inflated and searched; a recycled row gets back the holder stored by
		// setTag, so the setTag and the cast below must stay paired.
		if (null == convertView) {
			convertView = li.inflate(
					R.layout.item_list_coupon, null);
			
			holder = new CouponHolder(this);

			holder.title = (TextView) convertView
					.findViewById(R.id.item_coupon_tv_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_coupon_tv_time);
			holder.tag = (TextView) convertView
					.findViewById(R.id.item_coupon_iv_tag);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_coupon_tv_price);
			holder.about = (TextView) convertView
					.findViewById(R.id.item_coupon_tv_about);
			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.item_coupon_ll);

			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}

		// alternate row background colors
		if (position % 2 == 0) {
			// Both colours are set explicitly because a recycled row may still show the other one;
			// for example, rows 0 and 2 are white and rows 1 and 3 are gray.
			holder.ll.setBackgroundColor(r
					.getColor(R.color.item_white));
		} else {
			holder.ll.setBackgroundColor(r
					.getColor(R.color.item_gray));
		}

		setTextViewText(holder.title, list.get(position).name);
		setTextViewText(holder.price, list.get(position).youhui_value);
		setTextViewText(holder.about, list.get(position).use_limit);
		setTextViewText(holder.content, list.get(position).use_time);
		
		// Visibility is set in both branches so a recycled row never keeps an earlier state.
		if(isChecked){
			holder.tag.setVisibility(View.GONE);
		}else{
			holder.tag.setVisibility(View.VISIBLE);
		}

		final CouponModel item = (CouponModel) getItem(position);
		
		// A new listener replaces the old one on every bind, so a recycled row opens the coupon
		// for its current position rather than the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DistributeCouponActivity.class);
				intent.putExtra("edit_model",item);
				
				// An adapter built with isChecked true sends 1, otherwise 2.
				if(isChecked){
					intent.putExtra("control_type",1);
				}else{
					intent.putExtra("control_type",2);
				}
				
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
