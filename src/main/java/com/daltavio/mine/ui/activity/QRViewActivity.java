/*
 * Runs a camera preview that decodes QR codes and routes each result. onResume calls initView,
 * which opens the camera at once if the surface already exists, or else waits for surfaceCreated.
 * initCamera opens CameraManager and creates the CaptureActivityHandler; onPause stops that
 * handler and closes the camera. Decoded text reaches handleDecode, which may return it to a
 * calling web page, bind a box, navigate from an encoded JSON list, log in, open a browser, or
 * send it for server verification through LoginPresenter. Verification answers come back in
 * onVerifyUrl or onError and lead to handleScanAction.
 */
package com.daltavio.mine.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.box.BoxInfoQRCodeEntity;
import com.daltavio.base.entity.mine.VerifyUrlParamEntity;
import com.daltavio.base.entity.mine.VerifyUrlResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.widget.ResizeAbleSurfaceView;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringCipher;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.fzslib.JniNative;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.camera.CameraManager;
import com.daltavio.mine.data.AesUtils;
import com.daltavio.mine.presenter.LoginPresenter;
import com.daltavio.mine.qrUtil.CaptureActivityHandler;
import com.daltavio.mine.qrUtil.InactivityTimer;
import com.daltavio.mine.ui.widget.BoxQRcodeTextView;
import com.daltavio.mine.ui.widget.ViewfinderView;
import com.daltavio.mine.view.VerifyUrlView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/*--------------------------------------------扫码页面--------------------------------------------*/
@Route(value = "qrView")
public class QRViewActivity extends BaseActivity<VerifyUrlView, LoginPresenter> implements
    SurfaceHolder.Callback, VerifyUrlView {

  public final static String TAG = QRViewActivity.class.getSimpleName();
  /**
   * handleScanAction uses this pattern to decide whether unhandled text opens in the browser or is
   * shown in a dialog.
   */
  private static Pattern textPattern = Pattern.compile("");
  /**
   * When the beep has finished playing, rewind to queue up another one.
   */
  private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
    public void onCompletion(MediaPlayer mediaPlayer) {
      mediaPlayer.seekTo(0);
    }
  };
  @BindView(R2.id.toolbar_title_tv)
  TextView toolbar_title;
  @BindView(R2.id.box_qrcode_tv)
  BoxQRcodeTextView boxQRcodeTextView;

  /**
   * Drives preview and decoding; it is created in initCamera and is null from onPause until the
   * next successful initCamera.
   */
  private CaptureActivityHandler captureHandler;
  private String resultText = "";
  /**
   * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears it,
   * and initView reads it to choose between opening the camera now and waiting for the surface.
   */
  private boolean hasSurface;
  private Vector<BarcodeFormat> decodeFormats;
  private String characterSet;
  private InactivityTimer inactivityTimer;
  private MediaPlayer mediaPlayer;
  /**
   * initView sets this only when the ringer mode is normal; prepareBeep and playBeepAndVibrate
   * both check it.
   */
  private boolean playBeep;
  private static final float BEEP_VOLUME = 0.10f;
  private boolean shouldVibrate;
  private static final long VIBRATE_DURATION = 200L;
  private ViewfinderView viewfinderView;
  /**
   * Built on first use in showLoadingDialog and reused after that; onVerifyUrl and onError hide
   * it.
   */
  private ACProgressFlower loadingDialog;
  private boolean requestPending = false;   //二维码邀请连接提交服务器发送网络请求标识位（true：正在网络请求，false：空闲状态）
  /**
   * Result dialog for unhandled text; it is created once and reused with a new message on later
   * scans.
   */
  private Dialog dialog;
  /**
   * True when the caller wants the scanned text back through setResult instead of handling it
   * here.
   */
  private boolean isWebRequest = false;
  /**
   * Read from the launching intent; it switches handleDecode to box-code parsing and shows the
   * binding hint.
   */
  private boolean isFromQRCode = false;
  private ResizeAbleSurfaceView surfaceView;
  private SurfaceHolder surfaceHolder;

  @Override
  protected LoginPresenter createPresenter() {
    return new LoginPresenter(this);
  }

  @Override
  protected void initViews() {
    // A missing extra defaults to false, so a plain launch handles results in this screen.
    isWebRequest = getIntent().getBooleanExtra("is_web_request_qr_code", false);
    LogUtils.d("topic", "isWebRequest:" + isWebRequest);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void loadData() {

  }

  /**
   * 准备加音效
   */
  private void prepareBeep() {
    // A player is built at most once and then reused; nothing is loaded while beeps are off.
    if (playBeep && mediaPlayer == null) {
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnCompletionListener(beepListener);
      AssetFileDescriptor file = getResources().openRawResourceFd(
          R.raw.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(),
            file.getStartOffset(), file.getLength());
        file.close();
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mediaPlayer.prepare();
      } catch (IOException e) {
        // Without a prepared player the beep is skipped, but vibration still runs.
        mediaPlayer = null;
      }
    }
  }

  /**
   * 播放声音vibrator
   */
  private void playBeepAndVibrate() {
    // A failing start is only logged, so the vibration below still happens.
    try {
      if (playBeep && mediaPlayer != null) {
        mediaPlayer.start();
      }
    } catch (Exception e) {
      LogUtils.logStackTrace(android.util.Log.getStackTraceString(e));
    }
    if (shouldVibrate) {
      Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      vibrator.vibrate(VIBRATE_DURATION);
    }
  }

  public void refreshViewfinder() {
    viewfinderView.refresh();
  }

  /**
   * Returns null between onPause and the next successful initCamera.
   */
  public Handler getHandler() {
    return captureHandler;
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.act_capture);
    super.onCreate(savedInstanceState);
    StatusBarUtils.setTranslucentStatus(this);
    StatusBarUtils.setStatusBarDarkMode(this, true);
    //相机预览帮助类初始化到应用上下文
    CameraManager.init(getApplication());
    viewfinderView = findViewById(R.id.viewfinder_view);
    toolbar_title.setText("");
    surfaceView = findViewById(R.id.preview_view);
    surfaceHolder = surfaceView.getHolder();
    // Starting false makes the first onResume wait for surfaceCreated before opening the camera.
    hasSurface = false;
    //标记是从哪里吊起的扫码页面
    if (getIntent().hasExtra("isFromQRCode")) {
      isFromQRCode = getIntent().getBooleanExtra("isFromQRCode", false);
    }
    inactivityTimer = new InactivityTimer(this);
    //指引用户绑定盒子提示信息
    if (isFromQRCode) {
      // The hint appears after a 500 ms delay, and invalidate redraws the text view once it is
      // visible.
      boxQRcodeTextView.postDelayed(new Runnable() {
        @Override
        public void run() {
          boxQRcodeTextView.setVisibility(View.VISIBLE);
          boxQRcodeTextView.invalidate();
        }
      }, 500);
    } else {
      boxQRcodeTextView.setVisibility(View.GONE);
    }
  }

  @OnClick(R2.id.toolbar_back_layout)
  public void toolbarBack() {
    finish();
  }

  @Override
  protected void onDestroy() {
    // A dialog still showing on a destroyed activity would leak its window, so it is dismissed
    // before super.onDestroy.
    inactivityTimer.shutdown();
    if(dialog != null && dialog.isShowing()){
      dialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onError() {
    // Clearing the flag lets a later scan start a new verification.
    requestPending = false;
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * 加载loading
   */
  private void showLoadingDialog() {
    // While a verification is pending, a further call sends no second request.
    if (requestPending) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new ACProgressFlower.Builder(this).direction(100)
          .themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
          .petalThickness(AutoUtils.getPercentWidthSize(9)).textMarginTop(AutoUtils.getPercentWidthSize(40))
          .text("扫描成功，正在识别结果，请稍后..").fadeColor(Color.DKGRAY).build();
    }
    // The presenter answers through onVerifyUrl or onError, and both hide this dialog.
    loadingDialog.show();
    //对二维码进行验证（后台二维码验证）
    mPresenter.verifyUrl(buildVerifyParam(resultText));
  }

  /**
   * 处理扫码结果
   */
  private void handleScanAction(int result) {
    // Result codes: 0 and 2 resume scanning with a toast, 1 opens registration with the scanned
    // link and closes, and -1 shows the raw text. Any other value does nothing.
    if (result == 0) {
      captureHandler.sendEmptyMessage(R.id.restart_preview);
      Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    } else if (result == 1) {
      // Registration receives promote=true and the scanned text as promoteUrl.
      Intent intent = new Intent(QRViewActivity.this, RegisterActivity.class);
      intent.putExtra("promote", true);
      intent.putExtra("promoteUrl", resultText);
      startActivity(intent);
      finish();
    } else if (result == 2) {
      captureHandler.sendEmptyMessage(R.id.restart_preview);
      Toast.makeText(this, "推荐信息已失效！", Toast.LENGTH_SHORT).show();
    } else if (result == -1) {

      Matcher name = textPattern.matcher(resultText);
      if (name.matches()) {
        try {
          LogUtils.d("topic", "changeView(-1)");
          Intent topicIntent = new Intent(this, X5BrowserActivity.class);
          topicIntent.putExtra("title", "");
          topicIntent.putExtra("pushUrl", resultText);
          startActivity(topicIntent);
        } catch (Throwable ex) {
        }
        // The screen closes even if starting the browser threw.
        finish();
      } else {
        if (dialog == null) {
          AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.fbs_dialog_alertTheme);
          builder.setTitle("");
          builder.setMessage(resultText);
          builder.setPositiveButton("",
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                    int which) {
                  // After onPause the handler is null, so the camera is reopened instead: setting
                  // hasSurface to true makes initView open it directly.
                  if (captureHandler != null) {
                    captureHandler.sendEmptyMessage(R.id.restart_preview);
                  } else {
                    hasSurface = true;
                    initView();
                  }

                }
              });
          //对话框关闭后恢复扫描 (closed by onStop, the screen's next onResume does)
          dialog = builder.create();
          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              if (captureHandler != null) {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
              } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                hasSurface = true;
                initView();
              }
            }
          });
          dialog.show();
        } else {
          ((AlertDialog) dialog).setMessage(resultText);
          dialog.show();
        }

      }
    }

  }

  //二维码验证vo类构建
  private VerifyUrlParamEntity buildVerifyParam(String url) {
    // The device fields are joined as key=value pairs in alphabetical key order and MD5-hashed
    // into params. That digest goes into a second string with code, desc, time and, when a user is
    // logged in, the auth token. The uppercase MD5 of that second string is the request hash,
    // while the entity carries the same fields unhashed.
    VerifyUrlParamEntity param = new VerifyUrlParamEntity();
    VerifyUrlParamEntity.ParamsEntity paramsEntity = new VerifyUrlParamEntity.ParamsEntity();
    String paramsData =
        "ANDROID_ID=" + DeviceInfo.getInstance().getAndroidId(this) + "&COMM_STATION=" + AppEnvUtils
            .getCellInfoString(this) + "&IMEI=" + DeviceInfo.getInstance().getImei() + "&INVITE_URL="
            + url + "&MAC=" + DeviceInfo.getInstance().getMacAddress(this) + "&POSITION=" + AppEnvUtils
            .getLastLocationString(this) + "&SERIAL_ID=" + DeviceInfo.getInstance().getSimId();
    String params = JniNative.getInstance().getMD5(paramsData);
    String hash;
    // With no user the token part is left out, so the hash covers one field fewer.
    if (UserSession.getInstance().getUserInfo() != null) {
      hash = "code=B50020&desc= app推荐码申请&params=" + params + "&time="
          + DateUtils.getCurTime()
          + "&token=" + UserSession.getInstance().getUserInfo().getValueObject().getAuthToken();
    } else {
      hash = "code=B50020&desc= app推荐码申请&params=" + params + "&time="
          + DateUtils.getCurTime();
    }
    hash = JniNative.getInstance().getMD5(hash).toUpperCase();

    // A failing setter is only logged, and the partly filled entity is still returned.
    try {
      paramsEntity.setANDROID_ID(DeviceInfo.getInstance().getAndroidId(this));
      paramsEntity.setCOMM_STATION(AppEnvUtils.getCellInfoString(this));
      paramsEntity.setIMEI(DeviceInfo.getInstance().getImei());
      paramsEntity.setMAC(DeviceInfo.getInstance().getMacAddress(this));
      paramsEntity.setPOSITION(AppEnvUtils.getLastLocationString(this));
      paramsEntity.setSERIAL_ID(DeviceInfo.getInstance().getSimId());
      paramsEntity.setINVITE_URL(url);
      param.setCode("");
      param.setDesc("");
      param.setHash(hash);
      param.setParams(paramsEntity);
      param.setTime(DateUtils.getCurTime());
    } catch (Exception e) {
      LogUtils.logStackTrace(android.util.Log.getStackTraceString(e));
    }

    return param;
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
    MobclickAgent.onPause(this);
    // Dropping the stopped handler makes initCamera build a new one on resume instead of
    // restarting it.
    if (captureHandler != null) {
      captureHandler.stop();
      captureHandler = null;
    }
    // CameraManager.close runs on every pause.
    CameraManager.get().close();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
    MobclickAgent.onResume(this);
    // Every resume reruns initView, which reopens the camera or waits for the surface, and reads
    // the ringer mode again.
    initView();
  }


  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      // An open failure, checked or runtime, returns without creating a handler, so no decoding
      // runs until the next attempt.
      CameraManager.get().open(surfaceHolder);
      Point cameraResolution = CameraManager.get().getResolution();
      if (cameraResolution != null && surfaceView != null) {
        // x and y are passed swapped: a resolution with x=1920 and y=1080 resizes the surface with
        // 1080 first, then 1920.
        surfaceView.resize(cameraResolution.y, cameraResolution.x);
      }
    } catch (IOException ioe) {
      return;
    } catch (RuntimeException e) {
      return;
    }
    // A handler that still exists, as when initCamera runs again while resumed, is told to restart
    // the preview instead of being replaced.
    if (captureHandler == null) {
      captureHandler = new CaptureActivityHandler(this, decodeFormats,
          characterSet);
    } else {
      captureHandler.sendEmptyMessage(R.id.restart_preview);
    }

  }

  /**
   * 处理扫码解析结果
   */
  public void handleDecode(Result rawResult, Bitmap barcode) {
    // Clearing hasSurface makes the next initView wait for surfaceCreated, unless the result
    // dialog's handlers set it true again.
    hasSurface = false;
    // Each decode counts as activity for the inactivity timer.
    inactivityTimer.onActivity();
    playBeepAndVibrate();

    if (TextUtils.isEmpty(rawResult.getText())) {
      Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
    } else if (rawResult != null) {

      String qrUrl = rawResult.getText();

      if (qrUrl != null) {
        //盒子二维码的处理
        if (isFromQRCode) {
          if (qrUrl.contains("SSID:") && qrUrl.contains("")) {
            // Box codes are ';'-separated parts. A part with 'SSID:' and at least 6 characters
            // gives the ssid after its first 5 characters, e.g. 'SSID:home' yields 'home'. Another
            // part with at least 4 characters gives the serial from index 3 on.
            String[] str = qrUrl.split(";");
            String ssid = "";
            String sn = "";
            for (String string : str) {
              if (string.contains("SSID:") && string.length() >= 6) {
                ssid = string.substring(5);
              } else if (string.contains("") && string.length() >= 4) {
                sn = string.substring(3);
              }
            }
            LogUtils.d("QRViewActivity", "ssid=" + ssid);
            LogUtils.d("QRViewActivity", "" + sn);
            // Without a login the values go to the login route with BindBoxActivity as the
            // follow-up target; otherwise they go straight to BindBoxActivity.
            if (!UserSession.getInstance().isLogin()) {
              Bundle bundle = new Bundle();
              bundle.putString("qrLoginJumpUrl", "BindBoxActivity");
              bundle.putString("ssid", ssid);
              bundle.putString("", sn);
              Router.build("login").with(bundle).go(this);
              finish();
            } else {
              try {
                Bundle bundle = new Bundle();
                bundle.putString("ssid", ssid);
                bundle.putString("", sn);
                bundle.putBoolean("isFromQRCode", true);
                Router.build("BindBoxActivity")
                    .with(bundle)
                    .go(this);
                finish();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            return;
          } else if (!qrUrl.contains("")) {
            ToastHelper.getInstance().showShortToast("请扫描正确的盒子二维码");
            // The screen closes after the toast, so the user must open the scanner again.
            finish();
            return;
          }
        }
      }

      resultText = qrUrl;

      if (resultText != null) {
        //WebView调用扫码页面回传数据
        if (isWebRequest) {
          //设置请求数据
          Intent intent = new Intent();
          // The caller gets result_type 1 and the raw text, and handling stops here.
          Bundle bundle = new Bundle();
          bundle.putInt("result_type", 1);
          bundle.putString("result_string", resultText);
          intent.putExtras(bundle);
          setResult(RESULT_OK, intent);
          finish();
          return;
        }

        /*扫描跳页*/
        if (resultText.contains("")) {
          try {
            // The text is deciphered, then URL-safe Base64 decoded into a JSON array. The first
            // object whose type is 'android' drives navigation and closes the screen.
            String json = StringCipher.decode(resultText, "");

            byte[] paramStr = Base64.decode(json, Base64.URL_SAFE);

            String navJson = new String(paramStr);
            JSONArray navJsonArray = new JSONArray(navJson);

            JSONObject navObject;
            for (int i = 0; i < navJsonArray.length(); i++) {
              navObject = navJsonArray.optJSONObject(i);
              if (navObject.has("type") && "android".equals(navObject.optString("type"))) {
                NavChildsEntity entity = new NavChildsEntity();
                entity.setNativeParam(navObject.toString());
                entity.setShareParam("");
                entity.setNavName("");

                NavExtendParameterUtil.INSTANCE.navigate(this, entity);
                finish();
                return;
              }
            }
          } catch (Throwable e) {
            // Any failure here is logged, including a non-object element whose null optJSONObject
            // is dereferenced, and handling falls through to the checks below.
            LogUtils.logMessage(e.getMessage());
          }

        }
        // Such links return at once, without restarting the preview or leaving the screen.
        if (resultText.endsWith("/http/DTList")) {
          return;
        }
        if (resultText.contains("")) {
          if (resultText.contains("")) {
            try {
              // The text between the first and second '=' goes through AesUtils.encrypt and is
              // split on '&' into the two login arguments. A result with fewer than two parts
              // throws, and the exception is ignored.
              String[] key = AesUtils.encrypt("", resultText.split("=")[1])
                  .split("&");
              mPresenter.login(key[0], key[1]);
            } catch (Exception e) {
            }

          } else if (resultText.contains("")) {
            // Sends the scanned text for server verification; the answer arrives in onVerifyUrl.
            showLoadingDialog();
          } else if (resultText.contains("")) {
            try {
              // Decoded like the navigation payload, but the JSON is read as box info with ssid
              // and serial, then routed like a scanned box code.
              String jsonIofoStr = new String(Base64.decode(StringCipher.decode(resultText, ""), Base64.URL_SAFE));
              LogUtils.e("qrDebug", "jsonIofoStr:" + jsonIofoStr);
              BoxInfoQRCodeEntity boxInfoQRCodeEntity = JsonUtils.fromJson(jsonIofoStr, BoxInfoQRCodeEntity.class);
              if (!UserSession.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("qrLoginJumpUrl", "BindBoxActivity");
                bundle.putString("ssid", boxInfoQRCodeEntity.getSsid());
                bundle.putString("", boxInfoQRCodeEntity.getSnCode());
                Router.build("login").with(bundle).go(this);
                finish();
              } else {
                try {
                  Bundle bundle = new Bundle();
                  bundle.putString("ssid", boxInfoQRCodeEntity.getSsid());
                  bundle.putString("", boxInfoQRCodeEntity.getSnCode());
                  bundle.putBoolean("isFromQRCode", true);
                  Router.build("BindBoxActivity")
                      .with(bundle)
                      .go(this);
                  finish();
                } catch (Exception e) {
                }
              }
            } catch (Throwable e) {
              LogUtils.logMessage(e.getMessage());
            }
          } else {
            // Remaining text opens in the in-app browser.
            Intent topicIntent = new Intent(this, X5BrowserActivity.class);
            topicIntent.putExtra("title", "");
            topicIntent.putExtra("pushUrl", resultText);
            startActivity(topicIntent);
            finish();
          }
        } else {
          handleScanAction(-1);
        }
      } else {
        captureHandler.sendEmptyMessage(R.id.restart_preview);
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * 验证结果回调
   */
  @Override
  public void onVerifyStatus(boolean status) {
    // Either status shows a toast, and the screen closes.
    if (status) {
      Toast.makeText(QRViewActivity.this, "", Toast.LENGTH_SHORT)
          .show();
    } else {
      Toast.makeText(QRViewActivity.this, "", Toast.LENGTH_SHORT).show();
    }
    QRViewActivity.this.finish();
  }

  private void initView() {
    try {
      if (hasSurface) {
        // The activity was paused but not stopped, so the surface still
        // exists. Therefore
        // surfaceCreated() won't be called, so init the camera here.
        initCamera(surfaceHolder);
      } else {
        // Install the callback and wait for surfaceCreated() to init the
        // camera.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      }

      decodeFormats = null;
      characterSet = null;
      playBeep = true;
      AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
      // Any ringer mode other than normal turns the beep off; shouldVibrate is still set true
      // below.
      if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
        playBeep = false;
      }
      prepareBeep();
      shouldVibrate = true;
    } catch (Exception e) {
      LogUtils.logStackTrace(android.util.Log.getStackTraceString(e));
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Guards against opening the camera twice when initView has already handled an existing
    // surface.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;
  }

  /**
   * 二维码链接url验证结果
   */
  @Override
  public void onVerifyUrl(VerifyUrlResultEntity entity) {
    requestPending = false;
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    // Only when both the outer result and outdata RESULT equal SUCCESS does registration open. A
    // missing entity or any other value ends in handleScanAction(-1).
    if (entity != null && entity.getResult() != null && "SUCCESS".equals(entity.getResult())) {
      //后台二维码验证成功（判断二维码有效性状态）
      if (entity.getOutdata() != null && entity.getOutdata().getRESULT() != null && "SUCCESS"
          .equals(entity.getOutdata().getRESULT())) {
        handleScanAction(1);
      } else {
        handleScanAction(-1);
      }
    } else {
      handleScanAction(-1);
    }
  }
}
