/*
 * Receives MerchantAddressCallBack's result messages for MerchantAddress and closes the loading
 * dialog. On what 0 it shows a success tip, posts the field's text on EventBus and goes back. On
 * what 1 it toasts the server's text.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Message;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;

class MerchantAddressHandler extends MCHandler {
    final MerchantAddress address;

    MerchantAddressHandler(MerchantAddress address) {
        this.address = address;
    }

    public void handleMessage(Message msg) {
        // Runs before the switch, so the dialog opened by the save button closes for any message,
        // including what values that have no case.
        TipsUtils.closeLoadingDialog();
        switch (msg.what) {
            case 0:
                TipsUtils.showToast(address.res.getString(R.string.modify_merchant_success));
                // Reads et now rather than the value that was sent, then posts an a_2 with code
                // CHANGE_ADDRESS before leaving the screen.
                EventBus.getDefault().post(new a_2(address.et.getText().toString(), Constant.CHANGE_ADDRESS));
                // Runs after the post, so subscribers get the event before this screen leaves.
                address.onBackPressed();
                break;
            case 1:
                TipsUtils.showToast((String) msg.obj);
                break;
        }
        super.handleMessage(msg);
    }
    
}
