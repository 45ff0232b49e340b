/*
 * Two threads cooperate. This handler runs on the main looper and owns the running flag and the
 * camera requests, while decodeHandler runs on its own HandlerThread and only decodes. Each frame
 * request hands the next preview frame to decodeHandler; decode posts decode_succeeded or
 * decode_failed back here, and a failure asks for another frame, so frames are decoded one after
 * another. Auto-focus repeats the same way through auto_focus messages while running is true.
 * CameraManager must already be initialised and opened, since the constructor starts the preview
 * and the first request.
 */
package com.daltavio.mine.qrUtil;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.daltavio.mine.R;
import com.daltavio.mine.camera.CameraManager;
import com.daltavio.mine.camera.CropYuvLuminanceSource;
import com.daltavio.mine.ui.activity.QRViewActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan of QRViewActivity: preview frames are decoded on a background thread until one
 * holds a code, which goes to the activity with the cropped frame; R.id.restart_preview starts
 * scanning again.
 */
public final class CaptureActivityHandler extends Handler {

    private final QRViewActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Read and written only in handleMessage, restartPreviewAndDecode and stop; it ends both the
     * frame loop and the focus loop when cleared.
     */
    private boolean running;

    public CaptureActivityHandler(QRViewActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list leaves POSSIBLE_FORMATS unset, so the reader tries all the
        // formats it supports.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before its looper is read for decodeHandler.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    // arg1 and arg2 carry the frame's width and height, obj its bytes.
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        CropYuvLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every attempt, found or not, so state from one frame does
            // not carry into the next.
            reader.reset();
        }
        if (result != null) {
            // The result and the cropped bitmap travel together in one Object array, unpacked in
            // the same order in handleMessage.
            obtainMessage(R.id.decode_succeeded, new Object[]{result, source.renderCroppedBitmap()}).sendToTarget();
        } else {
            sendEmptyMessage(R.id.decode_failed);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            if (running) {
                // Re-arms focus only while scanning; requestAutoFocus sends this message again
                // after focusing, which keeps the loop going.
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Cleared before the activity sees the result, so pending focus and decode_failed
            // messages stop requesting frames.
            running = false;
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (android.graphics.Bitmap) decoded[1]);
        } else if (message.what == R.id.decode_failed) {
            if (running) {
                CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            }
        }
    }

    private void restartPreviewAndDecode() {
        // Does nothing while a scan is already running, so repeated restart messages start no
        // second loop.
        if (!running) {
            running = true;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.refreshViewfinder();
        }
    }

    /** Stops the scan and waits briefly for the decode thread to end. */
    public void stop() {
        running = false;
        CameraManager.get().stopPreview();
        // quit ends the decode looper; join waits at most 500 ms for the thread to finish.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // going on
        }
        // Drops any result or failure message still queued, so nothing reaches the activity after
        // stop.
        removeCallbacksAndMessages(null);
    }
}
