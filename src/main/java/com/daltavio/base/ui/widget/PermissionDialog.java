/*
 * Builds and shows a single-button dialog that explains a permission; its icon is chosen by
 * request code, and its text and button label come from the caller. The button closes the dialog
 * and then either requests the location or camera permission through PermissionHelper with the
 * caller's listener, or, with no listener, opens the system page for the app's details. The dialog
 * field holds only the most recent dialog shown.
 */
package com.daltavio.base.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.base.R;
import com.daltavio.base.utils.PermissionHelper;
import com.yanzhenjie.permission.PermissionListener;

/**
 * Explains a permission the app needs, with one button: with a listener it asks for the
 * permission (location for request code 114 and 110, camera otherwise); without one it opens the
 * app's settings page, where the user can grant it.
 */
public class PermissionDialog {

    private Dialog dialog;

    public void showPermissionDialogWithText(final Context context, final int requestCode,
                                             final PermissionListener listener, String text, String buttonText) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.singlepermissiondialog, null);
        dialog = new Dialog(context, R.style.DialogTranslucent2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // Tapping outside does not close the dialog, but the Back key does.
        dialog.setCancelable(true);
        ImageView icon = dialog.findViewById(R.id.iv_permission_icon);
        TextView detail = dialog.findViewById(R.id.tv_permission_detail);
        Button allow = dialog.findViewById(R.id.btn_allow);
        boolean location = requestCode == 114 || requestCode == 110;
        icon.setBackgroundResource(location ? R.drawable.permission_loacation_icon : R.drawable.permission_camera_icon);
        detail.setText(text);
        allow.setText(buttonText);
        allow.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                if (location) {
                    PermissionHelper.getInstance(context).requestLocationPermission(requestCode, listener);
                } else {
                    PermissionHelper.getInstance(context).requestCameraPermission(requestCode, listener);
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                // From an Activity, the settings page is started for a result, which returns the
                // same request code to that Activity.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context has no task to start into, so Android requires the
                    // new-task flag here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        dialog.show();
    }
}
