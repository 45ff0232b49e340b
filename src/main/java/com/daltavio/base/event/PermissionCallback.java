/*
 * Callback for permission requests, with a result path, the raw request-permissions outcome and an
 * error path.
 */
package com.daltavio.base.event;

public interface PermissionCallback {
    void onResult(int permissionCode);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onError(int permissionCode);
}
