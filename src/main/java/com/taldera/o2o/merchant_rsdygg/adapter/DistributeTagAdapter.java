/*
 * Shows DistributeTagModel entries as check boxes labelled with getValue(), and several can be
 * ticked at once. Each box writes its state straight back to its model through setIs_check, so the
 * list itself holds the current selection.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.DistributeTagModel;

import java.util.List;

public class DistributeTagAdapter extends MCBaseAdapter<DistributeTagModel> {

	public DistributeTagAdapter(Context context, List<DistributeTagModel> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DistributeTagHolder holder;

		if (null == convertView) {
			holder = new DistributeTagHolder(this);

			convertView = li.inflate(R.layout.item_list_distribute_cb,
					null);
			holder.cb = (CheckBox) convertView.findViewById(R.id.item_distribute_cb);
			convertView.setTag(holder);
		} else {
			holder = (DistributeTagHolder) convertView.getTag();
		}

		setTextViewText(holder.cb, list.get(position).getValue());
		
		// This listener replaces the old one on every bind and is attached before setChecked.
		// Restoring a recycled box therefore writes to this position's model, not the one it
		// showed before, and that write just repeats the value read from isIs_check.
		holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				list.get(position).setIs_check(isChecked);
			}
		});
		
		holder.cb.setChecked(list.get(position).isIs_check());
		
		return convertView;
	}
}
