/*
 * Adapts ShopsLocatedCateModel entries to list rows. Each row shows just the name, through
 * ShopsLocatedHolder.bind, which reuses a recycled row or inflates one.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedNetModel;

import java.util.List;

public class ShopsLocatedClassifyAdapter extends MCBaseAdapter<ShopsLocatedNetModel.ShopsLocatedCateModel> {

	public ShopsLocatedClassifyAdapter(Context context, List<ShopsLocatedNetModel.ShopsLocatedCateModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		return ShopsLocatedHolder.bind(li, contentView, list.get(position).name);
	}
}
