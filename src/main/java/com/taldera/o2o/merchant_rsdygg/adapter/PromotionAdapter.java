package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.o2o.merchant_rsdygg.entities.PromotionBaseModel;

import java.util.List;

public class PromotionAdapter extends MCBaseAdapter<PromotionBaseModel.PromotionModel> {

	public PromotionAdapter(Context context, List<PromotionBaseModel.PromotionModel> list, boolean isChecked) {
		super(context, list);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		return contentView;
	}
}
