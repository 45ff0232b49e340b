/*
 * Lets the user edit one invoice-title record that arrives as JSON in the launching intent, then
 * saves it through EditInvoicePresenter. initViews parses the record into invoiceData, and
 * initListeners reads it, so initViews has to run first. That record's invoiceUserType decides
 * whether the personal or the company form is shown and validated. On Save, the handler writes the
 * form values back into invoiceData, shows the progress dialog and calls saveInvoice. The
 * presenter replies through onSaveInvoiceSuccess or onSaveInvoiceError, and both hide that dialog.
 */
package com.daltavio.mine.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.entity.mine.SaveInvoiceResultBean
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.mine.R
import com.daltavio.mine.constants.MineConstants
import com.daltavio.mine.presenter.EditInvoicePresenter
import com.daltavio.mine.view.SaveInvoiceListener
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import org.greenrobot.eventbus.EventBus

/**
 * 开票信息编辑
 */
class EditInvoiceActivity : BaseActivity<SaveInvoiceListener, EditInvoicePresenter>(), SaveInvoiceListener {

    /**
     * Holds the record being edited. The save handler changes this same object in place and passes
     * it to the presenter, so a failed save leaves it holding the edited values. If it is still
     * null when initListeners runs, no form is filled and Save gets no listener.
     */
    private var invoiceData: InvoiceListResultBean.Data? = null

    /**
     * Fetches nothing, because all the data comes from the intent extra.
     */
    override fun loadData() {
    }

    /**
     * Can be called before any dialog exists. Dismissing keeps the instance, so it can be shown
     * again later.
     */
    private fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    private var progressDialog: ACProgressFlower? = null
    /**
     * Builds the dialog the first time it is needed and reuses it on every later save.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ACProgressFlower.Builder(this).direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在请求..")
                    .fadeColor(Color.DKGRAY).build()
        }
        progressDialog!!.show()
    }

    override fun createPresenter(): EditInvoicePresenter {
        return EditInvoicePresenter()
    }

    override fun initViews() {
        // The extra under key "invoice_info" must be JSON for InvoiceListResultBean.Data.
        invoiceData = JsonUtils.fromJson(intent.getStringExtra("invoice_info"), InvoiceListResultBean.Data::class.java)
    }

    override fun initListeners() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "编辑开票信息"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener {
            finish()
        }
        if (invoiceData != null) {
            // Any type other than "personal", including null, goes to the company branch.
            if (invoiceData!!.invoiceUserType == "personal") {
                findViewById<AutoLinearLayout>(R.id.personal_invoice_layout).visibility = View.VISIBLE
                findViewById<AutoLinearLayout>(R.id.company_invoice_layout).visibility = View.GONE
                findViewById<EditText>(R.id.etPersonInvoiceName).setText(invoiceData!!.invoiceUserName)
                findViewById<EditText>(R.id.etPersonInvoiceEmial).setText(invoiceData!!.mailAddr)
                findViewById<EditText>(R.id.etPersonPhoneNum).setText(invoiceData!!.phone)
            } else {
                findViewById<AutoLinearLayout>(R.id.company_invoice_layout).visibility = View.VISIBLE
                findViewById<AutoLinearLayout>(R.id.personal_invoice_layout).visibility = View.GONE
                findViewById<EditText>(R.id.etCompanyName).setText(invoiceData!!.invoiceUserName)
                findViewById<EditText>(R.id.etCompanyDutyNum).setText(invoiceData!!.taxCode)
                // If the stored phone is empty, the field is filled with the session's bound
                // mobile number, so saving will store that number unless the user changes it.
                if (TextUtils.isEmpty(invoiceData!!.phone)) {
                    findViewById<EditText>(R.id.etCompanyNumber).setText(UserSession.getInstance().userBindMobile)
                } else {
                    findViewById<EditText>(R.id.etCompanyNumber).setText(invoiceData!!.phone)
                }
                findViewById<EditText>(R.id.etCompanyEmail).setText(invoiceData!!.mailAddr)
                findViewById<EditText>(R.id.etCompanyAddress).setText(invoiceData!!.address)
                findViewById<EditText>(R.id.etCompanyBankName).setText(invoiceData!!.bankName)
                findViewById<EditText>(R.id.etCompanyAccount).setText(invoiceData!!.bankAcct)
            }
            // The branch here uses the same invoiceUserType test as the display branch above, so
            // it always checks the form that is visible.
            findViewById<Button>(R.id.btnSave).setOnClickListener {
                val data = invoiceData!!
                if (data.invoiceUserType == "personal") {
                    val razorCompanyEditText = findViewById<EditText>(R.id.etPersonInvoiceName)
                    // Emptiness is checked on trimmed text, but the values stored below are
                    // untrimmed.
                    if (TextUtils.isEmpty(razorCompanyEditText.text.toString().trim())) {
                        ToastHelper.getInstance().showShortToast("开票名称不能为空")
                        return@setOnClickListener
                    }
                    val emailEditText = findViewById<EditText>(R.id.etPersonInvoiceEmial)
                    if (TextUtils.isEmpty(emailEditText.text.toString().trim())) {
                        ToastHelper.getInstance().showShortToast("邮箱不能为空")
                        return@setOnClickListener
                    }
                    val email = findViewById<EditText>(R.id.etPersonInvoiceEmial).text.toString()
                    if (!email.matches("^[a-z0-9A-Z]+[-|a-z0-9A-Z._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}\$".toRegex())) {
                        ToastHelper.getInstance().showShortToast("请输入正确的电子邮箱")
                        return@setOnClickListener
                    }
                    // Fields are written only after every check has passed. The phone number is
                    // not validated.
                    invoiceData!!.invoiceUserName = findViewById<EditText>(R.id.etPersonInvoiceName).text.toString()
                    invoiceData!!.mailAddr = findViewById<EditText>(R.id.etPersonInvoiceEmial).text.toString()
                    invoiceData!!.phone = findViewById<EditText>(R.id.etPersonPhoneNum).text.toString()
                    showProgressDialog()
                    mPresenter.saveInvoice(invoiceData!!)
                } else {
                    val companyNameEditText = findViewById<EditText>(R.id.etCompanyName)
                    if (TextUtils.isEmpty(companyNameEditText.text.toString().trim())) {
                        ToastHelper.getInstance().showShortToast("企业名称不能为空")
                        return@setOnClickListener
                    }
                    val dutyNumEditText = findViewById<EditText>(R.id.etCompanyDutyNum)
                    if (TextUtils.isEmpty(dutyNumEditText.text.toString().trim())) {
                        ToastHelper.getInstance().showShortToast("税号不能为空")
                        return@setOnClickListener
                    }
                    val dutyNum = findViewById<EditText>(R.id.etCompanyDutyNum).text.toString()
                    // Accepts 1 to 30 ASCII letters or digits. For example, "91AB12" passes, but
                    // "91-AB12" and any value with a space are rejected.
                    if (!dutyNum.matches("^[0-9a-zA-Z]{1,30}$".toRegex())) {
                        ToastHelper.getInstance().showShortToast("税号不符合要求")
                        return@setOnClickListener
                    }
                    val companyEmailEditText = findViewById<EditText>(R.id.etCompanyEmail)
                    if (TextUtils.isEmpty(companyEmailEditText.text.toString().trim())) {
                        ToastHelper.getInstance().showShortToast("邮箱不能为空")
                        return@setOnClickListener
                    }
                    val companyEmail = findViewById<EditText>(R.id.etCompanyEmail).text.toString()
                    if (!companyEmail.matches("^[a-z0-9A-Z]+[-|a-z0-9A-Z._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}\$".toRegex())) {
                        ToastHelper.getInstance().showShortToast("请输入正确的电子邮箱")
                        return@setOnClickListener
                    }
                    // Address, bank name and account are copied as typed, even when empty, because
                    // none of them is checked.
                    invoiceData!!.invoiceUserName = findViewById<EditText>(R.id.etCompanyName).text.toString()
                    invoiceData!!.mailAddr = findViewById<EditText>(R.id.etCompanyEmail).text.toString()
                    invoiceData!!.phone = findViewById<EditText>(R.id.etCompanyNumber).text.toString()
                    invoiceData!!.taxCode = findViewById<EditText>(R.id.etCompanyDutyNum).text.toString()
                    invoiceData!!.address = findViewById<EditText>(R.id.etCompanyAddress).text.toString()
                    invoiceData!!.bankAcct = findViewById<EditText>(R.id.etCompanyAccount).text.toString()
                    invoiceData!!.bankName = findViewById<EditText>(R.id.etCompanyBankName).text.toString()
                    showProgressDialog()
                    mPresenter.saveInvoice(invoiceData!!)
                }
            }
        }
    }

    /**
     * The layout is set before super.onCreate. If the base class calls initViews or initListeners
     * from its onCreate, their findViewById lookups need this layout to be in place already.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit_invoice)
        super.onCreate(savedInstanceState)
    }

    /**
     * Shows the exception's message, or the generic failure text when the message is null or
     * empty. The screen stays open so the user can retry.
     */
    override fun onSaveInvoiceError(e: ResponseException) {
        hideProgressDialog()
        if (!TextUtils.isEmpty(e.message)) {
            ToastHelper.getInstance().showShortToast(e.message)
        } else {
            ToastHelper.getInstance().showShortToast("操作失败")
        }
    }

    /**
     * A result with success false is treated like an error and keeps the screen open. Its
     * errorMessage is shown when it is non-empty.
     */
    override fun onSaveInvoiceSuccess(result: SaveInvoiceResultBean) {
        hideProgressDialog()
        if (result.success) {
            ToastHelper.getInstance().showShortToast("操作成功")
            // Posts a new MineConstants instance on the default EventBus before finishing, so
            // subscribers can react to the saved change.
            EventBus.getDefault().post(MineConstants())
            finish()
        } else {
            if (!TextUtils.isEmpty(result.errorMessage)) {
                ToastHelper.getInstance().showShortToast(result.errorMessage)
            } else {
                ToastHelper.getInstance().showShortToast("操作失败")
            }
        }
    }
}
