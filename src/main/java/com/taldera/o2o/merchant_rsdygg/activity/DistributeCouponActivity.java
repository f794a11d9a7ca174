/*
 * Drives one coupon form through a load request and then a save or delete request. onCreate wires
 * the views and calls request with code 0, which loads the type list and either default dates or,
 * when editing, the stored coupon. The callback parses the reply and passes it on by message what.
 * The handler then fills the form, or for save and delete shows the server text, posts the code on
 * EventBus and finishes. The code field is shared between request and the callback, so it decides
 * how a reply is read.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.DistributeCouponClassifyAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.CouponBaseModel.CouponModel;
import com.taldera.o2o.merchant_rsdygg.entities.CouponDistributeBaseModel;
import com.taldera.o2o.merchant_rsdygg.entities.CouponEditBaseModel;
import com.taldera.o2o.merchant_rsdygg.entities.CouponEditBaseModel.CouponEditInfo;
import com.taldera.o2o.merchant_rsdygg.entities.CouponEditBaseModel.CouponEditType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a coupon, or with the extra edit_model edits or deletes one. Saving posts
 * DISTRIBUTE_COUPON, deleting DELETE_COUPON, then the screen closes.
 */
public class DistributeCouponActivity extends MCBaseActivity implements View.OnClickListener {

	/**
	 * Non-null only when opened for editing; it decides the title, whether delete shows, the act
	 * of the load request and the id that is sent.
	 */
	CouponModel editModel;
	/**
	 * Filled by the load reply: distributeModel when adding, editBaseModel when editing; the
	 * handler's case 0 reads the matching one.
	 */
	CouponDistributeBaseModel distributeModel;
	CouponEditBaseModel editBaseModel;
	EditText et_name, et_value, et_total, et_limit, et_begin, et_end, et_desc;
	Spinner sp_type;
	/** 0 while loading, else the event code of the request under way. */
	int code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribute_coupon);
		editModel = (CouponModel) getIntent().getSerializableExtra("edit_model");
		initTitle(getString(editModel == null ? R.string.distribute_coupon : R.string.edit_coupon));
		et_name = (EditText) findViewById(R.id.et_name);
		et_value = (EditText) findViewById(R.id.et_value);
		et_total = (EditText) findViewById(R.id.et_total);
		et_limit = (EditText) findViewById(R.id.et_limit);
		et_begin = (EditText) findViewById(R.id.et_begin);
		et_end = (EditText) findViewById(R.id.et_end);
		et_desc = (EditText) findViewById(R.id.et_desc);
		sp_type = (Spinner) findViewById(R.id.sp_type);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);
		findViewById(R.id.btn_delete).setVisibility(editModel == null ? View.GONE : View.VISIBLE);
		request(editModel == null ? "youhui_add" : "youhui_edit", 0);
	}

	/**
	 * Builds the fields that each request shares, with id empty when adding. Callers add to the
	 * returned map, which is new on each call.
	 */
	Map<String, String> params(String act) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		params.put("ctl", "biz_supplier");
		params.put("act", act);
		params.put("id", editModel == null ? "" : editModel.id);
		params.put("r_type", "1");
		return params;
	}

	void request(String act, int code) {
		this.code = code;
		Map<String, String> params = params(act);
		// Only a save sends the form fields; load and delete carry just the shared fields. If the
		// spinner has no selection, youhui_type is sent empty.
		if (code == Constant.DISTRIBUTE_COUPON) {
			CouponEditType type = (CouponEditType) sp_type.getSelectedItem();
			params.put("name", et_name.getText().toString().trim());
			params.put("youhui_type", type == null ? "" : type.key + "");
			params.put("youhui_value", et_value.getText().toString().trim());
			params.put("total_num", et_total.getText().toString().trim());
			params.put("user_limit", et_limit.getText().toString().trim());
			params.put("begin_time", et_begin.getText().toString().trim());
			params.put("end_time", et_end.getText().toString().trim());
			params.put("description", et_desc.getText().toString().trim());
		}
		// The loading dialog is closed at the top of the handler, whichever message arrives.
		NetUtils.requestPost(params, callBack);
		TipsUtils.showLoadingDialog(context, "");
	}

	@Override
	public void onClick(View v) {
		// Delete skips the field checks. A save needs a name and a value, both checked after
		// trimming, so a field of spaces alone counts as empty.
		if (v.getId() == R.id.btn_delete) {
			request("youhui_del", Constant.DELETE_COUPON);
		} else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
			TipsUtils.showToast(getString(R.string.hint_coupon_name));
		} else if (TextUtils.isEmpty(et_value.getText().toString().trim())) {
			TipsUtils.showToast(getString(R.string.hint_coupon_value));
		} else {
			request("youhui_save", Constant.DISTRIBUTE_COUPON);
		}
	}

	NetCallBack callBack = new NetCallBack() {
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("status") != 1) {
					TipsUtils.operationFailed(mch, json.getString("info"));
				} else if (code != 0) {
					Message msg = new Message();
					msg.what = code;
					msg.obj = json.getString("info");
					mch.sendMessage(msg);
				} else {
					// Code 0 is the load. Which model class the reply is parsed into follows
					// editModel, just as the load act did in onCreate.
					if (editModel == null) {
						distributeModel = json2Class(result, CouponDistributeBaseModel.class);
					} else {
						editBaseModel = json2Class(result, CouponEditBaseModel.class);
					}
					mch.sendEmptyMessage(0);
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
			// Runs for every message, so this is where the loading dialog closes, whatever the
			// result.
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				List<CouponEditType> types = editModel == null ? distributeModel.youhui_type_list
						: editBaseModel.youhui_type_list;
				sp_type.setAdapter(new DistributeCouponClassifyAdapter(context, types));
				// There is no break after a match, so if several types are checked the last one
				// ends up selected.
				for (int i = 0; i < types.size(); i++) {
					if (types.get(i).is_check) {
						sp_type.setSelection(i);
					}
				}
				if (editModel == null) {
					et_begin.setText(distributeModel.begin_time);
					et_end.setText(distributeModel.end_time);
				} else {
					CouponEditInfo info = editBaseModel.youhui_info;
					et_name.setText(info.name);
					et_value.setText(info.youhui_value);
					et_total.setText(info.total_num);
					et_limit.setText(info.user_limit);
					et_begin.setText(info.begin_time);
					et_end.setText(info.end_time);
					et_desc.setText(info.description);
				}
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			// Both codes end the screen the same way; the event carries msg.what, the code of the
			// request that finished.
			case Constant.DISTRIBUTE_COUPON:
			case Constant.DELETE_COUPON:
				TipsUtils.showToast((String) msg.obj);
				EventBus.getDefault().post(new a_2(null, msg.what));
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
