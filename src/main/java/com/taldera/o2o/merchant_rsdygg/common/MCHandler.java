/*
 * A base handler built on the main looper, so handleMessage runs on the main thread whichever
 * thread sends. It shows a toast for the three shared failure codes, and subclasses handle their
 * own codes before calling super.
 */
package com.taldera.o2o.merchant_rsdygg.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;

/**
 * Main-thread handler. Subclasses handle their own codes and call super for the shared request
 * failures.
 */
public class MCHandler extends Handler {

	public MCHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes other than these three are ignored here, and the message's obj is not read.
		switch (msg.what) {
		case Constant.MCH_NET_UNCONNED:
			TipsUtils.showToast(MCApplication.getInstance().getString(R.string.net_unconned));
			break;
		case Constant.MCH_NET_ERROR:
			TipsUtils.showToast(MCApplication.getInstance().getString(R.string.net_error));
			break;
		case Constant.MCH_JSON_PARSE_ERROR:
			TipsUtils.showToast(MCApplication.getInstance().getString(R.string.json_parse_error));
			break;
		}
	}
}
