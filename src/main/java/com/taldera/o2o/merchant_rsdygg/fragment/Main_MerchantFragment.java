/*
 * Shows the merchant's profile fetched with act 'index' under 'biz_supplier' and lets each row
 * open its own screen. getData runs on every onResume, and the callback turns the parsed
 * MainMerchant into a message for mch: what 0 carries the supplier info that fills the views, what
 * 1 carries the server's error text. Address and phone events update their text views at once,
 * without a new request. The name, address and phone screens receive the currently shown text as
 * an extra.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.CouponActivity;
import com.taldera.o2o.merchant_rsdygg.activity.DistributeMessageActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantAddress;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantName;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantPhone;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantReserve;
import com.taldera.o2o.merchant_rsdygg.activity.PromotionActivity;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.MainMerchant;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile tab of the main screen; it has no pull-to-refresh, so reloading happens in onResume.
 */
public class Main_MerchantFragment extends MCBaseFragment {
	private TextView tvName, tvAddress, tvPhone, tvOpenTime, tvEffect, tvDelivery;
	private ImageView ivPreview;

	/**
	 * One listener serves all seven rows registered in onCreateView and picks the target screen by
	 * view id.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.merchant_name_ll:
				// The shown text goes along as an extra, under a key per row, so the edit screen
				// starts from the current value.
				intent = new Intent(activity, MerchantName.class).putExtra("name", tvName.getText().toString());
				break;
			case R.id.merchant_address_ll:
				intent = new Intent(activity, MerchantAddress.class).putExtra("address", tvAddress.getText().toString());
				break;
			case R.id.merchant_phone_ll:
				intent = new Intent(activity, MerchantPhone.class).putExtra("phone", tvPhone.getText().toString());
				break;
			case R.id.merchant_reserve:
				intent = new Intent(activity, MerchantReserve.class);
				break;
			case R.id.merchant_promotion:
				intent = new Intent(activity, PromotionActivity.class);
				break;
			case R.id.merchant_coupon:
				intent = new Intent(activity, CouponActivity.class);
				break;
			// Any id without its own case opens DistributeMessageActivity, so a new row needs both
			// a case here and an entry in the id array.
			default: // merchant_message
				intent = new Intent(activity, DistributeMessageActivity.class);
				break;
			}
			activity.startActivity(intent);
		}
	};

	final void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
		params.put("act", "index");
		params.put("ctl", "biz_supplier");
		// Unlike the goods list, the location id comes from MCApplication.getLocationId(), not
		// from the user object.
		params.put("id", MCApplication.getInstance().getLocationId());
		params.put("r_type", "1");
		NetUtils.requestPost(params, callBack);
	}

	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(String data) {
			try {
				// Status is read from the Gson model itself; no separate JSONObject pass is made.
				MainMerchant model = json2Class(data, MainMerchant.class);
				Message msg = new Message();
				msg.what = model.getStatus() == 1 ? 0 : 1;
				// On status 1 the message carries a MainMerchant.SupplierInfo, otherwise the info
				// string; the handler casts by what.
				msg.obj = model.getStatus() == 1 ? model.getSupplier_info() : model.getInfo();
				mch.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				TipsUtils.jsonParseError(mch);
			}
		}

		@Override
		public void onFailure(String strMsg) {
			TipsUtils.netError(mch, strMsg);
		}
	};

	MCHandler mch = new MCHandler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				MainMerchant.SupplierInfo info = (MainMerchant.SupplierInfo) msg.obj;
				tvName.setText(info.getName());
				tvAddress.setText(info.getAddress());
				tvPhone.setText(info.getTel());
				tvOpenTime.setText(activity.getString(R.string.merchant_open_time, info.getOpen_time()));
				// Only the string "1" counts as yes; any other value, null included, shows the
				// "no" text.
				tvEffect.setText(activity.getString(R.string.merchant_effect,
						activity.getString("1".equals(info.getIs_effect()) ? R.string.merchant_effect_yes : R.string.merchant_effect_no)));
				tvDelivery.setText(activity.getString(R.string.merchant_delivery,
						activity.getString("1".equals(info.getIs_auto_delivery()) ? R.string.merchant_yes : R.string.merchant_no)));
				ImgUtils.showImgByNet(ivPreview, info.getPreview());
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onEventMainThread(a_2 event) {
		// The event's second value is cast to String and shown directly; the next onResume fetch
		// replaces it with server data.
		if (event.a() == Constant.CHANGE_ADDRESS) {
			tvAddress.setText((String) event.b());
		} else if (event.a() == Constant.CHANGE_PHONE) {
			tvPhone.setText((String) event.b());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume, so returning from an edit screen shows what the server now holds.
		getData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_merchant, container, false);
		tvName = (TextView) v.findViewById(R.id.merchant_name);
		tvAddress = (TextView) v.findViewById(R.id.merchant_address);
		tvPhone = (TextView) v.findViewById(R.id.merchant_phone);
		tvOpenTime = (TextView) v.findViewById(R.id.merchant_open_time);
		tvEffect = (TextView) v.findViewById(R.id.merchant_effect);
		tvDelivery = (TextView) v.findViewById(R.id.merchant_delivery);
		ivPreview = (ImageView) v.findViewById(R.id.merchant_preview);
		// The same listener goes on each of the seven row ids listed here.
		for (int id : new int[]{R.id.merchant_name_ll, R.id.merchant_address_ll, R.id.merchant_phone_ll, R.id.merchant_reserve,
				R.id.merchant_promotion, R.id.merchant_coupon, R.id.merchant_message}) {
			v.findViewById(id).setOnClickListener(clickListener);
		}
		return v;
	}
}
