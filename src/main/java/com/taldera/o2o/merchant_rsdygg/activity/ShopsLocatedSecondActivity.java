/*
 * Collects the last registration fields, stores them with the picked photos in the static model
 * shared with the earlier steps, and posts the whole registration form. Picking a photo goes
 * through LocalImageActivity with a request code. submit validates the fields, encodes both photos
 * as Base64 JPEG and sends the form through NetUtils, whose worker-thread callback only forwards
 * results to the main-thread handler mch. That handler closes the loading dialog and, on success,
 * shows the server's message and returns to LoginActivity. The shared model must already exist
 * while this screen runs, since onActivityResult and submit write into it directly.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldera.library.utils.SDViewBinder;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.LocalImageModel;
import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Second step of the registration: account, company and the two photos; submits the whole
 * ShopsLocatedAgreement.mShopsAgreementModel and on success returns to the login screen.
 */
public class ShopsLocatedSecondActivity extends MCBaseActivity {

	/**
	 * Request codes tell onActivityResult which photo a picked image belongs to.
	 */
	private static final int REQUEST_LICENSE = 1;
	private static final int REQUEST_SHOPS_PHOTO = 2;

	private EditText account;
	private EditText pwd;
	private EditText companyName;
	private EditText legalPerson;
	private EditText privatePhone;
	private ImageView license;
	private ImageView shopsPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoplocated_second);
		initTitle(res.getString(R.string.shop_located_second));
		account = (EditText) findViewById(R.id.shoplocated_second_account);
		pwd = (EditText) findViewById(R.id.shoplocated_second_pwd);
		companyName = (EditText) findViewById(R.id.shoplocated_second_company);
		legalPerson = (EditText) findViewById(R.id.shoplocated_second_legal_person);
		privatePhone = (EditText) findViewById(R.id.shoplocated_second_private_phone);
		license = (ImageView) findViewById(R.id.shoplocated_second_license);
		shopsPhoto = (ImageView) findViewById(R.id.shoplocated_second_shops_photo);
		license.setOnClickListener(clickListener);
		shopsPhoto.setOnClickListener(clickListener);
		findViewById(R.id.shoplocated_second_btn_submit).setOnClickListener(clickListener);
	}

	/**
	 * One listener serves both photos and the submit button, chosen by view id.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shoplocated_second_license:
				startActivityForResult(new Intent(context, LocalImageActivity.class), REQUEST_LICENSE);
				break;
			case R.id.shoplocated_second_shops_photo:
				startActivityForResult(new Intent(context, LocalImageActivity.class), REQUEST_SHOPS_PHOTO);
				break;
			case R.id.shoplocated_second_btn_submit:
				submit();
				break;
			}
		}
	};

	/**
	 * 显示选中的图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the model and the image view as they were.
		if (resultCode == RESULT_OK) {
			LocalImageModel image = (LocalImageModel) data.getSerializableExtra(LocalImageActivity.EXTRA_MODEL);
			if (requestCode == REQUEST_LICENSE) {
				ShopsLocatedAgreement.mShopsAgreementModel.license = image;
				SDViewBinder.setImageView(license, image.getPathLoad());
			} else {
				ShopsLocatedAgreement.mShopsAgreementModel.shopsPhoto = image;
				SDViewBinder.setImageView(shopsPhoto, image.getPathLoad());
			}
		}
	}

	/**
	 * 检查并提交入驻信息
	 */
	final void submit() {
		ShopsLocatedModel m = ShopsLocatedAgreement.mShopsAgreementModel;
		// Fields are read and trimmed on each submit, so text of only spaces counts as empty and
		// brings up the incomplete toast.
		m.account = account.getText().toString().trim();
		m.pwd = pwd.getText().toString().trim();
		m.companyName = companyName.getText().toString().trim();
		m.legalPerson = legalPerson.getText().toString().trim();
		m.privatePhone = privatePhone.getText().toString().trim();
		if (TextUtils.isEmpty(m.account) || TextUtils.isEmpty(m.pwd) || TextUtils.isEmpty(m.companyName)
				|| TextUtils.isEmpty(m.legalPerson) || TextUtils.isEmpty(m.privatePhone) || m.license == null
				|| m.shopsPhoto == null) {
			TipsUtils.showToast(res.getString(R.string.shop_located_incomplete));
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "supplier_register");
		map.put("ctl", "biz_supplier");
		map.put("r_type", "1");
		map.put("account", m.account);
		map.put("pwd", m.pwd);
		map.put("companyName", m.companyName);
		// name, phone, address and the coordinates are not entered here; they come from the shared
		// model filled earlier, and NetUtils sends a null value as an empty field.
		map.put("name", m.name);
		map.put("legalPerson", m.legalPerson);
		map.put("phone", m.phone);
		map.put("privatePhone", m.privatePhone);
		map.put("address", m.address);
		map.put("longitude", String.valueOf(m.longitude));
		map.put("latitude", String.valueOf(m.latitude));
		// Each id is the entry at the selected index of a list held in the model; for example,
		// classifySelectedIndex 2 sends classify.get(2).id.
		map.put("cate_id", m.classify.get(m.classifySelectedIndex).id);
		map.put("city_id", m.city.get(m.citySelectedIndex).id);
		map.put("area_id", m.landmark.get(m.landmarkSelectedIndex).id);
		// Both photos are decoded, compressed and encoded on the main thread before the request
		// starts.
		map.put("license", photo(m.license));
		map.put("shopsPhoto", photo(m.shopsPhoto));
		TipsUtils.showLoadingDialog(this, "");
		NetUtils.requestPost(map, callBack);
	}

	/** The photo as JPEG in Base64, for the form. */
	private static String photo(LocalImageModel image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality is 80 of 100, and NO_WRAP keeps line breaks out of the form value.
		BitmapFactory.decodeFile(image.getPath()).compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Runs on the NetUtils worker thread, so it only parses the reply and hands results to mch.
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
				// Status 1 becomes code 0 with the server's message. Any other status becomes code
				// 1 through operationFailed, and unparsable text becomes the shared parse-error
				// code.
				if (json.getInt("status") == 1) {
					Message msg = new Message();
					msg.what = 0;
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
	};

	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs for every code, so the dialog also closes on failures.
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				TipsUtils.showToast((String) msg.obj);
				// CLEAR_TOP drops any screens above an existing LoginActivity in the task, and
				// finish then removes this one.
				startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			// super shows the toast for the shared network and parse failures.
			super.handleMessage(msg);
		}
	};
}
