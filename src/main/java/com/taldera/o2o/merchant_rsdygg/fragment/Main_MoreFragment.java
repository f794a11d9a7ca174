/*
 * Settings screen: two check boxes save preferences through SPUtils, and the notification box also
 * starts or stops JPush. A label shows the installed version name, and the logout button makes a
 * network round trip. Logout runs in this order: click, loading dialog, getData posting
 * supplier_loginout, then callBack turning the JSON reply into a message. Finally mch closes the
 * dialog and either returns to LoginActivity or shows the server's text.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.SPUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Main_MoreFragment extends MCBaseFragment {
	private CheckBox cb_net,cb_notify;
	private Button logout;
	private TextView tvVersion;
	
	/**
	 * One listener serves both check boxes. Any id other than cb_loadImg_net is treated as the
	 * notification box, so another box wired to this listener would also toggle push.
	 */
	OnCheckedChangeListener checkListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(buttonView.getId() ==R.id.cb_loadImg_net){
				SPUtils.put("LOAD_IMAGE_ONLY_WIFI", isChecked);
			}else{
				SPUtils.put("SHOW_NOTIFY", isChecked);
				// Turning notifications on calls resumePush before init, while turning them off
				// only stops push. In both cases the stored flag is written first.
				if(isChecked){
					JPushInterface.resumePush(activity);
					JPushInterface.init(activity);
				}else{
					JPushInterface.stopPush(activity);
				}
			}
		}
	};
	
	OnClickListener logoutListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_logout:
				TipsUtils.showLoadingDialog(activity, "");
				getData();
				break;
			default:
				break;
			}
			
		}
	};
	
	final void getData(){
		Map<String, String> params = new HashMap<String, String>();
		// The session id and the location id are both read from the MCApplication singleton when
		// the logout button is clicked.
		params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
		params.put("act", "supplier_loginout");
		params.put("ctl", "biz_user");
		params.put("id", MCApplication.getInstance().getLocationId());
		params.put("r_type", "1");
		NetUtils.requestPost(params, callBack);
	}
	
	NetCallBack callBack = new NetCallBack() {
		
		@Override
		public void onSuccess(String data) {
			try {
				JSONObject json = new JSONObject(data);
				// Status 1 goes to message 0. Any other status forwards the server's info text as
				// message 1. A reply that throws while parsing is routed to
				// TipsUtils.jsonParseError.
				if(json.getInt("status") == 1){
					mch.sendEmptyMessage(0);
				}else{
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
		
		@Override
		public void onFailure(String strMsg) {
			TipsUtils.netError(mch, strMsg);
		}
	};
	
	MCHandler mch = new MCHandler(){
		public void handleMessage(Message msg) {
			// The loading dialog opened in logoutListener is closed for every message, whatever
			// its what value.
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				DbModelDao dao = DbModelDao.getInstance(activity);
				// A fresh UserInfo carrying only the current user name is saved through
				// DbModelDao. After that the fragment opens LoginActivity and finishes its host
				// activity.
				UserInfo modelInfo = new UserInfo();
				modelInfo.setUser_name(MCApplication.getInstance().getUser(activity).getUser_name());
				dao.saveModel(modelInfo);
				go2activity(LoginActivity.class);
				activity.finish();
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	public String getVersion(){
		// If the package lookup throws, the label falls back to the fixed string 3.0.
		String versionName = "3.0";
		try {
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_more,container, false);
		cb_net = (CheckBox) v.findViewById(R.id.cb_loadImg_net);
		// Each listener is attached before setChecked. So when the stored value differs from the
		// layout's initial state, the listener fires and writes the same preference back, and for
		// the notify box it also runs the JPush start or stop path. The defaults are false for
		// Wi-Fi-only images and true for notifications.
		cb_net.setOnCheckedChangeListener(checkListener);
		cb_net.setChecked((Boolean)SPUtils.get("LOAD_IMAGE_ONLY_WIFI", false));
		cb_notify = (CheckBox) v.findViewById(R.id.cb_notify);
		cb_notify.setOnCheckedChangeListener(checkListener);
		cb_notify.setChecked((Boolean)SPUtils.get("SHOW_NOTIFY", true));
		logout = (Button) v.findViewById(R.id.btn_logout);
		logout.setOnClickListener(logoutListener);
		tvVersion=(TextView)v.findViewById(R.id.tv_app_version);
		tvVersion.setText(getVersion());
		return v;
	}

}
