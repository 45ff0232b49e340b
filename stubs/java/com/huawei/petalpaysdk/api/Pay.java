// Stand-in for the Huawei Petal Pay SDK: makes a PayApi that pays nothing.
package com.huawei.petalpaysdk.api;

import android.app.Activity;

public class Pay {

    public static PayApi initPay(Activity activity) {
        return new PayApi();
    }
}
