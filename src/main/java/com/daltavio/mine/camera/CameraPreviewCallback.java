/*
 * Receives camera preview frames and forwards at most one frame per setHandler call to the
 * Handler, as a Message that carries the camera resolution and the frame bytes. After sending, the
 * handler is cleared, so setHandler must be called again before another frame is delivered; until
 * then, frames are only logged.
 */
package com.daltavio.mine.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.daltavio.base.log.LogUtils;

final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final CameraManager cameraManager;
    private final boolean oneShot;
    private Handler handler;
    private int message;

    CameraPreviewCallback(CameraManager cameraManager, boolean oneShot) {
        this.cameraManager = cameraManager;
        this.oneShot = oneShot;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.handler = previewHandler;
        this.message = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraManager.getCameraResolution();
        if (!oneShot) {
            // This callback is detached from the camera inside the frame callback only when
            // oneShot is false.
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            Message message = handler.obtainMessage(this.message, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            handler = null;
        } else {
            LogUtils.logWithTag(TAG, "Got preview callback, but no handler for it");
        }
    }

}
