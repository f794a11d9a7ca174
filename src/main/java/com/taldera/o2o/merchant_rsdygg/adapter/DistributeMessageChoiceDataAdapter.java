/*
 * Lists message items with a name, message text and check box, adding a network-loaded icon when
 * the adapter is built for goods. Checking a box clears isChecked on each item, marks only the
 * current one, records its position in checkedIndex and redraws the list. Callers read the
 * selection through getCheckedIndex.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.entities.DistributeMessageModel.DistributeMessageItemModel;

import java.util.List;

public class DistributeMessageChoiceDataAdapter extends
		MCBaseAdapter<DistributeMessageItemModel> {

	/**
	 * Fixed at construction, so all rows share one layout; the holder's icon is looked up and
	 * loaded only when this is true.
	 */
	private boolean isGoods;
	/**
	 * 选中的位置，-1表示未选中
	 */
	int checkedIndex;

	public DistributeMessageChoiceDataAdapter(Context context,
			List<DistributeMessageItemModel> list, boolean isGoods) {
		super(context, list);
		this.isGoods = isGoods;
		// Starts with nothing selected, even if items arrive already flagged isChecked.
		checkedIndex = -1;
	}
	
	/**
	 * Clears the flag on each position below getCount() but leaves checkedIndex for the caller to
	 * set.
	 */
	final void uncheckAll(){
		for(int i=0;i<getCount();i++){
			list.get(i).isChecked = false;
		}
	}
	
	public int getCheckedIndex(){
		return checkedIndex;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DistributeMessageChoiceDataHolder holder;

		if (null == convertView) {
			holder = new DistributeMessageChoiceDataHolder(this);

			if (isGoods) {
				convertView = li.inflate(
						R.layout.item_list_distribute_message_choice_goods,
						null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.item_goods_coupon_iv_icon);
			} else {
				convertView = li.inflate(
						R.layout.item_list_distribute_message_choice, null);
			}
			holder.name = (TextView) convertView
					.findViewById(R.id.item_goods_coupon_message_choice_tv_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_goods_coupon_message_choice_tv_time);
			holder.cb = (CheckBox) convertView
					.findViewById(R.id.item_goods_coupon_message_choice_cb);

			convertView.setTag(holder);
		} else {
			holder = (DistributeMessageChoiceDataHolder) convertView.getTag();
		}

		final DistributeMessageItemModel item = (DistributeMessageItemModel) getItem(position);
		
		setTextViewText(holder.name, item.name);
		setTextViewText(holder.time, item.msg);

		if (isGoods) {
			ImgUtils.showImgByNet(holder.icon, item.icon);
		}
		
		// single choice: checking one row unchecks all others
		holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					uncheckAll();
					checkedIndex = position;
					list.get(position).isChecked = true;
					// Redraws the visible rows so their boxes show the cleared flags; for example,
					// with row 1 checked, checking row 3 clears row 1, sets checkedIndex to 3, and
					// row 1 redraws unchecked.
					notifyDataSetChanged();
				}else{
					list.get(position).isChecked = false;
					// Reset only when the unchecked row is the recorded one: with checkedIndex 3,
					// unchecking row 3 gives -1, while unchecking row 1 leaves 3.
					if (checkedIndex == position) {
						checkedIndex = -1;
					}
				}
			}
		});
		
		
		holder.cb.setChecked(item.isChecked);

		return convertView;
	}
}
