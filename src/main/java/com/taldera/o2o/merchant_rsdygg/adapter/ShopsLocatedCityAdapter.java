/*
 * Adapts ShopsLocatedCityModel entries to list rows. Each row shows only the entry's name, through
 * ShopsLocatedHolder.bind, which reuses a recycled row or inflates a new one.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedNetModel;

import java.util.List;

public class ShopsLocatedCityAdapter extends MCBaseAdapter<ShopsLocatedNetModel.ShopsLocatedCityModel> {

	public ShopsLocatedCityAdapter(Context context, List<ShopsLocatedNetModel.ShopsLocatedCityModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		return ShopsLocatedHolder.bind(li, contentView, list.get(position).name);
	}
}
