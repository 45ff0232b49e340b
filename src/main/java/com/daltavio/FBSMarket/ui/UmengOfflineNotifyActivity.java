/*
 * Handles an offline push notification tap through the Umeng base class and then opens
 * SplashActivity as a new task. When the body parses with an extra section, its action arguments
 * are written back as a JSON string under PUSH_ARGS_KEY, which SplashActivity.parseIntent copies
 * into its extras.
 */
package com.daltavio.FBSMarket.ui;

import android.content.Intent;
import android.os.Bundle;

import com.daltavio.base.entity.base.UmengOffPushEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.JsonUtils;
import com.umeng.message.UmengNotifyClickActivity;

public class UmengOfflineNotifyActivity extends UmengNotifyClickActivity {

    public static final String PUSH_ARGS_KEY = "pushActionArgsMap";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.d("push", "UmengOfflineNotifyActivity onCreate");
    }

    @Override
    public void onMessage(Intent intent) {

        super.onMessage(intent);
        // finish only schedules the close, so the rest of this method still runs and starts
        // SplashActivity.
        finish();

        String body = intent.getStringExtra("body");
        LogUtils.d("push", "body=" + body);

        UmengOffPushEntity extraBean = null;
        // A body that fails to parse is logged and treated like one with no extra: SplashActivity
        // still opens, without push arguments.
        try {
            extraBean = JsonUtils.fromJson(body, UmengOffPushEntity.class);
        } catch (Exception e) {
            LogUtils.d("push", "Exception");

            e.printStackTrace();

        }
        if (extraBean != null && extraBean.getExtra() != null) {
            LogUtils.d("push", "UmengOfflineNotifyActivity startSplashActivity");
            Intent intentSplashActivity = new Intent(UmengOfflineNotifyActivity.this, SplashActivity.class);
            intentSplashActivity.putExtra(UmengOfflineNotifyActivity.PUSH_ARGS_KEY, JsonUtils.toJson(extraBean.getExtra().getActionArgsMap()));
            intentSplashActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentSplashActivity);
        } else {
            LogUtils.d("push", "extraBean null");
            Intent intentSplashActivity = new Intent(UmengOfflineNotifyActivity.this, SplashActivity.class);
            intentSplashActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentSplashActivity);
        }

    }

}
