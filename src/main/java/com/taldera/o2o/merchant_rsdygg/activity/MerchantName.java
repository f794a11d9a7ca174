/*
 * Screen for editing the merchant's name, built like the address screen. The "name" extra
 * pre-fills the field, and save opens a loading dialog and posts the text. MerchantNameCallBack
 * parses the reply and messages MerchantNameHandler through mch, which closes the dialog and shows
 * the result.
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

public class MerchantName extends MCBaseActivity {
	
	private Button btn;
	private TextView tv;
	EditText et;
	/**
	 * Package-private so MerchantNameCallBack can send to mch. Both objects receive this activity
	 * before onCreate runs.
	 */
	NetCallBack callBack = new MerchantNameCallBack(this);
	MCHandler mch = new MerchantNameHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_common);
		initTitle("修改商户名称");
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		et = (EditText) findViewById(R.id.et_merchant_common);
		et.setText(name);
		// Moves the cursor to the end of the pre-filled name.
		et.setSelection(et.getText().length());
		tv = (TextView) findViewById(R.id.tv_hint_merchant_common);
		tv.setText("商户名称：");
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
	 * Same request shape as the address change, but with act location_name_change and the value
	 * under "name".
	 */
	final void getData(String name){
		Map<String,String> map = new HashMap<String,String>();
		map.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		map.put("act", "location_name_change");
//		ctl=biz_supplier&act=location_name_change&sess_id&name，商户名称名称
	    map.put("ctl", "biz_supplier");
	    map.put("name", name);
	    map.put("id", MCApplication.getInstance().getLocationId());
	    map.put("r_type", "1");
	    NetUtils.requestPost(map, callBack);
	}
}
