/*
 * Closes the loading dialog for every message and toasts the server's text; on what 0 it also goes
 * back. Unlike the address and phone handlers, it posts no EventBus event.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Message;

import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;

class MerchantNameHandler extends MCHandler {
    final MerchantName name;

    MerchantNameHandler(MerchantName name) {
        this.name = name;
    }

    public void handleMessage(Message msg) {
        TipsUtils.closeLoadingDialog();
        switch (msg.what) {
            case 0:
                TipsUtils.showToast((String) msg.obj);
                name.onBackPressed();
                break;
            case 1:
                TipsUtils.showToast((String) msg.obj);
                break;
        }
        super.handleMessage(msg);
    }
}
