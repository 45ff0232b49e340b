/*
 * A main-thread handler and a second handler on its own decode thread pass messages between them.
 * The camera sends each requested frame to the decode thread, which posts decode_succeeded or
 * decode_failed back, and a failure asks for the next frame while running is true. Auto-focus
 * loops in the same way, since each focus callback schedules the next request 1.5 seconds later.
 * The running flag stops both loops: it is set on restart and cleared on success or by
 * quitSynchronously. CameraManager.init and openDriver must have run before construction, because
 * the constructor starts the preview.
 */
package com.daltavio.cn.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.camera.CameraManager;
import com.daltavio.cn.ui.activity.QRViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan of the QR screen: preview frames are decoded on a background thread until one
 * holds a code, which goes to the activity; R.id.restart_preview starts scanning again.
 */
public class CaptureHandler extends Handler {

    private final QRViewActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureHandler(QRViewActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // Each hint is set only when it is given; with no formats, the reader falls back to its
        // own defaults.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // Built after start, so that getLooper returns the looper of the running thread.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        // running is still false at this point, so this call arms the first frame and focus
        // requests.
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resetting in finally clears the reader's state after every frame, whether it decoded
            // or not.
            reader.reset();
        }
        // Both replies go to this main-thread handler, so the result and the next frame request
        // are handled on the main thread.
        if (result != null) {
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            sendEmptyMessage(R.id.decode_failed);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // No new focus request is made once running is false, which ends the focus loop.
            if (running) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Clearing running before the hand-over stops the frame and focus loops; a
            // restart_preview message arms them again.
            running = false;
            activity.handleDecodeResult((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            if (running) {
                CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            }
        }
    }

    private void restartPreviewAndDecode() {
        // The guard stops a repeated restart from arming a second pair of frame and focus
        // requests.
        if (!running) {
            running = true;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }

    /** Stops the scan and waits for the decode thread to end. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for the thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // going on
        }
        // Drops any decode result still queued, so that none is handled after quitting.
        removeCallbacksAndMessages(null);
    }
}
