/*
 * Provides the screen for adding a new traveller or editing or deleting an existing one, with
 * name, ID card number and phone fields. Callers open it through the companion helpers, which pass
 * the required "isAdd" flag and, when editing, the selected Result record. The toolbar save button
 * sends the field values to the presenter's add or edit call, and the delete button goes through a
 * confirmation dialog. Each request shows the shared progress dialog first, and the matching
 * success or error callback dismisses it again. On success the screen posts an EmptyEvent and
 * finishes; on failure it shows a toast.
 */
package com.daltavio.appMarket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.daltavio.appMarket.Iview.ITravelEditPersonView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.TravelEditPersonPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity.Data.Result
import com.daltavio.base.event.EmptyEvent
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.ui.widget.CustomViewDialog
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.bindExtra
import com.daltavio.base.utils.bindExtraOptional
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.act_travel_edit_person.*

import org.greenrobot.eventbus.EventBus

class TravelEditPersonActivity :
    BaseActivity<ITravelEditPersonView, TravelEditPersonPresenter>(), ITravelEditPersonView {
    /**
     * Created on the first showProgress call and reused after that, so repeated saves never stack
     * up several dialogs.
     */
    private var progressDialog: ACProgressFlower? = null

    /**
     * Required launch extra that chooses between add mode (true) and edit mode (false); both
     * companion helpers always put it.
     */
    private val isAddLazy by bindExtra<Boolean>(this, "isAdd")
    /**
     * Optional record being edited or deleted; it stays null when the launcher passed no data, for
     * example in add mode.
     */
    private val dataLazy by bindExtraOptional<Result?>(this, "data", null)

    companion object {
        // Plain launch with no result expected; in edit mode the caller still learns of changes
        // through the EmptyEvent posted on success.
        fun start(context: Context, isAdd: Boolean = false, data: Result? = null) {
            val intent = Intent(context, TravelEditPersonActivity::class.java)
            intent.putExtra("isAdd", isAdd)
            if (data != null) {
                intent.putExtra("data", data)
            }
            context.startActivity(intent)
        }

        // Launch for callers that want the edited record back: editAccountInfoSuccess returns
        // result code 1000 with the record under "editData".
        fun startActivityForResult(context: Activity, requestCode: Int, isAdd: Boolean = false, data: Result? = null) {
            val intent = Intent(context, TravelEditPersonActivity::class.java)
            intent.putExtra("isAdd", isAdd)
            if (data != null) {
                intent.putExtra("data", data!!)
            }
            context.startActivityForResult(intent, requestCode)
        }

    }

    override fun createPresenter(): TravelEditPersonPresenter {
        return TravelEditPersonPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before super.onCreate, so the synthetic view references already
        // exist for anything the base class does during its onCreate.
        setContentView(R.layout.act_travel_edit_person)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        //初始化事件
        bindTextWatchers()

    }

    /**
     * 增加监听姓名、手机号码、身份证号码变化的监听器
     */
    private fun bindTextWatchers() {
        // Any change to any of the three fields re-evaluates whether saving is allowed; 300 is
        // simply handed on to ViewClickUtils.onTextChanged.
        ViewClickUtils.onTextChanged(etName, 300) {
            refreshButtonState()
        }
        ViewClickUtils.onTextChanged(etIdCardNo, 300) {
            refreshButtonState()
        }
        ViewClickUtils.onTextChanged(etPhone, 300) {
            refreshButtonState()
        }
    }

    /**
     * 刷新按钮状态，当姓名、手机号码、身份证号码都不为空时变为可点击状态，否则不可点击。
     */
    private fun refreshButtonState() {
        // Saving is allowed only when all three fields are non-empty; for example, name "A", ID
        // "X" and an empty phone gives false on both lines.
        toolbar_close_layout.isClickable = !etName.text.isNullOrEmpty() && !etPhone.text.isNullOrEmpty() && !etIdCardNo.text.isNullOrEmpty()
        toolbar_close_tv.isEnabled = !etName.text.isNullOrEmpty() && !etPhone.text.isNullOrEmpty() && !etIdCardNo.text.isNullOrEmpty()
    }

    override fun initVariables() {
        //空实现 必须实现
    }

    override fun loadData() {
        //空实现 必须实现
    }

    override fun onResume() {
        super.onResume()
        // The page start/end and resume/pause calls are paired with onPause below under the same
        // page name.
        MobclickAgent.onPageStart("TravelEditPersonActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TravelEditPersonActivity")
        MobclickAgent.onPause(this)
    }

    override fun initViews() {
        toolbar_close_layout.visibility = View.VISIBLE
        toolbar_close_tv.text = "保存"
        ViewClickUtils.setOnClick(toolbar_close_layout) {
            // The field text is sent exactly as typed, with no trimming or format checks beyond
            // the non-empty rule in refreshButtonState.
            if (isAdd()){
                showProgress()
                mPresenter.addAccountInfo(
                        etName.text.toString(),
                        etIdCardNo.text.toString(),
                        etPhone.text.toString()
                )
            }else{
                showProgress()
                // accountId, subTypeCode and subTypeName come from the launch record; with no
                // record all three are passed as null.
                mPresenter.editAccountInfo(getData()?.accountId,
                        etName.text.toString(),
                        etIdCardNo.text.toString(),
                        etPhone.text.toString(),
                        getData()?.subTypeCode,
                        getData()?.subTypeName
                        )
            }

        }
        //返回
        ViewClickUtils.setOnClick(toolbar_back_layout) {
            finish()
        }
        // Add mode starts with save disabled because the fields are empty. Edit mode leaves save
        // in its default state and fills the fields, which fires the text watchers again.
        if (isAdd()) {
            toolbar_close_layout.isClickable = false
            toolbar_close_tv.isEnabled = false
            toolbar_title_tv.text = "添加出行人"
            // The bottom area holding the delete button is shown only in edit mode, since add mode
            // has no record to delete.
            rlytBottom.visibility = View.GONE
            ivLine.visibility = View.GONE
        } else {
            toolbar_title_tv.text = "编辑出行人"
            rlytBottom.visibility = View.VISIBLE
            ivLine.visibility = View.VISIBLE
            getData()?.run {


                if (idCardName.isNullOrEmpty()) {
                    etName.setText("")
                } else {
                    // A stored name longer than 6 characters is cut to its first 6. An 8-character
                    // name keeps characters 0 to 5, and a 6-character name is kept whole.
                    if (idCardName!!.length > 6) {
                        etName.setText(idCardName!!.substring(0, 6))
                    } else {
                        etName.setText(idCardName)
                    }
                }
                // ID number and phone are filled as stored; the phone field reads the record's
                // travelNo.
                etIdCardNo.setText(idCardNo)
                etPhone.setText(travelNo)
            }

        }

        ViewClickUtils.setOnClick(btnDelete) {
            val cusdialog = CustomViewDialog(this).apply {
                setDialogLogo(R.mipmap.ic_order_remove)
                setMessage("确认是否删除该出行人？")
                setYesButtonListener("确定", object : CustomViewDialog.OnYesClickListener {
                    override fun onYesClick() {
                        DialogUtils.dismissDialog(this@apply)
                        showProgress()
                        // The delete request is sent only when a launch record exists, because it
                        // needs that record's accountId.
                        getData()?.let {
                            mPresenter.deleteAccount(it.accountId)
                        }

                    }
                })
                setNoButtonListener("取消", object : CustomViewDialog.OnNoClickListener {
                    override fun onNoClick() {
                        DialogUtils.dismissDialog(this@apply)
                    }
                })
            }
            DialogUtils.showDialog(cusdialog, this)
        }
    }

    /**
     * 展示进度条
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ACProgressFlower.Builder(this)
                    .direction(100)//转动方向
                    .themeColor(Color.WHITE)//亮花瓣颜色
                    .textSize(AutoUtils.getPercentWidthSize(45))//文字大小
                    .petalThickness(AutoUtils.getPercentWidthSize(9))//花瓣宽度
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))//文字上边距
                    .text("正在请求..")//进度条标题
                    .fadeColor(Color.DKGRAY)//暗花瓣颜色
                    .build()
        }
        // Shown again on each request, even when a previous request's dialog was already created.
        progressDialog?.show()
    }

    /**
     * 关闭进度条
     */
    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    override fun deleteAccountSuccess(datas: AccountOperateResultEntity) {
        dismissProgress()
        // EmptyEvent tells other subscribers that the traveller list changed. Add, edit and delete
        // post it only on success.
        if (datas.success == true) {
            // On success the screen finishes without setting a result, unlike the edit success
            // path.
            EventBus.getDefault().post(EmptyEvent())
            finish()
        } else {
            // A non-empty server errorMessage takes priority; otherwise a generic delete-failed
            // text is shown.
            if (!datas.errorMessage.isNullOrEmpty()) {
                ToastHelper.getInstance().showShortToast(datas.errorMessage)
            } else {
                ToastHelper.getInstance().showShortToast("删除失败")
            }
        }
    }

    override fun editAccountInfoSuccess(datas: AccountOperateResultEntity) {
        dismissProgress()
        if (datas.success == true) {
            val intent = Intent()
            // The returned record is handed back with result code 1000 before the EmptyEvent, so a
            // caller using startActivityForResult gets the new values directly.
            intent.putExtra("editData", datas.datas)
            setResult(1000, intent)
            EventBus.getDefault().post(EmptyEvent())
            finish()
        } else {
            if (!datas.errorMessage.isNullOrEmpty()) {
                ToastHelper.getInstance().showShortToast(datas.errorMessage)
            } else {
                ToastHelper.getInstance().showShortToast("编辑失败")
            }
        }
    }

    override fun addAccountInfoSuccess(datas: AccountOperateResultEntity) {
        dismissProgress()
        if (datas.success == true) {
            // Add success sets no activity result; listeners learn of the new traveller only
            // through the EmptyEvent.
            EventBus.getDefault().post(EmptyEvent())
            finish()
        } else {
            if (!datas.errorMessage.isNullOrEmpty()) {
                ToastHelper.getInstance().showShortToast(datas.errorMessage)
            } else {
                ToastHelper.getInstance().showShortToast("新增失败")
            }
        }
    }

    override fun editAccountInfoError(e: ResponseException) {
        dismissProgress()
        // A missing or empty exception message falls back to a generic edit-failed text, so the
        // user always sees a toast.
        if (e.message.isNullOrEmpty()) {
            ToastHelper.getInstance().showShortToast("编辑失败")
        } else {
            ToastHelper.getInstance().showShortToast(e.message)
        }
    }

    override fun addAccountInfoError(e: ResponseException) {
        dismissProgress()
        if (e.message.isNullOrEmpty()) {
            ToastHelper.getInstance().showShortToast("新增失败")
        } else {
            ToastHelper.getInstance().showShortToast(e.message)
        }
    }

    override fun deleteAccountError(e: ResponseException) {
        dismissProgress()
        // Unlike add and edit errors, a delete error with no message shows no toast; only the
        // progress dialog is dismissed.
        if (!e.message.isNullOrEmpty()) {
            ToastHelper.getInstance().showShortToast(e.message)
        }
    }

    /**
     * Reads the lazily bound "data" extra; it is null whenever no record was passed at launch.
     */
    private fun getData() = dataLazy

    /**
     * Reads the lazily bound "isAdd" extra that initViews and the save handler branch on.
     */
    private fun isAdd() = isAddLazy


}
