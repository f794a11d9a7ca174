/*
 * Maps the JSON reply to a name change onto MerchantNameHandler messages. Both outcomes carry the
 * server's info text: what 0 for status 1, and what 1 otherwise. Bad JSON and network failures are
 * handed to TipsUtils.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Message;

import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;

import org.json.JSONObject;

class MerchantNameCallBack implements NetCallBack {
    final MerchantName name;

    MerchantNameCallBack(MerchantName name) {
        this.name = name;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int status = jsonObj.getInt("status");
            if (status == 1) {
                // Unlike the address and phone callbacks, success here also needs "info". A reply
                // of {"status":1} without it throws at this line and is reported as a parse error,
                // even though the server accepted the change.
                String info = jsonObj.getString("info");

                Message msg = new Message();
                msg.what = 0;
                msg.obj = info;
                name.mch.sendMessage(msg);
            } else {
                String info = jsonObj.getString("info");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = info;
                name.mch.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TipsUtils.jsonParseError(name.mch);
        }
    }

    @Override
    public void onFailure(String error) {
        TipsUtils.netError(name.mch, error);
    }
}
