/*
 * Lets the user pick goods or coupon with a radio group, loads the items of that type and sends a
 * message about the checked item. Checking a radio swaps in a new adapter and requests
 * load_message_data. The send button posts distribute_message with the checked item's id and the
 * text. One callback serves both requests and tells them apart by the act in the reply, and the
 * handler fills the list, shows a failure, or shows the result and finishes.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.DistributeMessageChoiceDataAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.DistributeMessageModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends customers a message about one goods or coupon, chosen from the list of that type.
 */
public class DistributeMessageActivity extends MCBaseActivity {
	ListView lv;
	EditText et;
	boolean isGoods;
	DistributeMessageModel model;
	DistributeMessageChoiceDataAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribute_message);
		initTitle(getString(R.string.distribute_message));
		lv = (ListView) findViewById(R.id.lv_message_choice);
		et = (EditText) findViewById(R.id.et_message_content);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_message_type);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// the adapter fixes isGoods at construction, so each type gets a new one
				isGoods = checkedId == R.id.rb_message_goods;
				adapter = new DistributeMessageChoiceDataAdapter(context, null, isGoods);
				lv.setAdapter(adapter);
				request(params("load_message_data"));
			}
		});
		// Checking the goods radio here fires the listener once, which builds the first adapter
		// and starts the first load before the send button can be used.
		rg.check(R.id.rb_message_goods);
		findViewById(R.id.btn_message_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A negative index means no item is checked.
				int i = adapter.getCheckedIndex();
				// The text is not trimmed, so only a fully empty field is refused and spaces alone
				// pass.
				String content = et.getText().toString();
				if (i < 0) {
					TipsUtils.showToast(getString(R.string.message_choose_hint));
				} else if (TextUtils.isEmpty(content)) {
					TipsUtils.showToast(getString(R.string.message_content_hint));
				} else {
					Map<String, String> map = params("distribute_message");
					map.put("data_id", adapter.list.get(i).id);
					map.put("content", content);
					request(map);
				}
			}
		});
	}

	final Map<String, String> params(String act) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		map.put("ctl", "biz_supplier");
		map.put("act", act);
		// type follows the radio most recently checked, so both the load and the send use the type
		// of the list shown.
		map.put("type", isGoods ? "goods" : "coupon");
		map.put("r_type", "1");
		return map;
	}

	final void request(Map<String, String> map) {
		TipsUtils.showLoadingDialog(context, null);
		NetUtils.requestPost(map, callBack);
	}

	NetCallBack callBack = new NetCallBack() {
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				Message msg = new Message();
				msg.obj = json.getString("info");
				if (json.getInt("status") != 1) {
					msg.what = 1;
				} else if ("load_message_data".equals(json.getString("act"))) {
					model = json2Class(result, DistributeMessageModel.class);
					msg.what = 0;
				} else {
					msg.what = 2;
				}
				mch.sendMessage(msg);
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
				// model was set on the network callback before this message was sent, so it holds
				// this reply's list.
				adapter.update(model.data);
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			case 2:
				TipsUtils.showToast((String) msg.obj);
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
