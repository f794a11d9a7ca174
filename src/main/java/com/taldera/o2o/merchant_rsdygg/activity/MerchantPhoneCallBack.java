/*
 * Parses the reply to a phone change. Status 1 sends an empty what 0 to MerchantPhoneHandler, and
 * any other status sends what 1 with the server's info text. Missing keys or bad JSON go to
 * TipsUtils.jsonParseError, and network failures go to TipsUtils.netError.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Message;

import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;

import org.json.JSONObject;

class MerchantPhoneCallBack implements NetCallBack {
    final MerchantPhone phone;

    MerchantPhoneCallBack(MerchantPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int status = jsonObj.getInt("status");
            if (status == 1) {
                phone.mch.sendEmptyMessage(0);
            } else {
                // Example: {"status":2,"info":"busy"} gives what 1 with obj "busy".
                String info = jsonObj.getString("info");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = info;
                phone.mch.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TipsUtils.jsonParseError(phone.mch);
        }
    }

    @Override
    public void onFailure(String error) {
        TipsUtils.netError(phone.mch, error);
    }
}
