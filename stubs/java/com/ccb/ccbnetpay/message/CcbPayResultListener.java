// Stand-in for the China Construction Bank pay SDK: the result of a payment (the stand-in answers onFailed).
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
