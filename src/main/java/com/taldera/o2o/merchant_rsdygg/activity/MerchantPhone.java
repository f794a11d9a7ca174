/*
 * Screen for editing the merchant's phone number on the shared merchant_common layout; it leaves
 * the hint label that the other two screens fill unset. Save opens a loading dialog and posts the
 * text, and MerchantPhoneCallBack messages MerchantPhoneHandler through mch with the result.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;

import java.util.HashMap;
import java.util.Map;

public class MerchantPhone extends MCBaseActivity {
	
	private Button btn;
	EditText et;
	/**
	 * Package-private for the callback and the handler. Both are created with this activity before
	 * onCreate.
	 */
	NetCallBack callBack = new MerchantPhoneCallBack(this);
	MCHandler mch = new MerchantPhoneHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_common);
		initTitle(res.getString(R.string.merchant_phone));
		Intent intent = getIntent();
		String phone = intent.getStringExtra("phone");
		et = (EditText) findViewById(R.id.et_merchant_common);
		et.setText(phone);
		et.setSelection(et.getText().length());
		btn =  (Button) findViewById(R.id.btn_save_merchant_common);
		btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				TipsUtils.showLoadingDialog(context,null);
				getData(et.getText().toString());
			}
		});
	}
	
	final void getData(String phone){
		Map<String,String> map = new HashMap<String,String>();
		map.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		map.put("act", "mobile_charge");
		//ctl=biz_supplier&act=mobile_charge&sess_id&tel 商户电话
	    map.put("ctl", "biz_supplier");
	    // The number goes under "tel" with act mobile_charge, and no format check happens before
	    // it is sent.
	    map.put("tel", phone);
	    map.put("id", MCApplication.getInstance().getLocationId());
	    map.put("r_type", "1");
	    NetUtils.requestPost(map, callBack);
	}
}
