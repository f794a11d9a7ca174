/*
 * Screen for editing the merchant's address. onCreate pre-fills the field from the "address"
 * extra, and the save button opens a loading dialog and posts the text to the server. The reply
 * reaches MerchantAddressCallBack, which sends a result message to MerchantAddressHandler through
 * mch. That handler closes the dialog and reports the result.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;

import java.util.HashMap;
import java.util.Map;

public class MerchantAddress extends MCBaseActivity {
	
	private Button btn;
	private TextView tv;
	EditText et;
	/**
	 * Package-private so the callback and the handler can reach each other through this activity.
	 * Both are built when the activity instance is created, before onCreate.
	 */
	NetCallBack callBack = new MerchantAddressCallBack(this);
	MCHandler mch = new MerchantAddressHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_common);
		initTitle("修改商户地址");
		Intent intent = getIntent();
		String address = intent.getStringExtra("address");
		et = (EditText) findViewById(R.id.et_merchant_common);
		et.setText(address);
		// Places the cursor after the pre-filled text.
		et.setSelection(et.getText().length());
		tv = (TextView) findViewById(R.id.tv_hint_merchant_common);
		tv.setText("商户地址：");
		btn =  (Button) findViewById(R.id.btn_save_merchant_common);
		btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				TipsUtils.showLoadingDialog(context,null);
				getData(et.getText().toString());
			}
		});
	}
	
	/**
	 * ctl and act select the server action, and id is the location held by MCApplication. The
	 * response goes to callBack.
	 */
	final void getData(String address){
		Map<String,String> map = new HashMap<String,String>();
		map.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		map.put("act", "location_address_change");
//		ctl=biz_supplier&act=location_address_change&sess_id&address，商户地址地址
	    map.put("ctl", "biz_supplier");
	    map.put("address", address);
	    map.put("id", MCApplication.getInstance().getLocationId());
	    map.put("r_type", "1");
	    NetUtils.requestPost(map, callBack);
	}
}
