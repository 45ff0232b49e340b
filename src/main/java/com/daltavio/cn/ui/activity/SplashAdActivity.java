/*
 * Shows a full-screen splash advert whose image URL arrives in the imageUrl extra, with a
 * countdown that opens MainActivity when it runs out. The jumped flag is shared by the countdown
 * runnable and the two click handlers. Skipping, or tapping an advert of a handled type, sets it
 * so the countdown does not open the main screen again. The advert target is read from shared
 * preferences stored under Splash_ keys, not from the intent. The back key exits the whole app
 * rather than going on to the main screen.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.SoftInfoFactory;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.cn.util.TopActivityHolder;
import com.umeng.analytics.MobclickAgent;

public class SplashAdActivity extends BaseActivity {
    private boolean jumped = false;
    /**
     * Seconds left. The first tick runs one second after onCreate, so the label reads 3s, 2s, 1s,
     * and the fourth tick, at zero, opens the main screen.
     */
    private int countdown = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_ad_main);

        String url = getIntent().getStringExtra("imageUrl");
        
        final Handler handler = new Handler();
        SimpleDraweeView downOldImage = (SimpleDraweeView) findViewById(R.id.splash_iv);
        downOldImage.setImageURI(Uri.parse(url));

        final TextView timeText = (TextView) findViewById(R.id.splash_time);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Once the count reaches zero the runnable stops reposting itself, so the
                // countdown ends there whether or not it navigated.
                countdown--;
                if (countdown == 0) {
                    if (!jumped) {
                        openActivity(MainActivity.class);
                        finish();
                    }
                } else {
                    timeText.setText(countdown + "s");
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);

        findViewById(R.id.splash_ly).setOnClickListener(view -> openAdTarget(view));
        findViewById(R.id.jumpsBtu).setOnClickListener(view -> skipAd(view));
    }

    private void openAdTarget(View view) {
        // Set only for a type handled below. Once such an ad is tapped, the countdown never opens
        // the main screen; any other stored type leaves it to the countdown.
        String objType = SharedPrefsHelper.getStringPref(this, "Splash_objType", "");
        jumped = objType.equalsIgnoreCase("01") || objType.equalsIgnoreCase("04");
        if (objType.equalsIgnoreCase("01")) {
            String appName = SharedPrefsHelper.getStringPref(this, "Splash_appName", "");
            String appIcon = SharedPrefsHelper.getStringPref(this, "Splash_appIcon", "");
            String softID = SharedPrefsHelper.getStringPref(this, "Splash_softID", "");

            FBSSoftInfo info = new FBSSoftInfo();
            info.setSoftId(softID);
            info.setName(appName);
            info.setOnline_ICON(appIcon);

            FBSSoftInfo fbsSoftInfo = SoftInfoFactory.Create_SoftInfo(info);

            try {
                Intent intent = new Intent(this, AppDetailedActivity.class);

                // Only fields marked @Expose go into the JSON string passed as the info extra.
                String infoStr = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(fbsSoftInfo);

                intent.putExtra("info", infoStr);
                // The splashAd extra is set on both targets to mark that they were opened from the
                // splash advert.
                intent.putExtra("splashAd", true);
                startActivity(intent);

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (objType.equalsIgnoreCase("04")) {
            // Type 04 opens a LotteryActivity page: the stored detail goes in as pushUrl and the
            // stored title as its title, with sharing switched on by the string "true" rather than
            // a boolean.
            String detail = SharedPrefsHelper.getStringPref(this, "Splash_Detail", "");
            String title = SharedPrefsHelper.getStringPref(this, "Splash_Title", "");

            try {
                Intent intent = new Intent(this, LotteryActivity.class);

                intent.putExtra("pushUrl", detail);
                intent.putExtra("isNeedShare", "true");
                intent.putExtra("title", title);

                intent.putExtra("splashAd", true);

                startActivity(intent);

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void skipAd(View view) {
        // stops the countdown from opening the main screen a second time
        jumped = true;
        openActivity(MainActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on the splash exits the app. The event is logged, the onlineConfigLoaded flag
            // is cleared and every tracked activity is finished; exitApp still runs even if
            // finishing throws. Returning true keeps the default back handling from running.
            MobclickAgent.onEvent(this, "APP_EXIT");

            try {
                FBSApplication.onlineConfigLoaded = false;
                TopActivityHolder.getInstance().finishAllActivities();
            } catch (Exception e) {
                e.printStackTrace();
            }

            TopActivityHolder.getInstance().exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
