// Stand-in for the Umeng/agoo Meizu push channel: no Meizu push service exists here, so it ignores
// every broadcast.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
