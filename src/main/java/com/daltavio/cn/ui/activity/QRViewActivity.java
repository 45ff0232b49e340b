/*
 * Runs a camera QR scan and sends each decoded text to one of three outcomes. A CaptureHandler
 * built in initCamera delivers results to handleDecodeResult. That method beeps or vibrates, then
 * either asks the server to check the text, when it contains the market host, or handles the text
 * locally. The server check runs on a worker thread and posts its answer to resultHandler, so
 * handleCheckResult always applies the outcome on the main thread. Local handling opens a matching
 * http, https or ftp URL through ACTION_VIEW, or shows the raw text in a reused dialog that
 * restarts the preview when closed.
 */
package com.daltavio.cn.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.camera.CameraManager;
import com.daltavio.cn.api.ApiManager;
import com.daltavio.cn.decode.CaptureHandler;
import com.daltavio.cn.decode.InactivityTimer;
import com.daltavio.cn.request.RecommendScanRequest;
import com.daltavio.cn.data.RecommendResult;
import com.daltavio.appMarket.ui.widget.LoadingDialog;
import com.daltavio.cn.ui.widget.ViewfinderView;
import com.zhy.changeskin.SkinManager;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * QR code scanning screen.
 */
public class QRViewActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Passed as both left and right volume to setVolume, so the beep plays at a tenth of the music
	 * stream's current level.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Vibration length in milliseconds, used once per decoded result.
	 */
	private static final long VIBRATE_DURATION = 200L;


	/**
	 * Tells resumeScanning whether the preview surface already exists. If it does, the camera is
	 * opened at once; otherwise the code waits for surfaceCreated.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean shouldVibrate;
	private ViewfinderView viewfinderView;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private static final int SCAN_DELAY = 25;
	/**
	 * Non-null only while the camera is open; initCamera creates it and onPause quits and clears
	 * it, so callers check for null before sending restart_preview.
	 */
	private CaptureHandler captureHandler;

	/**
	 * Last decoded text; read by the worker thread, by handleCheckResult and by the extras passed
	 * to the next screen.
	 */
	private String scanResultUrl = "";

	/**
	 * Blocks a second server check while one is in flight; the worker thread sets it and
	 * resultHandler clears it when the answer arrives.
	 */
	private boolean requesting = false;


	private LoadingDialog loadingDialog;

	/**
	 * Built on the first non-URL result and reused afterwards with a new message; onStop and
	 * onDestroy dismiss it if it is showing.
	 */
	private Dialog resultDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_capture);

		// Must run before any CameraManager.get() call, which onPause and initCamera make.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		View generalTitle = findViewById(R.id.zxing_titlebar);
		TextView titleTextView = (TextView) generalTitle
				.findViewById(R.id.main_title_text);
		titleTextView.setText("二维码扫描");

		findViewById(R.id.detailed_back_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClick(v);
			}
		});

		// Starting false makes the first resumeScanning register the surface callback rather than
		// open the camera directly.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		SkinManager.getInstance().register(this);
	}

	private void onBackClick(View v){
		finish();
	}


	@Override
	protected void onResume() {
		super.onResume();
		resumeScanning();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped before the camera driver is closed. It is then set to null
		// so the next initCamera builds a fresh one.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (resultDialog != null && resultDialog.isShowing()){
			resultDialog.dismiss();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();

		SkinManager.getInstance().unregister(this);
	}

	@Override
	protected void onStop(){
		super.onStop();
		if (resultDialog != null && resultDialog.isShowing()){
			resultDialog.dismiss();
		}
	}


	/**
	 * Called for each decoded frame. An empty text only shows a toast. Text containing the market
	 * host goes to queryRecommendResult, and any other text goes to handleCheckResult(-1).
	 */
	public void handleDecodeResult(Result rawResult, Bitmap barcode) {
		hasSurface = false;
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		final String resultString = rawResult.getText();
		if (resultString.equals("")) {
			FBSApplication.getInstance().showToast("Scan failed!");
		} else if (rawResult != null) {
			final String result = rawResult.getText();
			if (result != null) {
				scanResultUrl = result;
				if (scanResultUrl.contains("m.market.example")){
					queryRecommendResult();
				}else{
					handleCheckResult(-1);
				}
			} else {
				captureHandler.sendEmptyMessage(R.id.restart_preview);
				FBSApplication.getInstance().showToast("扫描失败！");
			}
		}
	}

	/**
	 * If the driver fails to open with an IOException or RuntimeException, the method returns
	 * without creating a handler, so no decoding starts.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		} else {
			resumeScanning();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard ensures the camera is opened only once per surface, even if the callback fires
		// again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next resume wait for surfaceCreated instead of opening the
		// camera on a dead surface.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * Prepares the player only when beeping is allowed and none exists yet. If loading or
	 * preparing fails, the player is released and left null, so playBeepAndVibrate plays no sound.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Makes the hardware volume keys act on the same stream the beep uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// MediaPlayer keeps its own reference once setDataSource returns, so the resource
				// descriptor can be closed here.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				try {
					file.close();
				} catch (IOException ignored) {
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * An exception from start is printed and swallowed, so a sound failure never stops the
	 * vibration or the result handling.
	 */
	private void playBeepAndVibrate() {
		try {
			if (playBeep && mediaPlayer != null) {
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (shouldVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Rewinds after each play so the already-prepared player can be started again on the next
	 * scan.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};


	/**
	 * The loading dialog is created once and shown again on later calls. The blocking
	 * getRecommendResult call runs off the main thread, and its result travels as message what=1.
	 */
	private void queryRecommendResult(){
		if (!requesting){
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
				loadingDialog.setMessage(" 扫描成功，正在识别结果，请稍后..");
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
			}else{
				loadingDialog.show();
			}
			new Thread() {
				@Override
				public void run() {
					super.run();
					requesting = true;
					RecommendScanRequest mRecommendRequest = ApiManager.getInstance().getRecommendRequest();
					mRecommendRequest.setScanText(scanResultUrl);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = mRecommendRequest.getRecommendResult();
					resultHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs there and may touch views.
	 */
	private Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 1:
					requesting = false;
					// A finishing activity gets no dialogs or navigation, but requesting is still
					// cleared first.
					if (isFinishing()) return;
					RecommendResult result = (RecommendResult) msg.obj;
					//关闭进度条
					if (loadingDialog.isShowing())
						loadingDialog.dismiss();
					// Success needs both the top-level result and oudata's result to equal
					// "SUCCESS". Any null along the chain, or any other value, counts as failure
					// (status 0).
					if (result == null || result.getResult() == null || !result.getResult().equals("SUCCESS") || result.getOudata() == null || result.getOudata().getResult() == null || !result.getOudata().getResult().equals("SUCCESS")) {
						handleCheckResult(0);
					} else {
                        handleCheckResult(1);
                    }
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Status codes: 0 restarts the preview and shows a failure toast, 1 opens registration with
	 * the scanned URL and finishes, and 2 restarts with an expired-info toast. -1 handles the text
	 * without the server.
	 */
	private void handleCheckResult(int checkStatus){
        if (checkStatus == 0){
            if (captureHandler != null)
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            FBSApplication.getInstance().showToast("校验推荐信息失败,请重试！");
        }else if (checkStatus == 1) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("promote", true);
            intent.putExtra("promoteUrl", scanResultUrl);
            startActivity(intent);
            finish();
        }else if (checkStatus == 2){
            captureHandler.sendEmptyMessage(R.id.restart_preview);
            FBSApplication.getInstance().showToast("推荐信息已失效！");
        }else if (checkStatus == -1){
			//判断是否为有效的url
			String regex = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
			if (Pattern.compile(regex).matcher(scanResultUrl).matches()){
				try{
					// startActivity throws when no installed app can view the URI; the catch below
					// handles that. The screen finishes on either path.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scanResultUrl));
					startActivity(intent);
				}catch (Throwable th){
					// fall back to the in-app web page
					Intent intent = new Intent(this, LotteryActivity.class);
					intent.putExtra("pushUrl", scanResultUrl);
					intent.putExtra("title", "应用市场");
					startActivity(intent);
				}
				finish();
			}else{
				if (resultDialog == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.fbs_dialog_alert);
					builder.setTitle("扫描结果");
					builder.setMessage(scanResultUrl);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							onDialogButtonClick(dialog, id);
						}
					});
					Dialog dialog = builder.create();
					// Closing the dialog in any way resumes scanning. If the handler was cleared,
					// for example by a pause, the camera is reopened directly on the
					// assumed-existing surface.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (captureHandler != null) {
								captureHandler.sendEmptyMessage(R.id.restart_preview);
							} else {
								hasSurface = true;
								resumeScanning();
							}
						}
					});
					dialog.show();
					resultDialog = dialog;
				}else{
					((AlertDialog) resultDialog).setMessage(scanResultUrl);
					resultDialog.show();
				}
			}
		}
	}

	/**
	 * Confirm button handler. It restarts decoding the same way the dismiss listener does.
	 */
	private void onDialogButtonClick(DialogInterface dialog, int index){
		if (captureHandler != null) {
			captureHandler.sendEmptyMessage(R.id.restart_preview);
		} else {
			hasSurface = true;
			resumeScanning();
		}
	}

	/**
	 * 恢复扫描
	 */
	private void resumeScanning(){
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// Chooses between opening the camera now and waiting for the surface callback, depending
		// on whether the surface survived the pause.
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

		// The beep is allowed only in normal ringer mode; silent and vibrate modes turn it off.
		// Vibration is always enabled.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		shouldVibrate = true;
	}

}
