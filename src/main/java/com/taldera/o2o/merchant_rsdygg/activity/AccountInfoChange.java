/*
 * Lets the user view and change the bank details of their account, with the change guarded by an
 * SMS verification code. On create and on each pull-to-refresh, getBaseData posts a biz_account
 * request; baseCallBack parses the reply into ai and signals mch, which fills the fields through
 * setData. The code button asks the server to text a code to strPhone, and codeHandler then starts
 * a MyTimer countdown that keeps the button disabled for the number of seconds the server returns.
 * The submit button posts the edited fields plus the code, and on success mch stops the timer and
 * closes the screen.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.AccountInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户信息修改
 */
public class AccountInfoChange extends MCBaseActivity {

	private PullToRefreshScrollView ptrsv;
	private EditText phone, bank, name, card, code;
	private String  strBank, strName,strCard;
	/**
	 * Mobile number from the last loaded account; this value, not the phone field's text, is what
	 * both the SMS request and the save send.
	 */
	String strPhone;

	private Button btn;
	Button code_btn;

	/**
	 * Assigned only when the server accepts an SMS request and null until then, which is why mch
	 * checks it before cancelling.
	 */
	public MyTimer timer;

	// 进入页面调用基础数据接口后使用
	AccountInfo ai;

	/**
	 * Seconds left on the code button; overwritten with the server's lesstime before each
	 * countdown and lowered by one on every tick.
	 */
	int time = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_info_change);

		initTitle(res.getString(R.string.account_change_title));

		ptrsv = (PullToRefreshScrollView) findViewById(R.id.ptrsv_container);

		phone = (EditText) findViewById(R.id.aic_phone);
		bank = (EditText) findViewById(R.id.aic_bank);
		name = (EditText) findViewById(R.id.aic_name);
		card = (EditText) findViewById(R.id.aic_card);
		code = (EditText) findViewById(R.id.aic_code);

		btn = (Button) findViewById(R.id.aic_btn);
		code_btn = (Button) findViewById(R.id.aic_code_btn);
		
		// Runs before any data has loaded, so the field gets its real number only later in
		// setData.
		phone.setText(strPhone);
		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getData();
			}
		});

		code_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Uses the number loaded from the server, so edits typed into the phone field do
				// not change where the code is sent.
				getVerifyCode(strPhone);

			}
		});

		ptrsv.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getBaseData();
			}
		});
		// Initial load, the same request that the pull gesture repeats.
		getBaseData();
	}

	/**
	 * 基础数据请求Callback
	 */
	NetCallBack baseCallBack = new NetCallBack() {

		@Override
		public void onFailure(String error) {
			TipsUtils.netError(mch, error);
		}

		@Override
		public void onSuccess(String str) {
			try {
				JSONObject json = new JSONObject(str);
				// The reply is mapped into ai before the status check so that the failure branch
				// can still read its info message.
				ai = json2Class(str, AccountInfo.class);
				// Status 1 hands the parsed account to setData via message 10 on the handler's
				// thread; any other status toasts the server's info text.
				if (json.getInt("status") == 1) {
					mch.sendEmptyMessage(10);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = ai.getInfo();
					mch.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TipsUtils.jsonParseError(mch);
			}
		}
	};

	/**
	 * 账户信息设置数据接口
	 */
	final void getBaseData() {
		Map<String, String> entity = new HashMap<String, String>();
		// The session id ties the request to the logged-in user; r_type 1 is sent with every
		// request in this class.
		entity.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		entity.put("ctl", "biz_account");
		entity.put("r_type", "1");
		NetUtils.requestPost(entity, baseCallBack);
	}

	/**
	 * 账户信息设置CallBack
	 */
	NetCallBack callBack = new NetCallBack() {
		@Override
		public void onFailure(String error) {
			TipsUtils.netError(mch, error);
		}

		@Override
		public void onSuccess(String str) {
			try {
				JSONObject json = new JSONObject(str);

				// Status 1 leads to message 0, which closes the screen; otherwise the server's
				// info text is shown through message 1.
				if (json.getInt("status") == 1) {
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

		public void handleMessage(android.os.Message msg) {
			// Every outcome closes the loading dialog and ends the pull first, including failures.
			TipsUtils.closeLoadingDialog();
			ptrsv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				TipsUtils.showToast(res.getString(R.string.account_success));
				// Saving succeeded, so stop the countdown and leave the screen.
				if (timer != null) {
					timer.cancel();
				}
				finish();
				break;
			case 10:
				setData(ai);
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			super.handleMessage(msg);
		};
	};
		
	/**
	 * Posts the account_charge action with the stored mobile number, the trimmed bank, holder,
	 * card and code fields, and the user id; the reply goes to callBack.
	 */
	final void getData() {
		Map<String, String> entity = new HashMap<String, String>();
		entity.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		entity.put("act", "account_charge");
		entity.put("ctl", "biz_account");
		entity.put("mobile", strPhone);
		entity.put("bank_name", getTxt(bank));
		entity.put("bank_user", getTxt(name));
		entity.put("bank_info", getTxt(card));
		entity.put("sms_verify", getTxt(code));
		entity.put("id", MCApplication.getInstance().getUser(this).getId());
		entity.put("r_type", "1");
		NetUtils.requestPost(entity, callBack);
	}

	/**
	 * Trimming means a field holding only spaces is sent as an empty string.
	 */
	private String getTxt(EditText et) {
		return et.getText().toString().trim();
	}

	/**
	 * 获取验证码
	 */
	final void getVerifyCode(String mobile) {
		Map<String, String> entity = new HashMap<String, String>();
		entity.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		entity.put("act", "send_sms_code");
		entity.put("ctl", "sms");
		entity.put("mobile", mobile);
		entity.put("unique", "3");
		entity.put("r_type", "1");
		NetUtils.requestPost(entity, codeCallBack);
	}

	NetCallBack codeCallBack = new NetCallBack() {

		@Override
		public void onFailure(String error) {
			// Errors go to codeHandler rather than mch, so an SMS failure is handled without
			// touching the pull refresh or the screen.
			TipsUtils.netError(codeHandler, error);
		}

		@Override
		public void onSuccess(String str) {
			try {
				JSONObject json = new JSONObject(str);

				if (json.getInt("status") == 1) {
					Message msg = new Message();
					msg.what = 0;
					// lesstime sets the countdown length in seconds.
					msg.arg1 = json.getInt("lesstime");
					msg.obj = json.getString("info");
					codeHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = json.getString("info");
					codeHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TipsUtils.jsonParseError(codeHandler);
			}
		}
	};

	MCHandler codeHandler = new MCHandler() {

		public void handleMessage(android.os.Message msg) {
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:
				TipsUtils.showToast((String) msg.obj);
				time = msg.arg1;
				// With lesstime 60 the timer runs for 60000 ms with a tick each second, and time
				// falls from 60 by one on each tick.
				timer = new MyTimer(msg.arg1 * 1000, 1000);
				// The button stays disabled until the timer restores it, so taps during the
				// countdown cannot send more SMS requests.
				code_btn.setClickable(false);
				code_btn.setEnabled(false);
				timer.start();
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Countdown for the code button: onTick shows the remaining seconds and onFinish re-enables
	 * the button with its normal label.
	 */
	public class MyTimer extends CountDownTimer {

		public MyTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void cancelMyself() {
			cancel();
			code_btn.setEnabled(true);
			code_btn.setClickable(true);
			code_btn.setText(res
					.getString(R.string.aic_btn_verify_text));
		}

		@Override
		public void onFinish() {
			code_btn.setEnabled(true);
			code_btn.setClickable(true);
			code_btn.setText(res
					.getString(R.string.aic_btn_verify_text));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Counts with the outer time field rather than millisUntilFinished, so the label
			// starts from whatever lesstime set.
			time--;
			code_btn.setText(time
					+ res.getString(R.string.aic_btn_verify_doing_text));
		}

	}

	/**
	 * Null info leaves the fields unchanged; otherwise the bank details are copied into the fields
	 * and strPhone is updated for later requests.
	 */
	final void setData(AccountInfo info) {
		if (info != null) {
			AccountInfo.BizAccount account = info.getBiz_account();
			strPhone  = account.getMobile();
			phone.setText(account.getMobile());
			bank.setText(account.getBank_name());
			name.setText(account.getBank_user());
			card.setText(account.getBank_info());
		}
	}

}
