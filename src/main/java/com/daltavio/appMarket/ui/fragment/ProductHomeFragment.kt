/*
 * Hosts a tabbed set of product-category detail fragments above one shared recharge-account input
 * box. loadData asks the presenter for categories, and onSuccess (type 1) builds one
 * ProductHomeDetailsFragment and one tab per category. Selecting a tab swaps the visible child
 * through child-fragment transactions. mCurrentTabIndex is the shared state that most public
 * getters use to read the selected child, so getters without an isEmpty guard need onSuccess to
 * have filled fragments first. Text in phone_num is posted over EventBus as NumHolder and pushed
 * to the current child through typing, while a RechargeRecordFragment child offers past numbers as
 * suggestions.
 */
package com.daltavio.appMarket.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.tabs.TabLayout
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IVirtualProductView
import com.daltavio.appMarket.event.GoodsDetailsEvent
import com.daltavio.appMarket.holder.NumHolder
import com.daltavio.appMarket.presenter.VirtualProductListPresenter
import com.daltavio.appMarket.ui.activity.VirtualProductActivity
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GameListResult
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.MultiGoodsDetailResult
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UmCheckResultBean
import com.daltavio.base.entity.base.Contacts
import com.daltavio.base.entity.base.CouponItem
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.event.KeyboardEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ResponseException
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.fragement.RechargeRecordFragment
import com.daltavio.base.utils.AppManager
import com.daltavio.base.utils.ContactsUtil
import com.daltavio.base.utils.PermissionHelper
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.frg_product_home_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, as the listener for the record child's show, hide and select
 * callbacks, and as a back handler.
 */
class ProductHomeFragment: BaseKotllinFragment<IVirtualProductView, VirtualProductListPresenter>(), IVirtualProductView,
    RechargeRecordFragment.OnRecordStatusListener, FragmentBackHandler {

    private var adapter: FragmentPagerAdapter? = null
    /**
     * Index into fragments, sTitles and the tabs for the selected category. It starts at 0, the
     * tab onSuccess shows first, and the tab listener updates it.
     */
    private var mCurrentTabIndex: Int = 0
    /**
     * Child currently attached in flProductHomeDetailsMain. showFragment compares against it so
     * that asking again for the same position does nothing. It is null until the first
     * showFragment.
     */
    private var curFragment: Fragment? = null

    /**
     * Built on the first showPermissionDialog call and reused afterwards. Later calls only refresh
     * permissionIcon and permissionDetail.
     */
    private var mDialog: Dialog? = null

    private var permissionIcon: ImageView? = null
    private var permissionDetail: TextView? = null
    private var defaultLoadFlag = false
    private var recordFragment: RechargeRecordFragment? = null
    /**
     * Height of frgRecord, captured once by afterMeasured. It stays 0 until that view has been
     * laid out with a positive size.
     */
    private var boxNumListHeight: Int = 0

    /**
     * Parallel to sTitles: index i of both refers to the same category, in server order.
     */
    private var fragments = arrayListOf<ProductHomeDetailsFragment>()
    private val sTitles = arrayListOf<String>()
    /**
     * Keyed by category name, so two categories with the same name share one tag, and the last one
     * read wins.
     */
    private var tabTagHashMap = hashMapOf<String, String>()

    private var categoryId = ""
    private var recommendNavId = ""
    /**
     * Seeded in onSuccess from the member's staff code or bound mobile and handed to each child as
     * its starting number. The TextWatcher compares against it afterwards.
     */
    private var defaultNum = ""
    /**
     * One-shot gate for the scroll on focus. The focus listener clears it, and reSetInputStatus
     * sets it again.
     */
    private var isFirstClick = true

    companion object {
        /**
         * loadData reads PARAM and NAV_ID back by their literal values "PARAM" and "navId", so
         * these values and those literals must match.
         */
        private var PARAM = "PARAM"
        private var NAV_ID = "navId"
        private var MEMBER_PRIVILEGE = "menberPrivilege"
        private var IS_NINE_VIEW = "isNineView"

        /**
         * The strings go in through putSerializable and come out through getString. This works
         * because a String is Serializable and getString simply casts the stored value.
         */
        fun newInstance(categoryId: String, navId: String, memberPrivilege: Boolean, isNineView: Boolean): ProductHomeFragment {
            val bundle = Bundle()
            bundle.putSerializable(PARAM, categoryId)
            bundle.putSerializable(NAV_ID, navId)
            bundle.putBoolean(MEMBER_PRIVILEGE, memberPrivilege)
            bundle.putBoolean(IS_NINE_VIEW, isNineView)
            val fragment = ProductHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Guarded getters like this one return a default ("", null, false, 10 or 1) before categories
     * arrive. Getters without the guard index fragments directly and need at least one category to
     * have loaded.
     */
    fun getAccountType(): String =
        if (fragments.isEmpty()) "" else fragments[mCurrentTabIndex].accountType

    /**
     * No empty guard, so callers must wait until onSuccess has added children.
     */
    fun getAmount(): Int = fragments[mCurrentTabIndex].amount

    fun getBoxNumListHeight(): Int = boxNumListHeight

    fun getCoupon(): CouponItem? = fragments[mCurrentTabIndex].coupon

    fun getCouponDiscount(): Double = fragments[mCurrentTabIndex].couponDiscount

    fun getCouponDiscountDescribe(): String = fragments[mCurrentTabIndex].couponDiscountDescribe

    fun getCurGameAreaList(): List<GameListResult.DatasBean.GameAreaBean.AreaListBean>? =
        if (fragments.isEmpty()) null else  fragments[mCurrentTabIndex].curGameAreaList

    fun getCurGoodsDetail():  GoodsDetail? = if(fragments.isEmpty()) null else fragments[mCurrentTabIndex].curGoodsDetail

    fun getCurSku(): Skus? = if (fragments.isEmpty()) null else fragments[mCurrentTabIndex].curSku

    fun getGameAreaDescribe(): String? = fragments[mCurrentTabIndex].currentMixCategory

    fun getGameAreaSelectServerFir(): Int = fragments[mCurrentTabIndex].gameAreaIndex

    fun getGameAreaSelectServerSec(): Int = fragments[mCurrentTabIndex].serverIndex

    fun getGameServer(): String? = fragments[mCurrentTabIndex].supplier

    fun getIsLoaded(): Boolean = if (fragments.isEmpty()) false  else fragments[mCurrentTabIndex].isLoaded

    fun getJumpLink(): String = if (fragments.isEmpty()) "" else fragments[mCurrentTabIndex].jumpLink

    /**
     * Raw input text, untrimmed and possibly empty.
     */
    fun getNumber(): String = phone_num.text.toString()

    fun getPaymentCoupon(): CouponItem? = fragments[mCurrentTabIndex].selectedPaymentCoupon

    fun getPaymentCouponDiscount(): Double = fragments[mCurrentTabIndex].paymentCouponDiscount

    fun getPaymentCouponDiscountDescribe(): String = fragments[mCurrentTabIndex].paymentCouponDiscountDescribe

    fun getPreAward(): String = if (fragments.isEmpty()) "" else fragments[mCurrentTabIndex].rewardText

    fun getProductContent(): String = if (fragments.isEmpty()) "" else fragments[mCurrentTabIndex].productContent

    fun getProductInfo(): String? = fragments[mCurrentTabIndex].productTitle

    /**
     * Before load, the range defaults to 1..10, together with getProductMinNum.
     */
    fun getProductMaxNum(): Int = if (fragments.isEmpty()) 10 else fragments[mCurrentTabIndex].maxNum

    fun getProductMinNum(): Int = if (fragments.isEmpty()) 1 else fragments[mCurrentTabIndex].minNum

    fun getProductTitle(): String = fragments[mCurrentTabIndex].skuName

    fun getTypeCode(): String = if (fragments.isEmpty()) "" else fragments[mCurrentTabIndex].typeCode

    private fun getAccountHint(): String = if (fragments.isEmpty()) "" else fragments[mCurrentTabIndex].accountHint

    /**
     * Handles results of permission requests made through showPermissionDialog. Request code 109
     * is the contacts request.
     */
    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
            // The permission is re-checked even on success. The picker opens from this fragment
            // only for request 109 with contacts actually granted. Any other success opens the
            // app's system settings page, and its result returns to onActivityResult with the same
            // code.
            if (PermissionHelper.getInstance(mActivity).hasContactsPermission() && 109 == requestCode) {
                ContactsUtil.pickContact(this@ProductHomeFragment)
            } else {
                val packageURI = Uri.parse("package:${mActivity?.packageName}")
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI)
                startActivityForResult(intent, requestCode)
            }
        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            // A permanent denial can only be undone in system settings, so that page is opened. An
            // ordinary denial of contacts only shows a long explanatory toast.
            if (AndPermission.hasAlwaysDeniedPermission(AppManager.getAppManager().context, deniedPermissions)) {
                val packageURI = Uri.parse("package:${mActivity?.packageName}")
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI)
                startActivityForResult(intent, requestCode)
            } else if (requestCode == 109) {
                Toast.makeText(mActivity, mActivity?.getString(com.daltavio.base.R.string.needContactsPermissionTip), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun hideRechargeRecord() {
        frgRecord?.visibility = View.GONE
    }

    fun isHaveCoupon(): Boolean = fragments[mCurrentTabIndex].hasCoupons()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoodsDetailsEventThread(event: GoodsDetailsEvent?) {
        if(event != null && event.goodsDetail != null){
            reSetInput()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollEventThread(event: KeyboardEvent) {
        if (event.keyBoardShow) {
            if (phone_num != null) {
                if (phone_num.text.length < 11) {
                    recordFragment?.showRecord(getTypeCode())
                }
            }
        } else {
            hideRechargeRecord()
        }
    }

    fun onOrderCommitSuc() {
        // Reloads the recharge records once an order has been committed.
        recordFragment?.refreshRecords()
    }

    /**
     * 当 隐藏或显示该fragment时，隐藏或显示子fragment
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // getOrNull lets this run before any child exists.
        fragments.getOrNull(mCurrentTabIndex)?.onHiddenChanged(hidden)
    }

    fun reloadCoupon() {
        fragments[mCurrentTabIndex].reloadCoupon()
    }

    fun setAmount(amount: Int) {
        fragments[mCurrentTabIndex].setAmount(amount)
    }

    fun reSetInputStatus(){
        // Lets the next focus on phone_num trigger scrollToTop once more.
        isFirstClick = true
        LogUtils.d("topic","reSetInputStatus:${isFirstClick}")
    }

    fun scrollToTop(){
        // Scrolls only inside VirtualProductActivity, and only while an EditText holds focus.
        if(activity is VirtualProductActivity){

            val focusView = activity?.currentFocus
            LogUtils.d("topic","focusView:${focusView}")
            if (focusView != null && focusView is EditText) {
               (activity as VirtualProductActivity).scrollToTop()
            }
        }
    }

    fun showCouponCardDialog() {
        // Forwarded as setDefaultLoaded(true) on the current child; no dialog is created here.
        fragments[mCurrentTabIndex].setDefaultLoaded(true)
    }

    fun showCouponCodeDialog() {
        fragments[mCurrentTabIndex].showCouponCodeDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 52611：选择联系人的请求码
        if (requestCode == 52611 && resultCode == Activity.RESULT_OK) {
            // One number fills the box directly, several open a chooser, and a null or empty
            // result shows a "contact has no mobile number" toast.
            val result = ContactsUtil.getContactsFromResult(mActivity, requestCode, resultCode, data)
            if (result != null && result.size != 0) {
                if (result.size == 1) {
                    phone_num.setText(result[0].contactNumber)
                } else if (result.size > 1) {
                    showSelectPhoneNum(result)
                }
            } else {
                ToastHelper.getInstance().showShortToast("联系人没有手机号码")
            }
        }
    }

    override fun loadData() {
        // The progress view comes first; onSuccess or onError then replaces it. btn_retry calls
        // this again after a network error.
        showProgress()
        // The !! throws if the fragment was created without newInstance's arguments.
        categoryId = arguments?.getString("PARAM")!!
        recommendNavId = arguments?.getString("navId")!!
        mPresenter?.getModelList(categoryId)
    }

    override fun initVariables() {
    }

    override fun onRecordHide() {
        hideRechargeRecord()
    }

    override fun onRecordShow() {
        // The list is shown only while an EditText has focus, so it does not pop up over an
        // unfocused screen.
        if (activity?.currentFocus is EditText) {
            showRechargeRecord()
        } else {
            hideRechargeRecord()
        }
    }

    override fun onRecordSelect(record: String) {
        if (phone_num != null) {
            // setText fires the TextWatcher, so the chosen record also reaches the child and the
            // NumHolder subscribers.
            phone_num.setText(record)
        }
        hideRechargeRecord()
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks back as consumed after finishing the host activity.
        activity?.finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events keep arriving while the view is destroyed
        // and recreated.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createViewLayoutId() = R.layout.frg_product_home_main

    /**
     * Lets the user pick one of a contact's several numbers.
     */
    private fun showSelectPhoneNum(phoneNumList: List<Contacts>?) {
        if (phoneNumList == null || phoneNumList.isEmpty()) {
            return
        }

        val choPhoneNum = Array(phoneNumList.size) { phoneNumList[it].contactNumber }

        if (choPhoneNum.isEmpty()) {
            return
        }

        val alert = AlertDialog.Builder(mActivity!!)

        alert.setTitle("请选择一个号码")

        val cod = ChoiceOnClickListener()
        // Item 0 is preselected to match ChoiceOnClickListener's initial selectedIndex, so
        // confirming without a tap takes the first number. For example, if the user taps the third
        // of three numbers, which is 2 and choPhoneNum[2] is filled in.
        alert.setSingleChoiceItems(choPhoneNum, 0, cod)

        alert.setPositiveButton("确定") { dialog, _ ->
            val selectPhoneNum = choPhoneNum[cod.selectedIndex]
            // An entry can be empty even when the contact has other numbers, so the empty check is
            // repeated per choice.
            if(TextUtils.isEmpty(selectPhoneNum)){
                ToastHelper.getInstance().showShortToast("联系人没有手机号码")
            }else{
                phone_num.setText(selectPhoneNum)
            }
            dialog.dismiss()
        }

        alert.show()
    }

    /**
     * 根据账号类型设置充值账号输入框
     */
    private fun reSetInput() {
        // The child's hint wins; otherwise a default prompt asking for the recharge account is
        // used.
        if (!TextUtils.isEmpty(getAccountHint())) {
            phone_num?.hint = getAccountHint()
        } else {
            phone_num?.hint = "请输入充值账号"
        }
        // Phone accounts get a phone keyboard, an 11-character cap and the contact picker icon.
        // The box is prefilled only when it is empty.
        if (getAccountType() == "phoneNum") {
            phone_num?.inputType = InputType.TYPE_CLASS_PHONE
            phone_num?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            connect_icon?.visibility = View.VISIBLE
            // 获取会员手机号
            var mPhoneNum = GlobalVariables.getInstance().userEntity?.valueObject?.userInfo?.user?.staffCode
            //绑定的手机号
            val mBindPhoneNum: String = GlobalVariables.getInstance().userEntity?.userBindMobile ?:""
            // The staff code is used only if it is a valid mobile number; otherwise the bound
            // mobile is used. For example, a non-mobile staff code with a valid bound mobile
            // prefills the bound mobile. If neither is valid, the check below leaves the box
            // empty.
            mPhoneNum = if (mPhoneNum.isNullOrEmpty() || !StringUtils.isMobileNumber(mPhoneNum)) mBindPhoneNum else mPhoneNum
            if (phone_num.text.isEmpty() && StringUtils.isMobileNumber(mPhoneNum)) {
                phone_num.setText(mPhoneNum)
            }
            // With member pricing, any number other than the bound mobile shows the tip and
            // returns early, leaving phone_tip visible. Only the bound mobile reaches the line
            // below that hides it.
            if (arguments?.getBoolean(MEMBER_PRIVILEGE)!!) {
                val enterInputContent = phone_num.text.toString()
                val isHYNum = enterInputContent == GlobalVariables.getInstance().userEntity.userBindMobile
                if (!isHYNum) {
                    phone_tip.visibility = View.VISIBLE
                    phone_tip.text = "仅支持绑定手机号享受会员价"
                    return
                }
            }
            phone_tip.visibility = View.GONE
        } else if (getAccountType() == "qq") {
            phone_num?.inputType = InputType.TYPE_CLASS_NUMBER
            phone_num?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            connect_icon?.visibility = View.GONE
        } else {
            // Other account types get a 32-character cap and no picker icon. inputType keeps
            // whatever the previous account type set.
            connect_icon?.visibility = View.GONE
            phone_num?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(32))
        }
    }

    override fun initViews(view: View) {
        // Records start hidden until focus or the keyboard event asks for them.
        hideRechargeRecord()
        // The record list is a child fragment declared in the layout, so it is looked up by id
        // rather than added.
        recordFragment = childFragmentManager.findFragmentById(R.id.recordFragment) as? RechargeRecordFragment
        recordFragment?.setOnRecordStatusListener(this)
        recordFragment?.refreshRecords()
        adapter = object : FragmentPagerAdapter(fragmentManager!!) {

            // Reads fragments live, so children appended later by onSuccess are counted.
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence? {
                return if (sTitles.size > position) {
                    sTitles[position]
                } else ""
            }
        }

        model_tab.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtils.log("onTabReselected")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The index is updated before resetTabLayout, because getTabView bolds the tab
                // that matches mCurrentTabIndex.
                mCurrentTabIndex = tab.position
                resetTabLayout()
                showFragment(model_tab.selectedTabPosition)
                // Pushes the box's current number to the newly selected child, which may not have
                // seen it yet.
                typing(phone_num.text.toString())
                LogUtils.log("onTabSelected")
            }
        })
        connect_icon.setOnClickListener {
            // While empty, the icon picks a contact, asking for permission first if needed. Once
            // text exists, the TextWatcher swaps the icon to a delete image and a tap clears the
            // box, logging an analytics event.
            if (phone_num.text.isEmpty()) {
                if (PermissionHelper.getInstance(mActivity).hasContactsPermission()) {
                    ContactsUtil.pickContact(mActivity)
                } else {
                    // 109：通讯录权限请求码
                    showPermissionDialog(109, listener)
                }
            } else {
                MobclickAgent.onEvent(activity, StatEventKeys.clearPhoneClick)
                phone_num.setText("")
            }

        }

        getAccountType().contains("phoneNum")

        phone_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every change filters the suggestion list and posts the current number, even ""
                // when the box is cleared.
                recordFragment?.Numfilter(s)
                if(s.length == 0) {
                    // With empty text, only phone accounts show the picker icon; other types hide
                    // it.
                    if(getAccountType().contains("phoneNum")) {
                        connect_icon.visibility = View.VISIBLE
                        connect_icon.setImageDrawable(resources.getDrawable(R.drawable.choose_phone_nummber_icon))
                    } else {
                        connect_icon.visibility = View.GONE
                    }

                    EventBus.getDefault().post(NumHolder(""))
                    recordFragment?.showRecord(getTypeCode())
                } else {
                    // Any text turns the icon into a clear button.
                    connect_icon.visibility = View.VISIBLE
                    connect_icon.setImageDrawable(resources.getDrawable(R.drawable.choose_phone_del))
                    EventBus.getDefault().post(NumHolder(phone_num.text.toString()))
                    // Skips pushing a number to the child when it equals the last number handed
                    // to typing or the default number. The prefilled or repeated number therefore
                    // does not trigger another update.
                    if(defaultNum!=phone_num.text.toString()){
                        typing(phone_num.text.toString())
                        defaultNum = phone_num.text.toString()
                    }
                    // defaultNum also advances to text that is a valid mobile number.
                    if(StringUtils.isMobileNumber(phone_num.text.toString())){
                        defaultNum = phone_num.text.toString()
                    }
                    recordFragment?.showRecord(getTypeCode())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        phone_num.setOnFocusChangeListener { v, hasFocus ->
            LogUtils.d("topic","onclick->hasFocus:${hasFocus},isFirstClick:${isFirstClick}")
            // Only the first focus scrolls; a click scrolls every time through the listener below.
            if (hasFocus && isFirstClick) {
                isFirstClick = false
                scrollToTop()
            }
        }

        phone_num.setOnClickListener {
            LogUtils.d("topic","onclick:${isFirstClick}")
            scrollToTop()
        }

        btn_retry.setOnClickListener {
            loadData()
        }

        frgRecord?.afterMeasured {
            // Records the list height once, after its first non-zero layout.
            boxNumListHeight = height
        }
    }

    /**
     * Needs an attached activity because of the !!.
     */
    override fun createPresenter(): VirtualProductListPresenter = VirtualProductListPresenter(mActivity!!)

    override fun onError(type: Int, e: ResponseException?) {
        // Every error type and code lands on the network-error view, which has the retry button.
        showNetworkError()
    }

    /**
     * Request code 109 means contacts. Any other code means camera, for both the request and the
     * icon and text.
     */
    fun showPermissionDialog(requestCode: Int, listener: PermissionListener) {


        if(mDialog==null){
            val permissionView = LayoutInflater.from(mActivity).inflate(R.layout.singlepermissiondialog, null)
            mDialog = mActivity?.let { Dialog(it, R.style.DialogTranslucent2) }
            mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog?.setContentView(permissionView)
            // Back can dismiss the dialog, but a touch outside cannot.
            mDialog?.setCanceledOnTouchOutside(false)
            mDialog?.setCancelable(true)
            permissionIcon = mDialog?.findViewById<ImageView>(R.id.iv_permission_icon) as ImageView
            permissionDetail = mDialog?.findViewById<TextView>(R.id.tv_permission_detail) as TextView
            val allowButton = mDialog?.findViewById<Button>(R.id.btn_allow) as Button
            allowButton.setOnClickListener {
                if (requestCode == 109) {
                    PermissionHelper.getInstance(mActivity).requestContactsPermission(requestCode, listener)
                } else {
                    PermissionHelper.getInstance(mActivity).requestCameraPermission(requestCode, listener)
                }
                mDialog?.dismiss()
            }
        }

        if (requestCode == 109) {
            permissionIcon?.setBackgroundResource(R.drawable.permission_contacts_icon)
            permissionDetail?.text = mActivity?.getString(R.string.Permission_Contacts)
        } else {
            permissionIcon?.setBackgroundResource(R.drawable.permission_camera_icon)
            permissionDetail?.text = mActivity?.getString(R.string.Permission_Camera)
        }
        mDialog?.show()
    }

    private fun typing(num: String) {
        // Numbers are not pushed until the current child reports isLoaded. Text typed earlier
        // reaches the child on the next edit or tab selection.
        if (fragments.isEmpty()) {
            return
        }
        if (!getIsLoaded()) {
            return
        }
        fragments[mCurrentTabIndex].updateCurNum(num)
    }

    override fun onSuccess(entity: Any, type: Int) {
        // Only type 1, the category list, is handled. An empty list or an unexpected entity shows
        // the no-data view.
        if (type == 1) {
            if (entity is GoodsListCategoryResult) {
                val goodsListCategoryResult = entity
                if (goodsListCategoryResult.datas != null && !goodsListCategoryResult.datas.isEmpty()) {
                    showContent()
                    for (i in 0 until goodsListCategoryResult.datas.size) {
                        sTitles.add(goodsListCategoryResult.datas[i].categoryName)
                        if (!TextUtils.isEmpty(goodsListCategoryResult.datas[i].tag)) {
                            tabTagHashMap[goodsListCategoryResult.datas[i].categoryName] = goodsListCategoryResult.datas[i].tag
                        }
                    }
                    for (i in 0 until sTitles.size) {
                        if (TextUtils.isEmpty(recommendNavId)) {
                            recommendNavId = ""
                        }
                        // 获取会员手机号
                        val staffCode = GlobalVariables.getInstance().userEntity?.valueObject?.userInfo?.user?.staffCode
                        //绑定的手机号
                        val bindPhoneNum: String = GlobalVariables.getInstance().userEntity?.userBindMobile ?: ""
                        // Prefers a valid-mobile staff code, then a valid bound mobile, otherwise
                        // "". The result is passed to every child as its starting number.
                        defaultNum = if (staffCode.isNullOrEmpty() || !StringUtils.isMobileNumber(staffCode)) {
                            if (StringUtils.isMobileNumber(bindPhoneNum)) bindPhoneNum else ""
                        } else {
                            staffCode
                        }
                        fragments.add(ProductHomeDetailsFragment.newInstance(
                            goodsListCategoryResult.datas[i].categoryId,
                            recommendNavId,
                            defaultNum,
                            arguments?.getBoolean(MEMBER_PRIVILEGE)!!,
                            arguments?.getBoolean(IS_NINE_VIEW)!!))
                        model_tab.addTab(model_tab.newTab().setText(sTitles[i]))
                    }
                    // A single category needs no tab strip, so it is hidden.
                    if (fragments.size <= 1) {
                        model_tab.visibility = View.GONE
                    } else {
                        model_tab.visibility = View.VISIBLE
                    }
                    // resetTabLayout below rebuilds every custom view, drawing tab 0 as selected
                    // because mCurrentTabIndex is still 0 on first load.
                    model_tab.getTabAt(0)?.customView?.isSelected = true
                    showFragment(0)
                    resetTabLayout()
                } else {
                    showNomalError()
                }
            } else {
                showNomalError()
            }
        }
    }

    override fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    override fun showNomalError() {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.no_product_icon)
        tv_empty.visibility = View.GONE
        tv_extra_tips?.text = getString(R.string.goods_nodata_exception)
        btn_retry.visibility = View.GONE
    }

    override fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    override fun showNetworkError() {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
        tv_empty?.text = getString(R.string.app_network_exception)
        tv_extra_tips?.text = getString(R.string.app_network_exception_description)
        btn_retry?.visibility = View.VISIBLE
        btn_retry.visibility = View.VISIBLE
    }

    override fun submitOrderSuc(entity: SubmitOrderResultEntity?) {
    }

    override fun submitOrderError() {
    }

    override fun checkUmUserFail(throwable: Throwable) {
        TODO("Not yet implemented")
    }

    override fun checkUmUserSuc(result: UmCheckResultBean?) {
        TODO("Not yet implemented")
    }

    override fun getMultiProductDetailResult(entity: MultiGoodsDetailResult) {
    }

    override fun getCouponSuccessV2(entity: ValidCouponEntity, couponMapKey: String, type: Int?) {
    }

    override fun getCouponFailV2(throwable: Throwable, type: Int?) {
    }

    override fun getRewordSuc(any: Any, type: Int, position: Int) {
    }

    override fun onNodata(msg: String?, type: Int) {
    }

    override fun getGameAreaList(Arealist: List<GameListResult.DatasBean.GameAreaBean.AreaListBean>, categoryid: String?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showRechargeRecord() {
        if (frgRecord?.visibility == View.GONE) {
            frgRecord?.visibility = View.VISIBLE
            recordFragment?.searchsRecords(getTypeCode(), phone_num.text)
        }
    }

    fun showFragment(position: Int) {
        // The first display of a child adds it, hiding the previous one; later visits hide and
        // show. For example, tab 0 then 1 adds A, then hides A and adds B; going back to 0 hides B
        // and shows A. A child that is already added was added here, so curFragment is set then.
        if(curFragment != fragments[position]) {
            if(!fragments[position].isAdded) {
                if(curFragment != null) {
                    hideFragment(curFragment!!)
                }
                addFragment(fragments[position],R.id.flProductHomeDetailsMain)
            } else {
                hideFragment(curFragment!!)
                showFragment(fragments[position])
            }
            curFragment = fragments[position]
        }
    }

    /**
     * Each helper commits its own transaction. commit schedules the change rather than running it
     * at once, so a hide and an add are two separate commits.
     */
    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commit()
    }

    private fun Fragment.addFragment(fragment: Fragment, frameId: Int) {
        // Called with this fragment as receiver, so the transaction runs on its own child manager.
        childFragmentManager.inTransaction { add(frameId, fragment) }
    }

    private fun Fragment.hideFragment(fragment: Fragment) {
        childFragmentManager.inTransaction { hide(fragment) }
    }

    private fun Fragment.showFragment(fragment: Fragment) {
        childFragmentManager.inTransaction { show(fragment) }
    }

    /**
     * 视图完成测量后执行一次
     */
    private inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
        // Layout passes that give zero width or height are ignored. The listener removes itself
        // before running f, so f runs at most once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }

    /**
     * 选择系统联系人电话时的对话框类
     */
    private inner class ChoiceOnClickListener : DialogInterface.OnClickListener {
        var selectedIndex: Int = 0

        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            this.selectedIndex = which
        }
    }

    private fun resetTabLayout() {
        // Rebuilds every tab's custom view, so the selected styling follows mCurrentTabIndex after
        // each selection.
        for(i in 0 until model_tab!!.tabCount) {
            val tab = model_tab!!.getTabAt(i)
            if (tab != null) {
                if (tab.customView != null) {
                    val parent = tab.customView!!.parent
                    // The old custom view is detached from its parent before the new one is
                    // assigned, so it is not left attached to the tab layout.
                    if (parent != null) {
                        (parent as ViewGroup).removeView(tab.customView)
                    }
                }
                tab.customView = getTabView(i)
            }
        }
    }

    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.goods_zoo_detail_custom_tab, null)
        val textView = view.findViewById<TextView>(R.id.tabText)
        val iconView = view.findViewById<ImageView>(R.id.tabIcon)
        val tvTips = view.findViewById<TextView>(R.id.tvTips)


        // A missing tag yields null, which counts as empty and hides tvTips.
        val tagString = tabTagHashMap.get(sTitles.get(position))
        textView.text = sTitles.get(position)
        if (!TextUtils.isEmpty(tagString)) {
            // Tags longer than 4 characters are cut to 4 plus "..."; for example, a 6-character
            // tag shows its first 4 characters followed by "...".
            if (tagString!!.length > 4) {
                tvTips.text = tagString.substring(0, 4) + "..."
            } else {
                tvTips.text = tagString
            }
            tvTips.visibility = View.VISIBLE
        } else {
            tvTips.visibility = View.GONE
        }
        var width = textView.width
        // A freshly inflated view has width 0, so it is measured unconstrained to get the text's
        // natural width. The underline icon is then sized to that width through AutoUtils scaling.
        if (width == 0) {
            textView.measure(0, 0)
            width = textView.measuredWidth
        }
        val params = iconView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = AutoUtils.getPercentWidthSize(width)
        params.height = AutoUtils.getPercentHeightSize(66)
        iconView.layoutParams = params
        // The selected tab gets a visible icon and bold text. The others use INVISIBLE rather than
        // GONE, so every tab keeps the same layout.
        if (mCurrentTabIndex == position) {
            iconView.visibility = View.VISIBLE
            //选中时字体加粗
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            iconView.visibility = View.INVISIBLE
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return view
    }
}
