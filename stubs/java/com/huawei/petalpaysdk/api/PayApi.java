// Stand-in for the Huawei Petal Pay SDK: nothing is paid; pay() answers at once with returnCode 3000
// (the user cancelled).
package com.huawei.petalpaysdk.api;

import com.huawei.petalpaysdk.entity.pay.PayResult;

public class PayApi {

    public PayResult pay(String orderInfo) {
        PayResult result = new PayResult();
        result.returnCode = "3000";
        result.returnMsg = "用户取消支付";
        return result;
    }
}
