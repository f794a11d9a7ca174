/*
 * Collects a merchant's name, phone, address, category, city and landmark as the first step of a
 * form, keeping everything in the static ShopsLocatedAgreement.mShopsAgreementModel so it outlives
 * this screen. onResume calls fillView, which either rebuilds the three spinners from lists saved
 * in that model or calls getData. getData posts a request whose callback parses the reply and
 * hands it to the mch handler, which builds the adapters and stores the lists back in the model.
 * The spinner listeners write selected indices into the model, and onPause calls fillModel to save
 * the typed text. needRefreshArea decides whether a city selection replaces the landmark list.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.ShopsLocatedCityAdapter;
import com.taldera.o2o.merchant_rsdygg.adapter.ShopsLocatedClassifyAdapter;
import com.taldera.o2o.merchant_rsdygg.adapter.ShopsLocatedLandmarkAdapter;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedModel;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedNetModel;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedNetModel.ShopsLocatedAreaModel;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedNetModel.ShopsLocatedCateModel;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedNetModel.ShopsLocatedCityModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopsLocatedFirstActivity extends MCBaseActivity {

	PullToRefreshScrollView ptrsv;
	private EditText name;
	private EditText phone;
	private EditText address;
	TextView tv_classify;
	TextView tv_city;
	TextView tv_landmark;
	Spinner sp_classify;
	Spinner sp_city;
	Spinner sp_landmark;
	private ImageView btn_latlng;
	private Button btn_next;

	/**
	 * Parsed reply of the last successful request; set in callBack and read by mch when it handles
	 * message 0.
	 */
	ShopsLocatedNetModel model;
	
	/**
	 * Starts true, so when no saved model exists the first city selection loads that city's areas;
	 * fillView clears it and cityListener sets it back after each selection.
	 */
	boolean needRefreshArea = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoplocated_first);
		initTitle("商户信息");
		initView();
	}

	/**
	 * 将表单的信息填充成Model
	 */
	private void fillModel() {
		// Creates the shared model if missing so the three text values always have a target;
		// selections are not copied here because the spinner listeners already wrote them.
		if (ShopsLocatedAgreement.mShopsAgreementModel == null) {
			ShopsLocatedAgreement.mShopsAgreementModel = new ShopsLocatedModel();
		}
		ShopsLocatedAgreement.mShopsAgreementModel.name = name.getText().toString();
		ShopsLocatedAgreement.mShopsAgreementModel.address = address.getText().toString();
		ShopsLocatedAgreement.mShopsAgreementModel.phone = phone.getText().toString();
	}

	/**
	 * 将Model的信息显示到表单上
	 */
	private void fillView() {
		if (ShopsLocatedAgreement.mShopsAgreementModel != null) {
			// Cleared before the spinners are restored, so the restore's own city selection keeps
			// the saved landmark list and index instead of resetting them to the city's first area.
			this.needRefreshArea = false;
			setTextViewText(name, ShopsLocatedAgreement.mShopsAgreementModel.name);
			setTextViewText(address, ShopsLocatedAgreement.mShopsAgreementModel.address);
			setTextViewText(phone, ShopsLocatedAgreement.mShopsAgreementModel.phone);
			
			// needGetData is cleared only in mch after a complete reply is stored; while it is
			// set, nothing is restored and all lists are fetched again.
			if (ShopsLocatedAgreement.mShopsAgreementModel.needGetData) {
				getData();
			} else {
				List<ShopsLocatedCateModel> classify = ShopsLocatedAgreement.mShopsAgreementModel.classify;
				List<ShopsLocatedCityModel> city = ShopsLocatedAgreement.mShopsAgreementModel.city;
				List<ShopsLocatedAreaModel> landmark = ShopsLocatedAgreement.mShopsAgreementModel.landmark;

				// Restores level by level: city only after category, landmark only after city. Any
				// empty list or -1 index at any level falls back to getData, which reloads all
				// three lists. Example: saved category and city but landmarkSelectedIndex -1
				// restores the first two spinners, then refetches.
				if (classify != null && classify.size() > 0 && ShopsLocatedAgreement.mShopsAgreementModel.classifySelectedIndex > -1) {
					// The adapter field is replaced before setAdapter because the listeners read
					// items through these fields, not through the spinner.
					classifyAdapter = new ShopsLocatedClassifyAdapter(context, classify);
					sp_classify.setAdapter(classifyAdapter);
					int classifySelectedIndex = ShopsLocatedAgreement.mShopsAgreementModel.classifySelectedIndex;
					sp_classify.setSelection(classifySelectedIndex, true);
					tv_classify.setText(classify.get(classifySelectedIndex).name);

					if (city != null && city.size() > 0 && ShopsLocatedAgreement.mShopsAgreementModel.citySelectedIndex > -1) {
						cityAdapter = new ShopsLocatedCityAdapter(context, city);
						sp_city.setAdapter(cityAdapter);
						int citySelectedIndex = ShopsLocatedAgreement.mShopsAgreementModel.citySelectedIndex;
						sp_city.setSelection(citySelectedIndex, true);
						tv_city.setText(city.get(citySelectedIndex).name);

						if (landmark != null && landmark.size() > 0 && ShopsLocatedAgreement.mShopsAgreementModel.landmarkSelectedIndex > -1) {
							landmarkAdapter = new ShopsLocatedLandmarkAdapter(context, landmark);
							sp_landmark.setAdapter(landmarkAdapter);
							int landmarkSelectedIndex = ShopsLocatedAgreement.mShopsAgreementModel.landmarkSelectedIndex;
							sp_landmark.setSelection(landmarkSelectedIndex, true);
							tv_landmark.setText(landmark.get(landmarkSelectedIndex).name);
							
							// Cleared again once all three levels are restored, so a city
							// selection reported after this point still keeps the saved landmark
							// list and index.
							needRefreshArea = false;
						} else {
							getData();
						}
					} else {
						getData();
					}
				} else {
					getData();
				}
			}
		} else {
			// No saved model: create one so the listeners and mch have somewhere to write, then
			// fetch. needRefreshArea is not cleared on this path.
			ShopsLocatedAgreement.mShopsAgreementModel = new ShopsLocatedModel();
			getData();
		}
	}

	ShopsLocatedCityAdapter cityAdapter;
	ShopsLocatedClassifyAdapter classifyAdapter;
	ShopsLocatedLandmarkAdapter landmarkAdapter;

	/**
	 * 加载城市信息
	 */
	final void getData() {
		// Builds the POST parameters for the city, area and category lookup; the reply arrives in
		// callBack. The loading dialog opened below is closed at the start of mch.handleMessage.
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "load_city_area");
		map.put("ctl", "biz_supplier");
		map.put("r_type", "1");
		NetUtils.requestPost(map, callBack);
		TipsUtils.showLoadingDialog(this, "");
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		ptrsv = (PullToRefreshScrollView) findViewById(R.id.shoplocated_first_ptrsv);
		// Pulling the scroll view refetches all lists; mch calls onRefreshComplete for each
		// message it handles, which stops the indicator.
		ptrsv.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getData();
			}
		});

		name = (EditText) findViewById(R.id.shoplocated_first_name);
		phone = (EditText) findViewById(R.id.shoplocated_first_phone);
		address = (EditText) findViewById(R.id.shoplocated_first_address);
		tv_classify = (TextView) findViewById(R.id.shoplocated_first_classify_textview);
		tv_city = (TextView) findViewById(R.id.shoplocated_first_city_textview);
		tv_landmark = (TextView) findViewById(R.id.shoplocated_first_landmark_textview);

		sp_classify = (Spinner) findViewById(R.id.shoplocated_first_classify_spinner);
		sp_city = (Spinner) findViewById(R.id.shoplocated_first_city_spinner);
		sp_landmark = (Spinner) findViewById(R.id.shoplocated_first_landmark_spinner);

		btn_latlng = (ImageView) findViewById(R.id.shoplocated_first_btn_latlng);
		btn_next = (Button) findViewById(R.id.shoplocated_first_btn_next);

		btn_latlng.setOnClickListener(clickListener);
		btn_next.setOnClickListener(clickListener);
		// Each label opens its spinner through performClick in clickListener, so the label acts as
		// the visible control.
		tv_classify.setOnClickListener(clickListener);
		tv_city.setOnClickListener(clickListener);
		tv_landmark.setOnClickListener(clickListener);

		sp_classify.setOnItemSelectedListener(classifyListener);
		sp_city.setOnItemSelectedListener(cityListener);
		sp_landmark.setOnItemSelectedListener(landmarkListener);

	}

	/**
	 * 判断是否可以下一步
	 */
	final boolean isEnableData() {
		// The labels are not empty once onNothingSelected has run, because it writes a placeholder
		// such as 请选择城市; the -1 index checks are what reject a missing selection. Reads the shared
		// model, so fillView must have created it first.
		return !TextUtils.isEmpty(name.getText().toString()) && !TextUtils.isEmpty(phone.getText().toString())
				&& !TextUtils.isEmpty(address.getText().toString()) && !TextUtils.isEmpty(tv_classify.getText().toString())
				&& !TextUtils.isEmpty(tv_city.getText().toString()) && !TextUtils.isEmpty(tv_landmark.getText().toString())
				&& ShopsLocatedAgreement.mShopsAgreementModel.classifySelectedIndex != -1
				&& ShopsLocatedAgreement.mShopsAgreementModel.citySelectedIndex != -1
				&& ShopsLocatedAgreement.mShopsAgreementModel.landmarkSelectedIndex != -1;
	}

	/**
	 * 城市和分类数据请求回调
	 */
	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onFailure(String arg0) {
			TipsUtils.netError(mch, arg0);
		}

		@Override
		public void onSuccess(String arg0) {
			try {
				JSONObject json = new JSONObject(arg0);
				// Only status 1 counts as success. Any other status sends message 1 carrying the
				// server's info text, shown as a toast; a reply that is not JSON, or lacks status
				// or info, ends in jsonParseError.
				if (json.getInt("status") == 1) {
					// The JSONObject is turned back into a string for json2Class; the result waits
					// in model until mch handles message 0.
					model = json2Class(json.toString(), ShopsLocatedNetModel.class);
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
	};

	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, errors included, so the dialog and pull indicator are
			// dismissed before any branch.
			TipsUtils.closeLoadingDialog();
			ptrsv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				// Empty cities, an empty area list for the first city, or empty categories are all
				// passed on as MCH_JSON_PARSE_ERROR. No adapter is replaced in that case.
				List<ShopsLocatedCityModel> city_area_list = model.city_area_list;
				if (city_area_list == null || city_area_list.size() == 0) {
					msg.what = Constant.MCH_JSON_PARSE_ERROR;
					super.handleMessage(msg);
					return;
				}
				// Only the first city's area list is checked here; other cities' lists are checked
				// when picked, in cityListener.
				List<ShopsLocatedAreaModel> area_list = city_area_list.get(0).area_list;
				if (area_list == null || area_list.size() == 0) {
					msg.what = Constant.MCH_JSON_PARSE_ERROR;
					super.handleMessage(msg);
					return;
				}
				List<ShopsLocatedCateModel> cate_list = model.cate_list;
				if (cate_list == null || cate_list.size() == 0) {
					msg.what = Constant.MCH_JSON_PARSE_ERROR;
					super.handleMessage(msg);
					return;
				}
				classifyAdapter = new ShopsLocatedClassifyAdapter(context, cate_list);
				cityAdapter = new ShopsLocatedCityAdapter(context, city_area_list);
				landmarkAdapter = new ShopsLocatedLandmarkAdapter(context, area_list);
				sp_classify.setAdapter(classifyAdapter);
				sp_city.setAdapter(cityAdapter);
				sp_landmark.setAdapter(landmarkAdapter);
				
				// Saves the lists so fillView can rebuild the spinners on the next resume without
				// a request. The saved landmark list is the first city's, matching the adapter
				// just set. Selected indices are not set here; the spinner listeners write them.
				ShopsLocatedAgreement.mShopsAgreementModel.needGetData = false;
				ShopsLocatedAgreement.mShopsAgreementModel.classify = model.cate_list;
				ShopsLocatedAgreement.mShopsAgreementModel.city = model.city_area_list;
				ShopsLocatedAgreement.mShopsAgreementModel.landmark = model.city_area_list.get(0).area_list;
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			// Hands the message to MCHandler's own handling; the failure branches above call it
			// themselves and return, so it is not reached twice.
			super.handleMessage(msg);
		}
	};

	/**
	 * 控件点击事件
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Moves on only when isEnableData passes; otherwise a toast reports bad data and the
			// form stays.
			case R.id.shoplocated_first_btn_next:
				if (isEnableData()) {
					go2activity(ShopsLocatedSecondActivity.class);
				} else {
					TipsUtils.showToast("数据格式不正确");
				}
				break;
			case R.id.shoplocated_first_btn_latlng:
				go2activity(LocationActivity.class);
				break;
			case R.id.shoplocated_first_classify_textview:
				sp_classify.performClick();
				break;
			case R.id.shoplocated_first_city_textview:
				sp_city.performClick();
				break;
			case R.id.shoplocated_first_landmark_textview:
				sp_landmark.performClick();
				break;
			}
		}
	};

	/**
	 * 分类选择监听
	 */
	OnItemSelectedListener classifyListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Reads from classifyAdapter rather than parent, so the field must be the adapter
			// currently on sp_classify; the name is trimmed before display.
			ShopsLocatedCateModel item = (ShopsLocatedCateModel) classifyAdapter.getItem(position);
			tv_classify.setText(item.name.trim());
			ShopsLocatedAgreement.mShopsAgreementModel.classifySelectedIndex = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			tv_classify.setText("请选择分类");
			// -1 marks no category; isEnableData and fillView both treat it as missing.
			ShopsLocatedAgreement.mShopsAgreementModel.classifySelectedIndex = -1;
		}
	};

	/**
	 * 城市选择监听
	 */
	OnItemSelectedListener cityListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			ShopsLocatedCityModel item = (ShopsLocatedCityModel) cityAdapter.getItem(position);
			tv_city.setText(item.name.trim());
			ShopsLocatedAgreement.mShopsAgreementModel.citySelectedIndex = position;
			
			// Only while true does changing the city replace the landmark list. Otherwise the
			// restored landmark list is kept, once: the cities picked afterwards get their own.
			if (needRefreshArea) {
				List<ShopsLocatedAreaModel> arealist = item.area_list;

				// A city with areas gets its list and selects the first one (index 0). A city
				// without areas only sends MCH_JSON_PARSE_ERROR, leaving the old landmark list in
				// place.
				if (arealist != null && arealist.size() != 0) {
					landmarkAdapter = new ShopsLocatedLandmarkAdapter(context, arealist);
					sp_landmark.setAdapter(landmarkAdapter);
					tv_landmark.setText(arealist.get(0).name);
					ShopsLocatedAgreement.mShopsAgreementModel.landmark = arealist;
					ShopsLocatedAgreement.mShopsAgreementModel.landmarkSelectedIndex = 0;
				} else {
					mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
				}
			}
			// Set back to true after every city selection, so the suppression set in fillView
			// covers a single selection.
			needRefreshArea = true;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			tv_city.setText("请选择城市");
			ShopsLocatedAgreement.mShopsAgreementModel.citySelectedIndex = -1;
		}
	};

	/**
	 * 商圈选择监听
	 */
	OnItemSelectedListener landmarkListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			ShopsLocatedAreaModel item = (ShopsLocatedAreaModel) landmarkAdapter.getItem(position);
			tv_landmark.setText(item.name.trim());
			// The index refers to the landmark list currently in the shared model, which
			// cityListener or mch set together with this adapter.
			ShopsLocatedAgreement.mShopsAgreementModel.landmarkSelectedIndex = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			tv_landmark.setText("请选择商圈/地标");
			ShopsLocatedAgreement.mShopsAgreementModel.landmarkSelectedIndex = -1;
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Saves the typed text whenever the screen leaves, such as on the way to LocationActivity
		// or ShopsLocatedSecondActivity, so fillView can put it back.
		fillModel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores on every resume, not only the first, so returning from another screen rebuilds
		// the form from the shared model.
		fillView();
	}

}
