/*
 * Binds each undelivered order to the shared order row layout, switches that layout to its
 * undelivered section, and offers the send-out button only when is_enable_delivery is 1. Tapping
 * the button stores the row position in clickItem and posts a do_delivery request through getData.
 * callBack turns the reply into a message for mch. On success, mch sets that order's
 * is_enable_delivery to 0 and redraws, so the row then shows the tips text instead of the button;
 * any other status is shown as a toast.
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
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.common.Utils;
import com.taldera.o2o.merchant_rsdygg.entities.OrderBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderUndoneAdapter extends MCBaseAdapter<OrderBean> {

	public OrderUndoneAdapter(Context c, List<OrderBean> list) {
		super(c, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder caching matches the unconfirmed adapter: views are found once per inflated
		// row and kept in the view's tag.
		OrderUndoneHolder holder;
		if (convertView == null) {
			holder = new OrderUndoneHolder(this);
			convertView = li.inflate(R.layout.item_main_order_list, null);
			holder.id = (TextView) convertView.findViewById(R.id.item_order_id);
			holder.count = (TextView) convertView
					.findViewById(R.id.item_order_count);
			holder.pay_count = (TextView) convertView
					.findViewById(R.id.item_order_pay_count);
			holder.name = (TextView) convertView.findViewById(R.id.taker_name);
			holder.phone = (TextView) convertView.findViewById(R.id.taker_phone);
			holder.address = (TextView) convertView
					.findViewById(R.id.taker_address);
			holder.sendTime = (TextView) convertView
					.findViewById(R.id.taker_sendTime);
			holder.message = (TextView) convertView
					.findViewById(R.id.taker_message);
			holder.time = (TextView) convertView.findViewById(R.id.taker_time);
			holder.goodsList = (LinearLayout) convertView
					.findViewById(R.id.goods_list);
			holder.unconfirmed_ll = (LinearLayout) convertView
					.findViewById(R.id.ll_unconfirmed);
			holder.undone_ll = (LinearLayout) convertView
					.findViewById(R.id.ll_undone);
			holder.sendOut = (Button) convertView.findViewById(R.id.bt_sendOut);
			holder.tips = (TextView) convertView.findViewById(R.id.tv_tips);
			holder.phone_ll = (LinearLayout) convertView
					.findViewById(R.id.ll_taker_phone);
			convertView.setTag(holder);
		} else {
			holder = (OrderUndoneHolder) convertView.getTag();
		}
		// Both sections live in the same item layout, so each is set on every bind and the row
		// shows only the undone one.
		holder.unconfirmed_ll.setVisibility(View.GONE);
		holder.undone_ll.setVisibility(View.VISIBLE);
		OrderBean ob = list.get(position);
		holder.id.setText(ob.order_sn);
		holder.count.setText(r.getString(R.string.renmingbi)
				+ Utils.formatMoney(ob.total_price));
		holder.pay_count.setText(r.getString(R.string.renmingbi)
				+ Utils.formatMoney(ob.balance_total_price));
		// The contact fields come from orderData.get(0), so each order needs at least one item, or
		// this line throws IndexOutOfBoundsException.
		holder.name.setText(ob.orderData.get(0).consignee);
		// The mobile is held in a final local so the dial listener can capture it.
		final String mobile = ob.orderData.get(0).mobile;
		holder.phone.setText(mobile);
		holder.address.setText(r.getString(R.string.address)
				+ ob.orderData.get(0).address);
		holder.time.setText(r.getString(R.string.order_time) + ob.create_time);
		if (TextUtils.isEmpty(ob.memo)) {
			holder.message.setVisibility(TextView.GONE);
		} else {
			holder.message.setVisibility(TextView.VISIBLE);
			holder.message.setText(r.getString(R.string.order_memo) + ob.memo);
		}
		if (ob.orderData.get(0).delivery_time != null
				&& !TextUtils.isEmpty(ob.orderData.get(0).delivery_time)) {
			holder.sendTime.setVisibility(TextView.VISIBLE);
			holder.sendTime.setText("配送时间："
					+ ob.orderData.get(0).delivery_time.toString());
		} else {
			holder.sendTime.setVisibility(TextView.GONE);
		}
		if (!TextUtils.isEmpty(mobile)) {
			holder.phone_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + mobile));
					// FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		} else {
			// 复用的视图不能保留上一条订单的拨号监听
			holder.phone_ll.setOnClickListener(null);
		}
		// Both views are set in either branch, so a recycled row cannot keep the other order's
		// state; is_enable_delivery 0 shows the tips and hides the button.
		if (ob.is_enable_delivery == 1) { // 1为可以发货，其他不可以
			holder.tips.setVisibility(TextView.GONE);
			holder.sendOut.setVisibility(Button.VISIBLE);
		} else {
			holder.tips.setVisibility(TextView.VISIBLE);
			holder.sendOut.setVisibility(Button.GONE);
		}
		// Clearing first stops the item rows of a recycled row's earlier order from staying under
		// this one.
		holder.goodsList.removeAllViews();
		for (int i = 0; i < ob.orderData.size(); i++) {
			View v = li.inflate(R.layout.item_order_goods_list, null);
			TextView name = (TextView) v.findViewById(R.id.item_order_goods_name);
			TextView number = (TextView) v.findViewById(R.id.item_order_goods_number);
			TextView total_price = (TextView) v.findViewById(R.id.item_order_item_goods_old_price);
			TextView balance_total_price = (TextView) v.findViewById(R.id.item_order_item_goods_now_price);
			// The full item total is struck through next to the balance price.
			total_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			ImageView icon = (ImageView) v.findViewById(R.id.item_order_goods_img);
			name.setText(ob.orderData.get(i).name);
			number.setText(r.getString(R.string.order_goods_number)
					+ ob.orderData.get(i).number);
			balance_total_price.setText(r.getString(R.string.renmingbi)
					+ Utils.formatMoney(ob.orderData.get(i).balance_total_price));
			total_price.setText(r.getString(R.string.renmingbi)
					+ Utils.formatMoney(ob.orderData.get(i).total_price));
			ImgUtils.showImgByNet(icon, ob.orderData.get(i).deal_icon);
			holder.goodsList.addView(v);
		}
		// The id and position are captured per row, and clickItem is set before getData so mch can
		// find the order when the reply arrives.
		final String id = ob.id;
		holder.sendOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TipsUtils.showLoadingDialog(context, null);
				clickItem = position;
				getData(id);
			}
		});
		return convertView;
	}

	/**
	 * Position of the last tapped send-out button; starts at -1.
	 */
	int clickItem = -1;
	/**
	 * Status 1 becomes message 0. Any other status becomes a message with what 1 and the server's
	 * info text as obj. Parse errors and network failures are passed to TipsUtils together with
	 * mch.
	 */
	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				if (1 == json.getInt("status")) {
					mch.sendEmptyMessage(0);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = json.getString("info");
					mch.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TipsUtils.jsonParseError(mch);
			}
		}

		@Override
		public void onFailure(String error) {
			TipsUtils.netError(mch, error);
		}
	};
	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				// For example, after a delivery succeeds for position 3,
				// list.get(3).is_enable_delivery becomes 0 and the rebind shows tips in place of
				// sendOut; the order stays in the list.
				list.get(clickItem).is_enable_delivery = 0;
				notifyDataSetChanged();
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
		}
	};

	/**
	 * Posts do_delivery under ctl uc_order with the order id and the current user's session id;
	 * the tap handler has already opened the loading dialog, and the reply goes to callBack.
	 */
	final void getData(String id) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("sess_id", MCApplication.getInstance().getUser(context)
				.getSess_id());
		m.put("act", "do_delivery");
		m.put("ctl", "uc_order");
		m.put("order_id", id);
		m.put("r_type", "1");
		NetUtils.requestPost(m, callBack);
	}
}
