// Stand-in for the China Merchants Bank pay SDK: makes a CMBApi that answers "CMB app not installed".
package cmbapi;

import android.app.Activity;
import android.content.Intent;

public class CMBApiFactory {

    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new NotInstalledCMBApi();
    }

    private static class NotInstalledCMBApi implements CMBApi {

        @Override
        public boolean handleIntent(Intent intent, CMBEventHandler handler) {
            return false;
        }

        @Override
        public boolean isCMBAppInstalled() {
            return false;
        }

        @Override
        public void sendReq(CMBRequest request) {
        }
    }
}
