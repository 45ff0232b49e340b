// Stand-in for the Umeng share SDK's WeChat callback screen: WeChat is not installed, so no callback
// ever comes; if the screen is started anyway it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
