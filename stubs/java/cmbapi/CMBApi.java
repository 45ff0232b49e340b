// Stand-in for the China Merchants Bank pay SDK: the link to the CMB app. The stand-in's answers: not
// installed, requests are not sent, no result is read from any intent (nothing is paid).
package cmbapi;

import android.content.Intent;

public interface CMBApi {

    boolean handleIntent(Intent intent, CMBEventHandler handler);

    boolean isCMBAppInstalled();

    void sendReq(CMBRequest request);
}
