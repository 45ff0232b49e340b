// Stand-in for the Agricultural Bank of China wallet SDK: the wallet app is not installed and startPay
// does nothing, so nothing is paid.
package abc.wallet.api;

import android.app.Activity;
import android.content.Context;

public class AbcWalletApi {

    public static boolean isWalletInstalled(Context context) {
        return false;
    }

    public static void startPay(Activity activity, String appId, String callbackId, String method, String token) {
    }
}
