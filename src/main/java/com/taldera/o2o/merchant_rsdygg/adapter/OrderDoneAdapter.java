/*
 * Shows completed orders. Each row fills in the order number, totals, creation and completion
 * times, plus the contact, phone, address and delivery time of the first orderData entry. It then
 * inflates one nested goods view per orderData entry into goodsList. Tapping the phone block opens
 * the dialer, and each goods detail button opens GoodsDetail with that deal's id. callBack turns a
 * server reply into a message code for mch, whose handler closes the loading dialog, removes the
 * row at clickItem on code 0 and resets clickItem to -1.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.GoodsDetail;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.common.Utils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.OrderBean;

import org.json.JSONObject;

import java.util.List;

public class OrderDoneAdapter extends MCBaseAdapter<OrderBean> {

	/**
	 * Index of the row that an action targets, with -1 meaning none. mch removes this index on
	 * success and resets it after every message.
	 */
	int clickItem = -1;

	public OrderDoneAdapter(Context context, List<OrderBean> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		Holder holder = null;
		// The child views are looked up once when a row is inflated and kept in its tag, so
		// recycled rows skip findViewById.
		if (contentView == null) {
			holder = new Holder();
			contentView = li.inflate(R.layout.item_my_order_over, null);
			holder.id = (TextView) contentView.findViewById(R.id.id);
			holder.count = (TextView) contentView.findViewById(R.id.total);
			holder.pay_count = (TextView) contentView.findViewById(R.id.pay_total);
			holder.name = (TextView) contentView.findViewById(R.id.name);
			holder.phone = (TextView) contentView.findViewById(R.id.phone);
			holder.address = (TextView) contentView.findViewById(R.id.addr);
			holder.sendTime = (TextView) contentView.findViewById(R.id.time);
			holder.memo = (TextView) contentView.findViewById(R.id.memo);
			holder.createTime = (TextView) contentView.findViewById(R.id.createtime);
			holder.doneTime = (TextView) contentView.findViewById(R.id.donetime);
			holder.goodsList = (LinearLayout) contentView.findViewById(R.id.list_goods);
			holder.phone_ll = (LinearLayout) contentView.findViewById(R.id.ll_phone);
			contentView.setTag(holder);
		} else {
			holder = (Holder) contentView.getTag();
		}
		final OrderBean bean = list.get(position);
		holder.id.setText(bean.order_sn);
		// The price label is prepended to the formatted amount. count shows total_price and
		// pay_count shows balance_total_price.
		holder.count.setText(r.getString(R.string.price) + Utils.formatMoney(bean.total_price));
		holder.pay_count.setText(r.getString(R.string.price) + Utils.formatMoney(bean.balance_total_price));
		holder.createTime.setText(r.getString(R.string.createTime) + bean.create_time);
		// Only the completion time goes through Utils.formatTime; the creation time is shown as
		// received.
		holder.doneTime.setText(r.getString(R.string.doneTime) + Utils.formatTime(bean.update_time));
		// Contact, phone and address come from the first orderData entry only. The listener is
		// cleared so a recycled row without a number does not dial the previous order's customer.
		holder.phone_ll.setOnClickListener(null);
		if (bean.orderData != null && bean.orderData.size() > 0) {
			holder.name.setText(bean.orderData.get(0).consignee);
			holder.phone.setText(bean.orderData.get(0).mobile);
			holder.address.setText(r.getString(R.string.address) + bean.orderData.get(0).address);
			if (!TextUtils.isEmpty(bean.orderData.get(0).mobile)) {
				holder.phone_ll.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// ACTION_DIAL with a tel: URI opens the dialer with the number filled in
						// but does not place the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.orderData.get(0).mobile));
						// NEW_TASK lets startActivity work when context is not an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				});
			}

		} else {
			holder.name.setText("");
			holder.phone.setText("");
			holder.address.setText("");
		}

		// The delivery line is hidden unless the first entry has a non-empty delivery_time, so a
		// recycled row does not keep an older order's time.
		if (bean.orderData != null && bean.orderData.size() > 0
				&& bean.orderData.get(0).delivery_time != null && !TextUtils.isEmpty(bean.orderData.get(0).delivery_time)) {
			holder.sendTime.setVisibility(View.VISIBLE);
			holder.sendTime.setText("配送时间：" + bean.orderData.get(0).delivery_time.toString());
		} else {
			holder.sendTime.setVisibility(View.GONE);
		}

		// Recycled rows still hold the previous order's goods views, which would pile up without
		// this clear.
		holder.goodsList.removeAllViews();
		// The null check is part of the loop condition, so a null orderData adds no goods views
		// and does not throw.
		for (int i = 0; bean.orderData != null && i < bean.orderData.size(); i++) {
			View goodsView = li.inflate(R.layout.item_order_goods, null);
			TextView name = (TextView) goodsView.findViewById(R.id.name);
			RatingBar star = (RatingBar) goodsView.findViewById(R.id.star);
			TextView number = (TextView) goodsView.findViewById(R.id.number);
			TextView total = (TextView) goodsView.findViewById(R.id.goods_total);
			TextView pay_total = (TextView) goodsView.findViewById(R.id.goods_pay_total);
			// The original per-item total is struck through, and the balance price next to it is
			// the amount shown as paid.
			total.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			ImageView imageView = (ImageView) goodsView.findViewById(R.id.image);
			Button detail = (Button) goodsView.findViewById(R.id.detail_btn);
			ImgUtils.showImgByNet(imageView, bean.orderData.get(i).deal_icon);
			name.setText(bean.orderData.get(i).name);
			// Ratings are not taken from the data; every goods view starts at zero stars.
			star.setRating(0);
			number.setText(r.getString(R.string.number) + bean.orderData.get(i).number);
			total.setText(r.getString(R.string.price) + Utils.formatMoney(bean.orderData.get(i).total_price));
			pay_total.setText(r.getString(R.string.price) + Utils.formatMoney(bean.orderData.get(i).balance_total_price));
			// The id is copied into a final local so each button's listener opens its own deal,
			// because the loop index i cannot be captured.
			final String deal_id = list.get(position).orderData.get(i).deal_id;
			detail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context, GoodsDetail.class);
					intent.putExtra("id", deal_id);
					context.startActivity(intent);
				}
			});
			holder.goodsList.addView(goodsView);
		}

		return contentView;
	}

	/**
	 * Maps the reply to handler codes: status 1 gives 0, any other status 1, unparseable JSON
	 * MCH_JSON_PARSE_ERROR, network failure MCH_NET_UNCONNED.
	 */
	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(String json) {
			try {
				JSONObject jo = new JSONObject(json);
				// A status of 1 sends code 0, which makes mch remove the clicked row. A missing
				// status throws and ends up in the catch.
				if (jo.getInt("status") == 1) {
					mch.sendEmptyMessage(0);
				} else {
					mch.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including bad JSON or a missing status key, is reported as
				// MCH_JSON_PARSE_ERROR.
				mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
			}

		}

		@Override
		public void onFailure(String error) {
			mch.sendEmptyMessage(Constant.MCH_NET_UNCONNED);
		}

	};

	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is closed for every code before the switch, so failures also
			// dismiss it.
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			// Code 0 removes the clicked row; the other codes leave the list as is.
			case 0:
				list.remove(clickItem);
				OrderDoneAdapter.this.notifyDataSetChanged();
				break;
			}
			// clickItem is reset after each message, so a later reply cannot remove a row with an
			// old index.
			clickItem = -1;
			// Codes other than 0 are left to MCHandler's own handling.
			super.handleMessage(msg);
		}

	};

	/**
	 * Static, so a holder keeps no reference to the adapter; it only caches the row's views.
	 */
	static class Holder {
		TextView id;
		TextView count;
		TextView pay_count;
		TextView name;
		TextView phone;
		TextView address;
		TextView sendTime;
		TextView memo;
		TextView createTime;
		TextView doneTime;
		LinearLayout goodsList;
		LinearLayout phone_ll;
	}

}
