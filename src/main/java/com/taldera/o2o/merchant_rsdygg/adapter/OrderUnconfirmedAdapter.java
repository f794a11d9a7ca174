/*
 * Binds each unconfirmed order to a row that shows its two totals, the consignee details from the
 * order's first item, a list of every item, and a confirm button and an invalidate button. Either
 * button sends a POST through click and stores the row position in clickItem. callBack turns the
 * server reply into a message for mch. On success, mch removes that row, lowers the fragment's
 * unconfirmed count and posts an UNDONE_REFRESH event. clickItem is shared by the button listeners
 * and mch, and mch resets it to -1 after every reply.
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

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.common.Utils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.OrderBean;
import com.taldera.o2o.merchant_rsdygg.fragment.Main_Order_UnconfirmedFragment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 未确认订单列表的适配器
 * 
 * @ClassName OrderUnconfirmedAdapter
 */
public class OrderUnconfirmedAdapter extends MCBaseAdapter<OrderBean> {

	public OrderUnconfirmedAdapter(Context c, List<OrderBean> list) {
		super(c, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Row views are looked up only when a new row is inflated, then cached in a holder stored
		// as the view's tag, so a recycled row skips every findViewById.
		OrderUnconfirmedHolder holder;
		if (convertView == null) {
			holder = new OrderUnconfirmedHolder(this);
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
			holder.invalid = (Button) convertView.findViewById(R.id.bt_invalid);
			holder.confirm = (Button) convertView.findViewById(R.id.bt_confirm);
			holder.goodsList = (LinearLayout) convertView
					.findViewById(R.id.goods_list);
			holder.phone_ll = (LinearLayout) convertView
					.findViewById(R.id.ll_taker_phone);
			convertView.setTag(holder);
		} else {
			holder = (OrderUnconfirmedHolder) convertView.getTag();
		}
		final OrderBean ob = list.get(position);
		holder.id.setText(ob.order_sn);
		// pay_count shows the balance total and count shows the full total, each as the currency
		// string followed by the formatted amount.
		holder.pay_count.setText(r.getString(R.string.renmingbi)
				+ Utils.formatMoney(ob.balance_total_price));
		holder.count.setText(r.getString(R.string.renmingbi)
				+ Utils.formatMoney(ob.total_price));
		// The consignee name, phone, address and delivery time all come from orderData.get(0), so
		// every order needs at least one item; an empty orderData throws
		// IndexOutOfBoundsException.
		holder.name.setText(ob.orderData.get(0).consignee);
		holder.phone.setText(ob.orderData.get(0).mobile);
		// The delivery-time line is hidden when the value is null or empty and set on every bind
		// otherwise, so a recycled row never shows another order's time.
		if (ob.orderData.get(0).delivery_time != null
				&& !TextUtils.isEmpty(ob.orderData.get(0).delivery_time)) {
			holder.sendTime.setVisibility(TextView.VISIBLE);
			holder.sendTime.setText("配送时间："
					+ ob.orderData.get(0).delivery_time.toString());
		} else {
			holder.sendTime.setVisibility(TextView.GONE);
		}
		// With a non-empty mobile, tapping the phone area opens the dialer with a tel: URI;
		// ACTION_DIAL only fills in the number and does not place the call.
		if (!TextUtils.isEmpty(ob.orderData.get(0).mobile)) {
			holder.phone_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + ob.orderData.get(0).mobile));
					// startActivity needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		} else {
			// 复用的视图不能保留上一条订单的拨号监听
			holder.phone_ll.setOnClickListener(null);
		}
		holder.address.setText(r.getString(R.string.address)
				+ ob.orderData.get(0).address);
		holder.time.setText(r.getString(R.string.order_time) + ob.create_time);
		// The memo line gets the same gone/visible treatment, so an order without a memo takes no
		// space in the row.
		if (TextUtils.isEmpty(ob.memo)) {
			holder.message.setVisibility(TextView.GONE);
		} else {
			holder.message.setVisibility(TextView.VISIBLE);
			holder.message.setText(r.getString(R.string.order_memo) + ob.memo);
		}
		// convertView may be recycled, so the goods list is cleared first; without this, the item
		// rows of earlier orders would pile up under this one.
		holder.goodsList.removeAllViews();
		for (int i = 0; i < ob.orderData.size(); i++) {
			View v = li.inflate(R.layout.item_order_goods_list, null);
			TextView name = (TextView) v.findViewById(R.id.item_order_goods_name);
			TextView number = (TextView) v.findViewById(R.id.item_order_goods_number);
			TextView total_price = (TextView) v.findViewById(R.id.item_order_item_goods_old_price);
			TextView balance_total_price = (TextView) v.findViewById(R.id.item_order_item_goods_now_price);
			// Each item's full total is drawn struck through beside its balance price.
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
		// Both listeners capture this row's ob and position. For example, tapping confirm on the
		// third row calls click(true, ob.id) and sets clickItem to 2, which mch later uses to find
		// the entry to remove.
		holder.invalid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				click(false, ob.id);
				clickItem = position;
			}
		});
		holder.confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				click(true, ob.id);
				clickItem = position;
			}
		});
		return convertView;
	}

	/**
	 * Position of the row whose request is waiting for a reply, or -1 when there is none.
	 */
	int clickItem = -1;
	/**
	 * A reply with status 1 counts as success. Any other status passes the server's info text to
	 * operationFailed. Unparseable JSON or a missing key sends MCH_JSON_PARSE_ERROR, and a network
	 * failure sends MCH_NET_UNCONNED.
	 */
	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				if (1 == json.getInt("status")) {
					mch.sendEmptyMessage(0);
				} else {
					TipsUtils.operationFailed(mch, json.getString("info"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
			}
		}

		@Override
		public void onFailure(String error) {
			mch.sendEmptyMessage(Constant.MCH_NET_UNCONNED);
		}
	};
	/**
	 * Handles the replies posted by callBack; every message first closes the loading dialog that
	 * click opened.
	 */
	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				// The index comes from the tap, so the list must not change between the tap and
				// the reply for it to still point at the same order.
				list.remove(clickItem);
				notifyDataSetChanged();
				// 刷新未确认订单总数
				Main_Order_UnconfirmedFragment.decreaseTotalCount();
				EventBus.getDefault().post(new a_2(null, Constant.UNDONE_REFRESH));
				break;
			// Case 1 toasts the text in msg.obj; any other code only closes the dialog and resets
			// clickItem before reaching the base handler.
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			clickItem = -1;
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds the POST fields with the current user's session id and chooses act from is_confirm.
	 * For example, click(true, "42") sends act=confirm_order with id=42, and click(false, "42")
	 * sends act=invalid_order. The reply goes to callBack.
	 */
	final void click(boolean is_confirm, String id) {
		TipsUtils.showLoadingDialog(context, "");
		Map<String, String> m = new HashMap<String, String>();
		m.put("r_type", "1");
		m.put("id", id);
		m.put("ctl", "biz_goodso");
		m.put("sess_id", MCApplication.getInstance().getUser(context)
				.getSess_id());
		if (is_confirm) {
			m.put("act", "confirm_order");
		} else {
			m.put("act", "invalid_order");
		}
		NetUtils.requestPost(m, callBack);
	}
}
