/*
 * Shows toasts with the application context and keeps one static loading dialog. It also turns
 * request outcomes into handler messages: net and parse errors use the shared Constant codes, and
 * a failed operation uses code 1 with the server's info, which the screens' handlers show as a
 * toast.
 */
package com.taldera.o2o.merchant_rsdygg.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;

public class TipsUtils {

	private static ProgressDialog loadingDialog;

	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public static void showToast(String text, int duration) {
		Toast.makeText(MCApplication.getInstance(), text, duration).show();
	}

	/**
	 * Only one loading dialog is shown at a time; a new one replaces the old.
	 */
	public static void showLoadingDialog(Context context, String text) {
		closeLoadingDialog();
		loadingDialog = ProgressDialog.show(context, null, text);
	}

	public static void closeLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Cleared so that a second close, such as from another handler message, does nothing.
			loadingDialog = null;
		}
	}

	public static void netError(Handler handler, String error) {
		Message msg = new Message();
		msg.what = Constant.MCH_NET_ERROR;
		msg.obj = error;
		handler.sendMessage(msg);
	}

	public static void jsonParseError(Handler handler) {
		handler.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
	}

	public static void operationFailed(Handler handler, String info) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = info;
		handler.sendMessage(msg);
	}
}
