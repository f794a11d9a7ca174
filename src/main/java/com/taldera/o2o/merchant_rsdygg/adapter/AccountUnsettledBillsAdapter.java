/*
 * Binds unsettled bill rows to item_account_bill, reusing recycled rows through a Holder stored as
 * the tag, so views are looked up once per row. Order number, order money and settlement money go
 * through format string resources, and money values pass formatMoney first.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.AccountUnsettledBillsItemModel;

import java.util.List;

public class AccountUnsettledBillsAdapter extends MCBaseAdapter<AccountUnsettledBillsItemModel> {

	public AccountUnsettledBillsAdapter(Context context, List<AccountUnsettledBillsItemModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Holder holder;
		// Only a fresh row is inflated and has its five views looked up; a recycled row brings its
		// Holder as the tag.
		if (contentView == null) {
			holder = new Holder();
			contentView = li.inflate(R.layout.item_account_bill, null);
			holder.order_sn = (TextView) contentView.findViewById(R.id.bill_order_sn);
			holder.deal_name = (TextView) contentView.findViewById(R.id.bill_deal_name);
			holder.create_date = (TextView) contentView.findViewById(R.id.bill_date);
			holder.money = (TextView) contentView.findViewById(R.id.bill_money);
			holder.bill_money = (TextView) contentView.findViewById(R.id.bill_bill_money);
			contentView.setTag(holder);
		} else {
			holder = (Holder) contentView.getTag();
		}
		AccountUnsettledBillsItemModel item = list.get(position);
		holder.order_sn.setText(r.getString(R.string.bill_order_sn, item.getOrder_sn()));
		setTextViewText(holder.deal_name, item.getDeal_name());
		setTextViewText(holder.create_date, item.getCreate_date());
		// Both amounts are strings in the item and are formatted before they go into the resource
		// text.
		holder.money.setText(r.getString(R.string.bill_order_money, formatMoney(item.getMoney())));
		holder.bill_money.setText(r.getString(R.string.bill_settle_money, formatMoney(item.getBill_money())));
		return contentView;
	}

	static class Holder {
		TextView order_sn, deal_name, create_date, money, bill_money;
	}
}
