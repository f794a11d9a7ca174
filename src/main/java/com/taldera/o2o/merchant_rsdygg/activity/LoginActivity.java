/*
 * Handles merchant login. It validates the account and password fields, then posts them together
 * with fixed action parameters through NetUtils. The network callback parses the JSON reply. On
 * success it stores the UserInfo in the application, the local database and the JPush alias. It
 * reports the outcome to mHandler as what=0 (success) or 1 (failure), with a message text. The
 * handler closes the loading dialog, shows the text, and on success opens MainActivity. A second
 * button opens ShopsLocatedAgreement.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.b.a.g.c_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends MCBaseActivity {
	
	EditText name,pwd;
	Button btn,btnLocated;
	/**
	 * The DAO is assigned in onCreate. Login replies are only requested after that, so the
	 * callback can use it.
	 */
	DbModelDao dao;
	UserInfo user;
	
	private void initView(){
		name = (EditText)findViewById(R.id.name);
		pwd = (EditText)findViewById(R.id.pwd);
		btn = (Button)findViewById(R.id.btn);
		btnLocated=(Button)findViewById(R.id.btnLocated);
		btn.setOnClickListener(l);
		btnLocated.setOnClickListener(l);
	}
	
	OnClickListener l = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(arg0==btn){
				// Both fields are trimmed, so input made only of spaces counts as empty and fails
				// validation before any request is sent.
				String account = name.getText().toString().trim();
				String password = pwd.getText().toString().trim();
				if(TextUtils.isEmpty(account)){
					TipsUtils.showToast(res.getString(R.string.hint_login_zh));
				}else if(TextUtils.isEmpty(password)){
					TipsUtils.showToast(res.getString(R.string.hint_login_mm));
				}else{
					TipsUtils.showLoadingDialog(context, res.getString(R.string.hint_login_load));
					Map<String, String> params = new HashMap<String, String>();
					params.put("account_name", account);
					params.put("account_password", password);
					params.put("act", "dosupplierlogin");
					params.put("ctl", "biz_user");
					params.put("r_type", "1");
					NetUtils.requestPost(params, callBack);
				}
			}else if(arg0==btnLocated){
				go2activity(ShopsLocatedAgreement.class);
			}
		}
	};
	
	NetCallBack callBack = new NetCallBack() {
		
		@Override
		public void onSuccess(String arg0) {
			c_2.c(arg0);
			Message msg = new Message();
			// The message starts as a failure. Only the fully successful path switches it to 0.
			msg.what=1;
			try {
				JSONObject obj = new JSONObject(arg0);
				// The info field is read before status is checked. If it is missing, getString
				// throws and the catch branch reports the generic error.
				msg.obj = obj.getString("info");
				user = json2Class(arg0, UserInfo.class);
				if(obj.getInt("status")==1){
					// A status of 1 alone is not enough; the reply must also contain a non-empty
					// session id to count as a login.
					if(user!=null&&!TextUtils.isEmpty(user.getSess_id())){
						MCApplication.getInstance().setUser(user);
						dao.saveModel(user);
						if (user.getJpush_alias()!=null && user.getJpush_alias().trim().length()>0) {

							JPushInterface.setAlias(context, user.getJpush_alias(), null);		
						}
						msg.what=0;
					}else{
						msg.obj="用户获取信息失败";
						msg.what=1;
					}
				}else{
					msg.obj = obj.getString("info");
					msg.what=1;
				}
			} catch (Exception e) {
				msg.obj = res.getString(R.string.hint_login_catch);
				msg.what=1;
				e.printStackTrace();
			}finally{
				// The message is sent in every outcome, including exceptions, so the loading
				// dialog is always closed.
				mHandler.sendMessage(msg);
			}
		}
		
		@Override
		public void onFailure(String arg0) {
			Message msg = new Message();
			msg.what=1;
			msg.obj = res.getString(R.string.hint_login_fail);
			mHandler.sendMessage(msg);
		}
	};
	
	MCHandler mHandler = new MCHandler() {
		@Override
		public void handleMessage(Message msg) {
			TipsUtils.closeLoadingDialog();
			TipsUtils.showToast((String)msg.obj);
			Log.i("tag", "登录信息：" + (String)msg.obj);
			switch (msg.what) {
			case 0:
				
				// The password field is cleared before leaving, and finish removes login from the
				// back stack.
				pwd.setText("");
				go2activity(MainActivity.class);
				finish();
				break;
			case 1:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must be set before super.onCreate, because the base class checks it there to decide
		// on the transition animation.
		needAnimation=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initTitle(res.getString(R.string.hint_title_login));
		title_left.setVisibility(View.GONE);
		initView();
		dao = DbModelDao.getInstance(this);
		user = dao.findModel(UserInfo.class);
		// When a saved user exists, its name is prefilled and focus moves to the password field.
		if(user!=null&&!TextUtils.isEmpty(user.getUser_name())){
			name.setText(user.getUser_name());
			pwd.requestFocus();
		}

	}
}
