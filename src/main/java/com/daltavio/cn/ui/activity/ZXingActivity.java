/*
 * Scans QR codes with a camera view sized to fill the screen and routes each decoded text. The
 * text is stored in scanResult, and the later steps read it from there. Text containing the marker
 * substring goes to a recommend-scan request on a worker thread. resultHandler receives the reply
 * on the main thread and either opens registration or falls back to generic handling. Other text
 * opens as a link if it fully matches the link pattern; otherwise it is shown in a dialog. Where
 * scanning should continue, startCamera is called again.
 */
package com.daltavio.cn.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.api.ApiManager;
import com.daltavio.cn.request.RecommendScanRequest;
import com.daltavio.cn.data.RecommendResult;
import com.daltavio.appMarket.ui.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 二维码扫描Activity
 */
public class ZXingActivity extends Activity implements ZXingScannerView.ResultHandler {

    /**
     * Added to the container in initViews, then started in onResume and stopped in onPause, so the
     * camera runs only while the activity is in the foreground.
     */
    private ZXingScannerView scanner;
    /**
     * Created on the first recognition and reused for later ones; it stays null if no recognition
     * ever starts, which is why onDestroy checks it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Last decoded text, set in handleResult before either branch runs; startRecognition and
     * handleRecommendResult read it instead of taking it as an argument.
     */
    private String scanResult = "";
    /**
     * Guards startRecognition against a second request; the worker thread sets it true and
     * resultHandler clears it when the reply arrives.
     */
    private boolean recognizing = false;

    private static final int DEFAULT_DELAY = 25;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_zxing);
        initViews();
    }

    private void initViews() {

        scanner = new ZXingScannerView(this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.zxing_container);

        // Sets the container to the display's pixel size, for example 1080 by 1920.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        params.height = displayMetrics.heightPixels;
        params.width = displayMetrics.widthPixels;

        frameLayout.addView(scanner);

        View titleBarView = findViewById(R.id.zxing_titlebar);
        TextView mainTitleTextView = (TextView) titleBarView.findViewById(R.id.main_title_text);
        mainTitleTextView.setText("二维码扫描");
        titleBarView.findViewById(R.id.title_task_layout).setVisibility(View.GONE);
        View backLayout = titleBarView.findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View source) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        scanner.setResultHandler(this);
        // Start camera on resume
        scanner.startCamera();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop camera on pause
        scanner.stopCamera();
        MobclickAgent.onPause(this);
    }

    @Override
    public void handleResult(Result result) {
        // A null result is dropped without restarting the camera.
        if (null == result) return;
        String resultString = result.getText();
        if (null == resultString) {
            scanner.startCamera();
            FBSApplication.getInstance().showToast("扫描失败！");
        } else {
            scanResult = resultString;
            // Only text containing this substring is checked with the server; any other text goes
            // straight to the generic path.
            if (resultString.contains("m.appmarket.example")) {
                startRecognition();
            } else {
                handleRecommendResult(-1);
            }
        }
    }


    /**
     * Type 1 opens registration with the scanned text and closes the scanner, types 0 and 2
     * restart the camera with a toast, and -1 handles the text as a link or plain text.
     */
    private void handleRecommendResult(int type) {

        if (type == 0) {
            scanner.startCamera();
            FBSApplication.getInstance().showToast("校验推荐信息失败,请重试！");
        } else if (type == 1) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("promote", true);
            intent.putExtra("promoteUrl", scanResult);
            startActivity(intent);
            ZXingActivity.this.finish();
        } else if (type == 2) {
            scanner.startCamera();
            FBSApplication.getInstance().showToast("推荐信息已失效！");
        } else if (type == -1) {
            //判断字符串是否是链接
            Pattern pattern = Pattern.compile("((http://)?([a-z]+[.])|(www.))\\w+[.]([a-z]{2,4})?[[.]([a-z]{2,4})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z]{2,4}+|/?)");
            // matches() needs the whole text to fit the pattern, not just a part of it.
            Matcher matcher = pattern.matcher(scanResult);

            if (matcher.matches()) {
                // startActivity throws when no app can handle the URI; the fallback then shows the
                // text in LotteryActivity. The scanner closes in both cases.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(scanResult));
                    startActivity(intent);
                } catch (Throwable e) {
                    Intent intent = new Intent(this, LotteryActivity.class);
                    intent.putExtra("pushUrl", scanResult);
                    intent.putExtra("title", "星火市场");
                    startActivity(intent);
                }
                ZXingActivity.this.finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.fbs_dialog_alert);
                builder.setTitle("扫描结果");
                builder.setMessage(scanResult);
                builder.setPositiveButton("确定", this::onDialogOk);
                builder.create().show();
            }

        }
    }

    /**
     * Dismissing the result dialog resumes scanning.
     */
    final void onDialogOk(DialogInterface source, int code) {
        scanner.startCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Shows the loading dialog and runs the request on a new thread. The result comes back as a
     * what=1 message to resultHandler, so UI work stays on the main thread.
     */
    private void startRecognition() {
        if (!recognizing) {
            if (null == loadingDialog) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(" 扫描成功，正在识别结果，请稍后..");
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    recognizing = true;
                    RecommendScanRequest recommendRequest = ApiManager.getInstance().getRecommendRequest();
                    recommendRequest.setScanText(scanResult);
                    Message msg = new Message();
                    msg.what = 1;
                    // The result may be null; the handler treats null as a failed check.
                    msg.obj = recommendRequest.getRecommendResult();
                    resultHandler.sendMessage(msg);
                }
            }.start();

        }
    }

    /**
     * A Handler built without a looper binds to the thread that creates the activity, so
     * handleMessage runs on the main thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                recognizing = false;
                // Stops before touching the dialog or starting activities once the activity is
                // closing.
                if (ZXingActivity.this.isFinishing()) return;
                RecommendResult result = (RecommendResult) msg.obj;

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Both the top-level result and the oudata result must equal "SUCCESS"; any null
                // or other value sends the text down the generic -1 path.
                if (null != result && null != result.getResult() && result.getResult().equals("SUCCESS") &&
                        null != result.getOudata() && null != result.getOudata().getResult() && result.getOudata().getResult().equals("SUCCESS")) {
                    handleRecommendResult(1);
                } else {
                    handleRecommendResult(-1);
                }
            }
        }
    };
}
