/*
 * Fills a promotion form from a load request, then saves or deletes through the same request
 * method. onCreate reads the optional id. Without it, the load fetches only the class list. With
 * it, the delete button appears and the load fetches the stored promotion with its class list.
 * request adds the session fields, opens the loading dialog and posts; on status 1 its callback
 * stores any loaded model and sends the server text under the given what. The handler fills the
 * form, or for save and delete shows the text, posts the code on EventBus and finishes.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.DistributePromoteClassifyAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionClassifyModel;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionClassifyModel.PromotionClassify;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionEditModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a promotion, or with the extra "id" edits or deletes that one. Saving posts
 * DISTRIBUTE_PROMOTE, deleting DELETE_PROMOTE, then the screen closes.
 */
public class DistributePromoteActivity extends MCBaseActivity {

	/**
	 * Null when adding; it picks the title, the load act, whether delete shows, and the id sent
	 * with a save.
	 */
	String id;
	TextView tv_class;
	EditText et_limit, et_amount, et_begin, et_end, et_desc;
	/**
	 * Set only by a load reply, and read by the class dialog and by the handler's edit branch.
	 */
	List<PromotionClassify> classList;
	PromotionEditModel editModel;
	/**
	 * The picked class, either from the dialog or from the load reply's is_check flag; save
	 * refuses to run while it is null.
	 */
	PromotionClassify checked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribute_promote);
		id = getIntent().getStringExtra("id");
		initTitle(res.getString(id == null ? R.string.promote_distribute : R.string.promote_edit));
		tv_class = (TextView) findViewById(R.id.tv_promote_class);
		et_limit = (EditText) findViewById(R.id.et_promote_limit);
		et_amount = (EditText) findViewById(R.id.et_promote_amount);
		et_begin = (EditText) findViewById(R.id.et_promote_begin);
		et_end = (EditText) findViewById(R.id.et_promote_end);
		et_desc = (EditText) findViewById(R.id.et_promote_desc);

		tv_class.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setAdapter(new DistributePromoteClassifyAdapter(context, classList),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								check(classList.get(which));
							}
						}).show();
			}
		});
		findViewById(R.id.btn_promote_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		Map<String, String> map = new HashMap<String, String>();
		if (id == null) {
			map.put("act", "load_promote_class");
		} else {
			View delete = findViewById(R.id.btn_promote_delete);
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A fresh map, so the delete carries only act and id plus the shared fields
					// that request adds.
					Map<String, String> map = new HashMap<String, String>();
					map.put("act", "del_promote");
					map.put("id", id);
					request(map, Constant.DELETE_PROMOTE);
				}
			});
			map.put("act", "load_promote_edit");
			map.put("id", id);
		}
		request(map, 0);
	}

	void check(PromotionClassify item) {
		checked = item;
		tv_class.setText(item.name);
	}

	final void save() {
		if (checked == null) {
			TipsUtils.showToast(res.getString(R.string.promote_class_hint));
			return;
		}
		// The amount is checked untrimmed, so spaces count as filled; limit, dates and description
		// may be empty.
		if (TextUtils.isEmpty(et_amount.getText())) {
			TipsUtils.showToast(res.getString(R.string.promote_amount_hint));
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "save_promote");
		// When adding, id is null and is put into the map as a null value.
		map.put("id", id);
		map.put("key", checked.key);
		map.put("discount_limit", et_limit.getText().toString());
		map.put("discount_amount", et_amount.getText().toString());
		map.put("begin_Date", et_begin.getText().toString());
		map.put("end_Date", et_end.getText().toString());
		map.put("description", et_desc.getText().toString());
		request(map, Constant.DISTRIBUTE_PROMOTE);
	}

	/**
	 * what 0 loads the classes (and the promotion when editing); DISTRIBUTE_PROMOTE and
	 * DELETE_PROMOTE are posted on the bus when the server accepts.
	 */
	final void request(Map<String, String> map, final int what) {
		// Adds the shared fields to the caller's map, so callers set only act and their own data.
		map.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		map.put("ctl", "biz_supplier");
		map.put("r_type", "1");
		TipsUtils.showLoadingDialog(context, "");
		NetUtils.requestPost(map, new NetCallBack() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("status") == 1) {
						// Only a load reply is parsed into a model, and id decides its shape: the
						// class list alone when adding, or the promotion plus its class list when
						// editing. Save and delete replies are only read for their info text.
						if (what == 0 && id == null) {
							classList = json2Class(result, PromotionClassifyModel.class).promote_class_list;
						} else if (what == 0) {
							editModel = json2Class(result, PromotionEditModel.class);
							classList = editModel.promote_class_list;
						}
						Message msg = new Message();
						msg.what = what;
						msg.obj = json.getString("info");
						mch.sendMessage(msg);
					} else {
						TipsUtils.operationFailed(mch, json.getString("info"));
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
		});
	}

	MCHandler mch = new MCHandler() {
		@Override
		public void handleMessage(Message msg) {
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				// editModel stays null when adding, so that load only leaves classList ready for
				// the dialog.
				if (editModel != null) {
					// There is no break, so with several checked classes the last one is shown.
					for (PromotionClassify item : classList) {
						if (item.is_check) {
							check(item);
						}
					}
					PromotionEditModel.PromoteInfo info = editModel.promote_info;
					et_limit.setText(info.config.discount_limit);
					et_amount.setText(info.config.discount_amount);
					et_begin.setText(info.begin_Date);
					et_end.setText(info.end_Date);
					et_desc.setText(info.description);
				}
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			// The event carries the code of the finished request, which tells a save from a
			// delete.
			case Constant.DISTRIBUTE_PROMOTE:
			case Constant.DELETE_PROMOTE:
				TipsUtils.showToast((String) msg.obj);
				EventBus.getDefault().post(new a_2(null, msg.what));
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
