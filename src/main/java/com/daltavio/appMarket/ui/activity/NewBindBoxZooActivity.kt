/*
 * Offers two ways to bind a box: a manual-entry screen and a QR scan. The scan path first checks
 * that the user is logged in, judged by an auth token in GlobalVariables; without one it routes to
 * login. Without camera permission it shows an explanation dialog whose Allow button requests the
 * permission with code 1008 and reports the result to listener. listener opens the scanner on
 * success and otherwise sends the user to this app's system settings page or shows a toast.
 * onResume and onPause report page start and end to the analytics SDK.
 */
package com.daltavio.appMarket.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.PermissionHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener
import kotlinx.android.synthetic.main.act_new_bindbox_zoo_main.*

@Route("NewBindBoxZooActivity")
class NewBindBoxZooActivity : BaseActivity<Any, AnyPresenter>() {

    // Built on the first showPermissionDialog call and reused afterwards, so inflation and button
    // wiring happen once per activity instance.
    private var permissionDialog: Dialog? = null

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initVariables() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so the synthetic view references resolve during
        // the base class's setup.
        setContentView(R.layout.act_new_bindbox_zoo_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this,true)
    }

    override fun initViews() {
        toolbar_title_tv!!.setText("新增绑定")
        toolbar_back_layout!!.setOnClickListener(View.OnClickListener {
            finish()
        })
        lyInputBoxInfo!!.setOnClickListener {
            Router
                    .build("BindBoxActivity")
                    .go(this@NewBindBoxZooActivity)
        }
        lyQRBoxInfo!!.setOnClickListener {
            var userEntity = GlobalVariables.getInstance().userEntity
            // A null userEntity, a null valueObject or an empty authToken all count as logged out.
            if (userEntity != null && userEntity.valueObject != null && !TextUtils.isEmpty(userEntity.valueObject.authToken)) {
                // When the permission is already granted, the dialog is skipped and the scanner
                // opens directly with isFromQRCode set.
                if (PermissionHelper.getInstance(this@NewBindBoxZooActivity).hasCameraPermission()) {
                    //跳转二维码界面
                    var bundle = Bundle()
                    bundle.putBoolean("isFromQRCode", true)
                    Router.build("qrView").with(bundle).go(this@NewBindBoxZooActivity)
                } else {
                    //先弹dialog,授权通过后跳转二维码扫描页面
                    showPermissionDialog(1008, listener)
                }
            } else {
                //去登录页
                Router
                    .build("login")
                    .go(this@NewBindBoxZooActivity)
            }
        }
    }

    override fun loadData() {

    }

    // Receives the result of the camera request started from the dialog; 1008 is the only request
    // code with a branch.
    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
            // Success is checked again through hasCameraPermission; a granted permission with any
            // other request code does nothing.
            if (PermissionHelper.getInstance(this@NewBindBoxZooActivity).hasCameraPermission()) {
                when (requestCode) {
                    1008 -> {
                        //跳转二维码界面
                        var bundle = Bundle()
                        bundle.putBoolean("isFromQRCode", true)
                        Router.build("qrView").with(bundle).go(this@NewBindBoxZooActivity)
                        return
                    }
                }
            } else {
                // A "package:" URI with ACTION_APPLICATION_DETAILS_SETTINGS opens the system
                // details page for this app, where the user can grant the permission by hand.
                val uri = Uri.parse("package:" + packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                startActivityForResult(intent, requestCode)
            }
        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            // A permission marked "don't ask again" can no longer be requested in the app, so the
            // settings page is the remaining route. A plain denial only shows a toast, and the
            // user can tap the scan option again.
            if (AndPermission.hasAlwaysDeniedPermission(this@NewBindBoxZooActivity, deniedPermissions)) {
                val uri = Uri.parse("package:" + packageName)
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                this@NewBindBoxZooActivity.startActivityForResult(settingsIntent, requestCode)
            } else {
                Toast.makeText(this@NewBindBoxZooActivity, this@NewBindBoxZooActivity.getString(com.daltavio.base.R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show()
            }
        }
    }

    // requestCode and permissionListener are captured by the Allow click handler only when the
    // dialog is first built; later calls reuse the values from that first call.
    private fun showPermissionDialog(requestCode: Int, permissionListener: PermissionListener) {
        if (permissionDialog == null) {
            val contentView = LayoutInflater.from(this@NewBindBoxZooActivity).inflate(R.layout.singlepermissiondialog, null)
            // This local shadows the field and is stored in it at once, so later calls find the
            // dialog already built.
            val permissionDialog = Dialog(this@NewBindBoxZooActivity, R.style.DialogTranslucent2)
            this.permissionDialog = permissionDialog
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            permissionDialog.setContentView(contentView)
            permissionDialog.setCanceledOnTouchOutside(false) //设置弹窗外不可以点击
            // Touches outside the dialog do not close it, but the back key still cancels it.
            permissionDialog.setCancelable(true)
            val iconView = permissionDialog.findViewById<View>(R.id.iv_permission_icon) as ImageView
            val detailView = permissionDialog.findViewById<View>(R.id.tv_permission_detail) as TextView
            iconView.setBackgroundResource(R.drawable.permission_camera_icon)
            detailView.text = getString(R.string.Permission_Camera)
            val allowButton = permissionDialog.findViewById<View>(R.id.btn_allow) as Button
            allowButton.setOnClickListener {
                // The request is started before the dialog is dismissed; its result arrives later
                // through permissionListener.
                PermissionHelper.getInstance(this@NewBindBoxZooActivity).requestCameraPermission(requestCode,  permissionListener)
                permissionDialog.dismiss()
            }
        }
        // Never null here: the field either held a dialog already or was assigned in the block
        // above.
        permissionDialog!!.show()
    }

    override fun onPause() {
        super.onPause()
        // onPageEnd here pairs with onPageStart in onResume, so each visible period of this screen
        // is reported under the same page name.
        MobclickAgent.onPageEnd("NewBindBoxZooActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("NewBindBoxZooActivity")
        MobclickAgent.onResume(this)
    }

}
