// Stand-in for the Huawei Petal Pay SDK: a pay result; returnCode "0" is success.
package com.huawei.petalpaysdk.entity.pay;

public class PayResult {

    public String returnCode;
    public String returnMsg;
}
