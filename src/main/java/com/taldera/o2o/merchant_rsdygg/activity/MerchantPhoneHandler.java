/*
 * Handles MerchantPhoneCallBack's messages for MerchantPhone and always closes the loading dialog
 * first. On what 0 it toasts success, posts the field's text on EventBus and goes back. On what 1
 * it toasts the server's text.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Message;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;

class MerchantPhoneHandler extends MCHandler {
    final MerchantPhone phone;

    MerchantPhoneHandler(MerchantPhone phone) {
        this.phone = phone;
    }

    public void handleMessage(Message msg) {
        TipsUtils.closeLoadingDialog();
        switch (msg.what) {
            case 0:
                TipsUtils.showToast(phone.res.getString(R.string.modify_merchant_success));
                // Posts the text in et at this moment with code CHANGE_PHONE, then leaves the screen.
                EventBus.getDefault().post(new a_2(phone.et.getText().toString(), Constant.CHANGE_PHONE));
                // Called after the post, so subscribers see the new number before the screen
                // leaves.
                phone.onBackPressed();
                break;
            case 1:
                TipsUtils.showToast((String) msg.obj);
                break;
        }
        super.handleMessage(msg);
    }
    
}
