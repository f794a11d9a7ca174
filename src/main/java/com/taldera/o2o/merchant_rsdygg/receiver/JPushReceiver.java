/*
 * Handles a tapped push notification. Gson parses the push's extra JSON into a JPushModel, and the
 * application singleton stores whether the push named an order page and which page it named. The
 * receiver then opens the main screen when the saved user has a session id, and the login screen
 * otherwise. The activity is started with new-task, clear-top and single-top flags, so an instance
 * already in its task is brought forward instead of being stacked again.
 */
package com.taldera.o2o.merchant_rsdygg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.entities.JPushModel;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

/**
 * 推送通知被点开：推送 action.act 指明订单页（0 未确认，1 未完成，2 已完成，3 退款）时记下通知标志和该页，
 * 已登录时打开主界面，否则打开登录界面。
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Gson returns null for a null JSON string, so a push without extras yields a null model
		// instead of an exception.
		JPushModel model = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JPushModel.class);
		// For extras {"action":{"act":2}} page is 2. A missing model or action gives -1.
		int page = model != null && model.getAction() != null ? model.getAction().getAct() : -1;
		// Only a push with an order page sets the flag, which the orders tab clears once it is shown.
		MCApplication.getInstance().setNotification(page >= 0 && page < 4);
		// The page is stored as is. For act 5 the flag is false but the item is still 5, and a
		// push without an action stores -1.
		MCApplication.getInstance().setOrderItem(page);
		UserInfo user = DbModelDao.getInstance(context).findModel(UserInfo.class);
		// A saved user whose sess_id is empty counts as logged out. Logout leaves the row with an
		// empty sess_id, so such a tap lands on the login screen.
		Intent i = new Intent(context, user != null && !TextUtils.isEmpty(user.getSess_id()) ? MainActivity.class : LoginActivity.class);
		// A receiver's context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required
		// before startActivity can launch from here.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(i);
	}
}
