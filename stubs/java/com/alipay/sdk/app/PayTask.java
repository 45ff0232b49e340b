// Stand-in for the Alipay SDK: nothing is paid; pay() answers at once with resultStatus 6001 (the user
// cancelled) in the SDK's "key={value};" result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
