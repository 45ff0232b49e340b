// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): the storage permission that picking needs.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.Method;

public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static final int REQUEST_CODE = 2000;
    private static final String[] PICK_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** GRANTED or NOT_NEED: the method may run; WAIT: the permission was asked for. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!method.getName().startsWith("onPick")) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        if (ContextCompat.checkSelfPermission(activity, PICK_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, PICK_PERMISSIONS, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Runs the held-back call once granted; tells the listener when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) return;
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (ReflectiveOperationException e) {
                listener.takeFail(TResult.of((TImage) null), e.toString());
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of((TImage) null), "permission denied");
        }
    }
}
