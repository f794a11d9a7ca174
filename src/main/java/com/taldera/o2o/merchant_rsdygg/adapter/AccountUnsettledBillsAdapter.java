package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.o2o.merchant_rsdygg.entities.AccountUnsettledBillsItemModel;

import java.util.List;

public class AccountUnsettledBillsAdapter extends MCBaseAdapter<AccountUnsettledBillsItemModel> {

	public AccountUnsettledBillsAdapter(Context context, List<AccountUnsettledBillsItemModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		return contentView;
	}
}
