/*
 * Shows one reusable, title-less permission prompt whose icon, detail text and button action
 * depend on a numeric request code. The Dialog and its view references are created lazily on the
 * first call and kept in fields, so later calls only swap content and the click handler before
 * showing it again. Pressing the button starts the matching PermissionHelper request, or opens the
 * system location settings for code 114, and then dismisses the dialog.
 */
package com.daltavio.base.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.daltavio.base.R
import com.daltavio.base.utils.PermissionHelper
import com.daltavio.base.utils.ToastHelper
import com.yanzhenjie.permission.PermissionListener

class GlobalDialog {
    /**
     * Null until the first showPermissionDialog call, then reused for the life of this instance;
     * it stays bound to the context passed on that first call.
     */
    private var mDialog: Dialog? = null
    /**
     * These three view references are looked up once, when the dialog is built, and are null if
     * the layout lacks the matching id or type.
     */
    private var permissionIcon: ImageView? = null
    private var permissionDetail: TextView? = null
    private var permissionTitle: TextView? = null

    /**
     * Java callers cannot use Kotlin default arguments, so this entry point passes only the
     * required values and leaves title and button text null.
     */
    fun showPermissionDialogForJava(context: Context, requestCode: Int, listener: PermissionListener?) {
        showPermissionDialog(context, requestCode, listener)
    }

    fun showPermissionDialog(context: Context, requestCode: Int, listener: PermissionListener?, title: String? = null, btnText: String? = null) {
        // The dialog is built only once. The title and button text come from the first call.
        // Every call refreshes the icon, detail text and click handler (with its requestCode,
        // listener and context).
        if (null == mDialog) {
            // Inflated with a null parent because the Dialog supplies its own window root through
            // setContentView.
            val view = LayoutInflater.from(context).inflate(R.layout.singlepermissiondialog, null)

            mDialog = Dialog(context, R.style.DialogTranslucent2)
            mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog?.setContentView(view)
            mDialog?.setCanceledOnTouchOutside(false)
            // The back key can close the dialog, but a tap outside it cannot.
            mDialog?.setCancelable(true)

            // The safe cast yields null when the view is missing or not a TextView, and the title
            // is then left as the layout default; an empty or null title also keeps that default.
            permissionTitle = mDialog?.findViewById<View>(R.id.permissionTitle) as? TextView
            if (permissionTitle != null && !TextUtils.isEmpty(title)) {
                permissionTitle?.text = title
            }

            permissionIcon = mDialog?.findViewById<View>(R.id.iv_permission_icon) as? ImageView
            permissionDetail = mDialog?.findViewById<View>(R.id.tv_permission_detail) as? TextView

            val btn_allow = mDialog?.findViewById<View>(R.id.btn_allow) as? Button
            if (btn_allow != null && !TextUtils.isEmpty(btnText)) btn_allow.text = btnText
        }

        // The button is looked up again here because the local inside the block above exists only
        // on the first call, and this listener must be replaced on every call.
        val btn_allow = mDialog?.findViewById<View>(R.id.btn_allow) as? Button
        btn_allow?.setOnClickListener {
            // Codes 1005, 109 and 110 forward the request to PermissionHelper only when a listener
            // was given; any other code except 114 does nothing here apart from dismissing.
            when (requestCode) {
                1005                          // 摄像头
                -> if (listener != null) PermissionHelper.getInstance(context).requestCameraPermission(requestCode, listener)
                109                        // 联系人
                -> if (listener != null) PermissionHelper.getInstance(context).requestContactsPermission(requestCode, listener)
                110                        // 定位
                -> if (listener != null) PermissionHelper.getInstance(context).requestLocationPermission(requestCode, listener)
                // Code 114 never uses the listener; it shows a toast and starts the system
                // location-source settings screen with the context captured by this click handler.
                114 -> {
                    ToastHelper.getInstance().showShortToast("请打开我的位置信息")

                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivity(intent) // 打开手机设置界面
                }
            }

            // Runs after every branch; mDialog is non-null here because this handler is only set
            // after the dialog exists.
            mDialog!!.dismiss()
        }

        // For a code outside these four branches, the icon and detail text keep whatever an
        // earlier call set, or the layout defaults.
        when (requestCode) {
            1005                                  // 摄像头
            -> {
                permissionIcon?.setBackgroundResource(R.drawable.permission_camera_icon)
                permissionDetail?.text = context.getString(R.string.Permission_Camera)
            }
            109                                // 联系人
            -> {
                permissionIcon?.setBackgroundResource(R.drawable.permission_contacts_icon)
                permissionDetail?.text = context.getString(R.string.Permission_Contacts)
            }
            110                                // 定位
            -> {
                permissionIcon?.setBackgroundResource(R.drawable.permission_loacation_icon)
                permissionDetail?.text = "获取位置信息"
            }
            114 -> {
                permissionIcon?.setBackgroundResource(R.drawable.permission_loacation_icon)
                permissionDetail?.text = "请打开我的位置信息"
            }
        }

        // Calling show on a dialog that is already showing just keeps it visible with the updated
        // content.
        mDialog?.show()
    }
}
