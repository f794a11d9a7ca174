/*
 * Runs a goods form off one load request and one save request, told apart by the message what
 * given to callBack. onCreate binds the six edit fields by index from IDS, sets up empty category
 * and tag adapters and posts deal_edit with what 0. That reply fills the adapters, picks the
 * checked category and, if goods details come back, fills the fields. save validates the form,
 * builds deal_save in the same KEYS order and posts with what 2. The what 2 reply shows the server
 * text, posts DISTRIBUTE_GOODS on EventBus and closes the screen.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.DistributeClassifyAdapter;
import com.taldera.o2o.merchant_rsdygg.adapter.DistributeTagAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.DistributeClassifyModel;
import com.taldera.o2o.merchant_rsdygg.entities.DistributeTagModel;
import com.taldera.o2o.merchant_rsdygg.entities.EditGoodsBaseModel;
import com.taldera.o2o.merchant_rsdygg.entities.GoodsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a new goods, or edits the one given as edit_model. The first four fields are required;
 * their hints are the tips shown when one is empty.
 */
public class DistributeGoodsActivity extends MCBaseActivity {

	/**
	 * KEYS, IDS and ets share one index: position i is the server key, the view id and the field
	 * for the same value, and the values array in the handler follows the same order.
	 */
	private static final String[] KEYS = { "name", "sub_name", "current_price", "max_bought", "origin_price", "brief" };
	private static final int[] IDS = { R.id.dg_name, R.id.dg_sub_name, R.id.dg_current_price, R.id.dg_max_bought,
			R.id.dg_origin_price, R.id.dg_brief };
	private final EditText[] ets = new EditText[KEYS.length];
	private GoodsBean editModel;
	private TextView cateTv;
	private DistributeClassifyModel cate;
	private DistributeClassifyAdapter classifyAdapter;
	private DistributeTagAdapter tagAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribute_goods);
		editModel = (GoodsBean) getIntent().getSerializableExtra("edit_model");
		initTitle(res.getString(editModel == null ? R.string.distribute_goods : R.string.edit_goods));
		for (int i = 0; i < KEYS.length; i++) {
			ets[i] = (EditText) findViewById(IDS[i]);
		}
		classifyAdapter = new DistributeClassifyAdapter(this, null);
		tagAdapter = new DistributeTagAdapter(this, null);
		((ListView) findViewById(R.id.dg_tags)).setAdapter(tagAdapter);
		cateTv = (TextView) findViewById(R.id.dg_cate);
		cateTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog lists the classify adapter's current data, and which indexes that
				// adapter's list, so a pick sets cate and the label together.
				new AlertDialog.Builder(context).setAdapter(classifyAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setCate(classifyAdapter.list.get(which));
					}
				}).show();
			}
		});
		findViewById(R.id.dg_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		// Sent with what 0. When editing, params adds the id.
		NetUtils.requestPost(params("deal_edit"), callBack(0));
	}

	private void setCate(DistributeClassifyModel model) {
		cate = model;
		cateTv.setText(model.getTitle_show());
	}

	private Map<String, String> params(String act) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		params.put("ctl", "biz_deal");
		params.put("act", act);
		params.put("r_type", "1");
		// id is put only when editing, so requests for a new goods carry no id key at all.
		if (editModel != null) {
			params.put("id", editModel.id);
		}
		return params;
	}

	final void save() {
		// Checks run in KEYS order and stop at the first empty field, e.g. with name and sub_name
		// set but current_price blank, only current_price's hint shows and nothing is sent.
		for (int i = 0; i < 4; i++) {
			if (TextUtils.isEmpty(ets[i].getText().toString().trim())) {
				TipsUtils.showToast(ets[i].getHint().toString());
				return;
			}
		}
		// A category is required too; cate stays null until one is picked from the dialog or
		// preset by the load reply.
		if (cate == null) {
			TipsUtils.showToast(res.getString(R.string.shop_classify));
			return;
		}
		Map<String, String> params = params("deal_save");
		for (int i = 0; i < KEYS.length; i++) {
			params.put(KEYS[i], ets[i].getText().toString().trim());
		}
		params.put("cate_id", cate.getId());
		// Joins the ids of checked tags with commas and no trailing one: checked ids 3 and 7 give
		// "3,7", and none gives an empty string.
		StringBuilder tags = new StringBuilder();
		for (DistributeTagModel tag : tagAdapter.list) {
			if (tag.isIs_check()) {
				tags.append(tags.length() > 0 ? "," : "").append(tag.getId());
			}
		}
		params.put("tag_ids", tags.toString());
		TipsUtils.showLoadingDialog(context, "");
		NetUtils.requestPost(params, callBack(2));
	}

	/** Sends message what with the parsed answer when its status is 1. */
	private NetCallBack callBack(final int what) {
		return new NetCallBack() {

			@Override
			public void onSuccess(String result) {
				try {
					EditGoodsBaseModel model = json2Class(result, EditGoodsBaseModel.class);
					// The same model class parses both replies; only status 1 hands it to the
					// handler, under the what fixed when the callback was made.
					if (model.getStatus() == 1) {
						mch.sendMessage(mch.obtainMessage(what, model));
					} else {
						TipsUtils.operationFailed(mch, model.getInfo());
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
	}

	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				EditGoodsBaseModel model = (EditGoodsBaseModel) msg.obj;
				classifyAdapter.update(model.getShop_cate_tree());
				tagAdapter.update(model.getDeal_tag());
				// There is no break, so with several checked categories the last one wins.
				for (DistributeClassifyModel c : model.getShop_cate_tree()) {
					if (c.isIs_check()) {
						setCate(c);
					}
				}
				GoodsBean g = model.getDeal_info();
				// When the reply has no deal_info, the fields keep what they hold.
				if (g != null) {
					String[] values = { g.name, g.sub_name, g.current_price, g.max_bought, g.origin_price, g.brief };
					for (int i = 0; i < KEYS.length; i++) {
						ets[i].setText(values[i]);
					}
				}
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			// A finished save; the event carries DISTRIBUTE_GOODS whether the goods was new or
			// edited.
			case 2:
				TipsUtils.showToast(((EditGoodsBaseModel) msg.obj).getInfo());
				EventBus.getDefault().post(new a_2(null, Constant.DISTRIBUTE_GOODS));
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
