// Replacement for Walle (com.meituan.android.walle, not served by Maven), which reads the channel that a
// packaging step writes into the APK signature block. This build writes none, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
