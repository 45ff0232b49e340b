// Stand-in for the UnionPay SDK: no UnionPay wallet is installed and startPay does nothing, so nothing
// is paid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
    }
}
