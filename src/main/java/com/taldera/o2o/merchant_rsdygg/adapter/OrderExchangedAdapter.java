/*
 * Adapter that renders merchant orders as list rows. Each row shows order totals, plus the
 * consignee details and delivery time taken from the first item, and one inflated child view per
 * item. An item whose refund_status is "1" gets a button that opens a confirmation dialog and
 * posts an agree_refund request through click. The reply travels from callBack to the mch handler,
 * which closes the loading and confirmation dialogs and then either asks the RefreshListener to
 * reload or shows the server's message.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.annotation.SuppressLint;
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
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.OrderBean;
import com.taldera.o2o.merchant_rsdygg.view.MCDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderExchangedAdapter  extends MCBaseAdapter<OrderBean> {

	/**
	 * Supplied by the owning screen and called only after the server accepts a refund, so the
	 * owner can reload the list.
	 */
	RefreshListener rl = null;
	/**
	 * One dialog field serves every row, so each press of a refund button replaces it and the
	 * handler cancels whichever dialog was opened last.
	 */
	MCDialog dialog;
	public OrderExchangedAdapter(Context c, List<OrderBean> ls,RefreshListener rl) {
		super(c, ls);
		this.rl = rl;
	}

	public interface RefreshListener{
		void refresh();
	}
	/**
	 * Rows are recycled through the Holder tag, so every visible field is reset on each call,
	 * including the empty branch at the end that blanks the name, phone and address.
	 */
	@SuppressLint("InflateParams") @Override
	public View getView(int arg0, View cv, ViewGroup arg2) {
		Holder holder;
		if (cv == null) {
			holder = new Holder();
			cv = li.inflate(R.layout.adapter_merchant, null);
			holder.id = (TextView) cv.findViewById(R.id.merchant_id);
			holder.count = (TextView) cv.findViewById(R.id.merchant_count);
			holder.pay_count = (TextView) cv.findViewById(R.id.merchant_pay_count);
			holder.name = (TextView) cv.findViewById(R.id.merchant_name);
			holder.phone = (TextView) cv.findViewById(R.id.merchant_phone);
			holder.address = (TextView) cv.findViewById(R.id.merchant_address);
			holder.sendTime = (TextView) cv.findViewById(R.id.merchant_send_time);
			holder.message = (TextView) cv.findViewById(R.id.merchant_message);
			holder.createTime = (TextView) cv
					.findViewById(R.id.merchant_order_time);
			holder.goodsList = (LinearLayout) cv
					.findViewById(R.id.merchant_goods_lists);
			holder.phone_ll = (LinearLayout)cv.findViewById(R.id.merchant_phone_ll);
			cv.setTag(holder);
		} else {
			holder = (Holder) cv.getTag();
		}
		final OrderBean bean = list.get(arg0);
		
		// The delivery time comes only from the first item, and the line is hidden when there are
		// no items or that time is blank.
		if(null == bean.orderData || bean.orderData.size() == 0 || bean.orderData.get(0).delivery_time==null || TextUtils.isEmpty(bean.orderData.get(0).delivery_time)){
			holder.sendTime.setVisibility(View.GONE);
		}else{
			holder.sendTime.setVisibility(View.VISIBLE);
			holder.sendTime.setText("配送时间："+bean.orderData.get(0).delivery_time.toString());
		}
		
		holder.id.setText(bean.order_sn);
		holder.count.setText(r.getString(R.string.common_price) + Utils.formatMoney(bean.total_price));
		holder.pay_count.setText(r.getString(R.string.common_price) + Utils.formatMoney(bean.balance_total_price));
		holder.createTime.setText(r.getString(R.string.common_order_time)+bean.create_time);
		// Item views are rebuilt on every bind, so a recycled row must be emptied first or earlier
		// items would pile up; for example, three items give exactly three children.
		holder.goodsList.removeAllViews();
		// Cleared so a recycled row without a number does not dial the previous order's customer.
		holder.phone_ll.setOnClickListener(null);
		if (null != bean.orderData && bean.orderData.size()>0) {
			holder.name.setText(bean.orderData.get(0).consignee);
			holder.phone.setText(bean.orderData.get(0).mobile);
			holder.address.setText(r.getString(R.string.common_order_address)+bean.orderData.get(0).address);
			if(!TextUtils.isEmpty(bean.orderData.get(0).mobile)){
				// A dial tap only opens the dialer with the number filled in and places no call;
				// NEW_TASK is set because context may not be an Activity.
				holder.phone_ll.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:"+bean.orderData.get(0).mobile));
	              		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	              		context.startActivity(intent);
					}
					
				});
			}
			
			for (int i = 0; i < bean.orderData.size(); i++) {
				View contextView = li.inflate(R.layout.adapter_order_context,
						null);
				TextView name = (TextView) contextView
						.findViewById(R.id.merchant_name);
				TextView count = (TextView) contextView
						.findViewById(R.id.merchant_goods_count);
				TextView price = (TextView) contextView
						.findViewById(R.id.merchant_goods_price);
				// total_price is drawn struck through, while balance_total_price is shown plainly
				// beside it as the amount paid.
				price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				TextView pay_price = (TextView) contextView
						.findViewById(R.id.merchant_goods_pay_price);
				TextView merchant_memo_tv = (TextView) contextView.findViewById(R.id.merchant_order_memo_tv);
				
				
				ImageView img = (ImageView) contextView.findViewById(R.id.merchant_goods_img);
				Button sure = (Button) contextView
						.findViewById(R.id.merchant_goods_sure);
				TextView cancel = (TextView) contextView
						.findViewById(R.id.merchant_goods_cancel);
				TextView queryDate = (TextView) contextView
						.findViewById(R.id.merchant_goods_query_date);
				LinearLayout memo = (LinearLayout) contextView
						.findViewById(R.id.merchant_goods_memo_ll);
				
				if (TextUtils.isEmpty(bean.orderData.get(i).content)) {
					memo.setVisibility(View.GONE);
				} else {
					memo.setVisibility(View.VISIBLE);
					merchant_memo_tv.setText(bean.orderData.get(i).content);
				
				}
				
				// The refund query date row is shown only when app_refund_date is present,
				// formatted through Utils.formatTime.
				if (TextUtils.isEmpty(bean.orderData.get(i).app_refund_date)) {
					queryDate.setVisibility(View.GONE);
				} else {
					queryDate.setVisibility(View.VISIBLE);
					String refund_time = Utils.formatTime(bean.orderData.get(i).app_refund_date);
					queryDate.setText(r.getString(R.string.common_query_refund_date)+refund_time);
				}
				
				
				name.setText(bean.orderData.get(i).name);
				count.setText(r.getString(R.string.common_time) + bean.orderData.get(i).number);
				price.setText(r.getString(R.string.common_price) + Utils.formatMoney(bean.orderData.get(i).total_price));
				pay_price.setText(r.getString(R.string.common_price) + Utils.formatMoney(bean.orderData.get(i).balance_total_price));
				ImgUtils.showImgByNet(img, bean.orderData
						.get(i).deal_icon);
				// These are copied into finals so the click listeners below capture this item's
				// values and not the loop index.
				final String refund_status = bean.orderData.get(i).refund_status;
				final String id = bean.orderData.get(i).id;
				// Status "1" shows the agree button, while "2" and "4" show the complaint text
				// with different wording. Any other value leaves both controls as the freshly
				// inflated layout sets them.
				if(refund_status.equals("1")){
					sure.setVisibility(View.VISIBLE);
					cancel.setVisibility(View.GONE);
					sure.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// The left button only closes the dialog. The right one sends the
							// request and leaves the dialog open until mch cancels it once a reply
							// or failure arrives.
							dialog = new MCDialog(context);
							dialog.title.setText(r.getString(R.string.common_succ));
							dialog.msg.setText(r.getString(R.string.common_sure_refund));
							dialog.leftBtn.setText(r.getString(R.string.common_sure_no));
							dialog.rightBtn.setText(r.getString(R.string.common_sure_yes));
							dialog.leftBtn.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View v) {
									dialog.cancel();
								}
								
							});
							dialog.rightBtn.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View v) {
									click(id);
								}
								
							});
						}
					});
				}else if(refund_status.equals("2")){
					sure.setVisibility(View.GONE);
					cancel.setVisibility(View.VISIBLE);
					cancel.setText(r.getString(R.string.common_refund_complain));
				}else if(refund_status.equals("4")){
					sure.setVisibility(View.GONE);
					cancel.setVisibility(View.VISIBLE);
					cancel.setText(r.getString(R.string.common_refund_complain_succ));
				}
				holder.goodsList.addView(contextView);
			}
		} else {
			holder.name.setText("");
			holder.phone.setText("");
			holder.address.setText("");
		}

		return cv;
	}

	class Holder {
		TextView id;
		TextView count;
		TextView createTime;
		LinearLayout goodsList;
		TextView name;
		TextView phone;
		TextView address;
		TextView message;
		Button btn;
		TextView pay_count;
		TextView sendTime;
		LinearLayout phone_ll;
	}
	
	/**
	 * Maps the agree_refund response to handler codes: 0 for status 1, 1 for a server message in
	 * "info", MCH_NET_UNCONNED for a network failure and MCH_JSON_PARSE_ERROR for an unparsable
	 * reply.
	 */
	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onFailure(String result) {
			mch.sendEmptyMessage(Constant.MCH_NET_UNCONNED);
		}

		@Override
		public void onSuccess(String result) {
			// The message is filled in only when status is not 1, so the server's info text can be
			// shown as a toast.
			Message message = new Message();
			try { JSONObject json = new JSONObject(result);
				if(json.getInt("status") == 1){
					mch.sendEmptyMessage(0);
				}else{
					message.what = 1;
					message.obj = json.getString("info");
					mch.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
			}
		}
	};

	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			// This closes the loading dialog that click opened, whatever the outcome, including
			// the network and parse error codes that reach the default branch.
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				// Code 0 means the refund was accepted, so the owner reloads its data and the row
				// can show the new refund status.
				rl.refresh();
				break;
			case 1:
				TipsUtils.showToast((String)msg.obj);
				break;

			default:
				break;
			}
			// The confirmation dialog is cancelled for success and failure alike, so the user is
			// never left on it after a reply.
			if(null != dialog){
				dialog.cancel();
			}
			super.handleMessage(msg);
		}
		
	};

	/**
	 * This shows a loading dialog before posting, and mch closes it when the reply is handled. The
	 * request targets uc_order/agree_refund for a single item, identified by the item id and the
	 * current user's session id.
	 */
	final void click(String item_id) {
		TipsUtils.showLoadingDialog(context, "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("r_type", "1");
		params.put("item_id", item_id);
		params.put("ctl", "uc_order");
		params.put("sess_id", MCApplication.getInstance().getUser(context).getSess_id());
		params.put("act", "agree_refund");
		NetUtils.requestPost(params, callBack);
	}
}
