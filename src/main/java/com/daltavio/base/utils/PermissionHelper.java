/*
 * Wraps AndPermission checks and requests for the camera, contacts and location. Each helper is
 * bound to the context it was built with. Every request goes through request(), so the builder
 * call is the same for all three permission groups.
 */
package com.daltavio.base.utils;

import android.Manifest;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

/**
 * Checks and requests the camera, contacts and location permissions through AndPermission; the
 * result of a request goes to the listener with the request code.
 */
public class PermissionHelper {

    private final Context context;

    private PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper getInstance(Context context) {
        // No instance is reused; every call gets a fresh helper holding the given context.
        return new PermissionHelper(context);
    }

    public boolean hasCameraPermission() {
        return AndPermission.hasPermission(context, Manifest.permission.CAMERA);
    }

    public boolean hasContactsPermission() {
        return AndPermission.hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public boolean hasLocationPermission() {
        // Location is checked with both the fine and the coarse permission passed together.
        return AndPermission.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestCameraPermission(int requestCode, PermissionListener listener) {
        request(requestCode, listener, Manifest.permission.CAMERA);
    }

    public void requestContactsPermission(int requestCode, PermissionListener listener) {
        request(requestCode, listener, Manifest.permission.READ_CONTACTS);
    }

    public void requestLocationPermission(int requestCode, PermissionListener listener) {
        // Fine and coarse location are asked for in one request, so the listener gets a single
        // result for both.
        request(requestCode, listener, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void request(int requestCode, PermissionListener listener, String... permissions) {
        // The request code passed in is handed back with the result, which lets one listener tell
        // apart requests from several calls.
        AndPermission.with(context)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(listener)
                .start();
    }
}
