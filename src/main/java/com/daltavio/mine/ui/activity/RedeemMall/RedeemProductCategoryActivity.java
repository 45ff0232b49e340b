/*
 * Shows the confirmation page for redeeming one product SKU with honey points, then places the
 * order. initViews reads the launch extras and asks the presenter for the product-type config
 * matching typeCodePath. initListeners uses that config's cell style to show a phone or number
 * input, a delivery address block, or neither. inputValue carries what the order sends: typed
 * text, a picked contact number or a whole address JSON. buyNow may first run a verification
 * request whose answer returns through onDataLoaded, which then calls submitOrder or shows the
 * product's verify toast; a successful order opens RedeemResultActivity, and this page finishes
 * when that activity posts a matching FinishActivityEvent.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.appMarket.PhoneAttribution;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.Value;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.Contacts;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.entity.base.RedeemProductTypeEntity;
import com.daltavio.base.entity.base.VerificateCardResult;
import com.daltavio.base.entity.box.BaseDataResponse;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ContactsUtil;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.RegexUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.UserInfoManager;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R2;
import com.daltavio.mine.redeem.RedeemOrderPresenter;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换商品分类页
 */

public class RedeemProductCategoryActivity extends BaseActivity<IHttpCallBack, RedeemOrderPresenter> implements IHttpCallBack {

    /**
     * Extra keys read by initViews; a key absent from the launch bundle leaves the matching field
     * at its default (null, an empty list or an empty string).
     */
    public static final String KEY_SKU = "sku";
    public static final String KEY_VALUES = "values";
    public static final String KEY_TYPE_CODE_PATH = "TypeCodePath";
    public static final String KEY_PAY_METHOD = "payMethod";
    public static final String KEY_PRODUCT_NAME = "productName";
    /**
     * Selected SKU; its score is the honey price shown and passed on to the result page, and its
     * two ids go into the order.
     */
    private Skus sku;
    //商品属性（运营商、省份等）
    private List<Value> values;
    /**
     * Config looked up from typeCodePath; it drives input length, hint, keyboard, cell style,
     * verification port and verify toast, and stays null when no type code path was passed.
     */
    private RedeemProductTypeEntity productType;
    /**
     * submitOrder only places an order when this list contains "GOLD_PAY".
     */
    private ArrayList<String> payMethods = new ArrayList<>();//支付方式
    private String typeCodePath = "";
    private KProgressHUD progressHud;
    private AddressListData.Datasitems address;
    private Dialog permissionDialog;
    private ImageView permissionIcon;
    private TextView permissionDetail;
    /**
     * Value sent as the order input; the text watcher, the contact picker and the address paths
     * all overwrite it, so the last one to run wins.
     */
    private String inputValue = "";
    /**
     * Set only for the "normal" cell style with order ext type "coupon", and passed to the result
     * page as CouponType.
     */
    private boolean isCoupon = false;
    /**
     * Read only in initListeners' address branch; goToAddress sets it true and a return from the
     * address book sets it false.
     */
    private boolean autoLoadAddress = true;
    private String productName = "";
    /**
     * Passed through unchanged to RedeemResultActivity as "origin".
     */
    private String origin = "";

    @BindView(R2.id.RelativeLayout_virtualRecharge)
    AutoRelativeLayout RelativeLayout_virtualRecharge;
    @BindView(R2.id.et_phoneNum)
    EditText et_phoneNum;
    @BindView(R2.id.btu_confirm)
    Button btuConfirm;

    @BindView(R2.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R2.id.tv_productName)
    TextView tv_productName;
    @BindView(R2.id.tv_useHoneyCount)
    TextView tv_useHoneyCount;
    //联系人
    @BindView(R2.id.iv_Contacts)
    AutoImage iv_Contacts;
    //清空输入框
    @BindView(R2.id.iv_clean)
    View iv_clean;
    //清空线
    @BindView(R2.id.clean_line)
    View clean_line;
    //地址部分
    @BindView(R2.id.rl_address)
    AutoLinearLayout rl_address;
    @BindView(R2.id.address_line)
    View address_line;

    @BindView(R2.id.layout_has_address)
    AutoLinearLayout layout_has_address;
    @BindView(R2.id.layout_no_address)
    AutoLinearLayout layout_no_address;
    @BindView(R2.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R2.id.tv_address_phone)
    TextView tv_address_phone;
    @BindView(R2.id.tv_address_info)
    TextView tv_address_info;
    /**
     * Id of the address currently shown, sent back to the address book; before any address is
     * loaded it is 0, so the first request sends "0".
     */
    private long addressId;
    public static final int REQUEST_CODE_ADDRESS = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keep the layout set before super.onCreate and view access after it; bound fields such as
        // toolbar_title are used only once super.onCreate has returned.
        setContentView(com.daltavio.mine.R.layout.act_redeem_product_category);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        toolbar_title.setText(getString(com.daltavio.mine.R.string.redeemProductDetail));
        // Registered here and unregistered in onDestroy, so events reach this page only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish may be called directly; null events and tags other than
     * "RedeemResultActivity" are ignored, which lets the result page close this one without
     * closing others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityThread(FinishActivityEvent event) {
        if (event == null)
            return;

        LogUtils.debug("FinishActivityEvent:" + event.getTag());
        if ("RedeemResultActivity".equals(event.getTag())) {
            finish();
        }
    }

    @OnClick(R2.id.toolbar_back)
    public void toolbarBack() {
        // Records the back-click analytics event before closing the page.
        MobclickAgent.onEvent(this, StatEventKeys.honeyConfirmExchangeBackClick);
        finish();
    }

    @Override
    protected void initViews() {
        // Fills the page state from the launch extras; initListeners reads sku and productType, so
        // this must run before it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_SKU)) {
                sku = (Skus) bundle.getSerializable(KEY_SKU);
            }

            if (bundle.containsKey(KEY_VALUES)) {
                // Unchecked cast: the extra must hold a serializable List of Value or the cast
                // fails here.
                values = (List<Value>) bundle.getSerializable(KEY_VALUES);
            }

            if (bundle.containsKey(KEY_TYPE_CODE_PATH)) {
                typeCodePath = bundle.getString(KEY_TYPE_CODE_PATH);
                LogUtils.debug("entityTypeCodePath:" + typeCodePath);
                //查询该部分配置数据
                productType = mPresenter.findProductType(typeCodePath);
            }

            if (bundle.containsKey(KEY_PAY_METHOD)) {
                payMethods = bundle.getStringArrayList(KEY_PAY_METHOD);
            }

            if (bundle.containsKey(KEY_PRODUCT_NAME)) {
                productName = bundle.getString(KEY_PRODUCT_NAME);
            }

            if (bundle.containsKey("origin")) {
                origin = bundle.getString("origin");
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {
        if (sku != null) {
            tv_productName.setText(productName);
            // The price is the SKU score followed by the honey unit text; nothing is shown when
            // sku is null.
            tv_useHoneyCount.setText(sku.getScore() + "蜂蜜");
        }

        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including programmatic setText calls, so prefilling the
                // phone or clearing the field also re-evaluates the clear icon and the confirm
                // button.
                inputValue = et_phoneNum.getText().toString();

                if (!TextUtils.isEmpty(inputValue)) {
                    iv_clean.setVisibility(View.VISIBLE);
                    //将光标一直锁定在最右边
                    et_phoneNum.setSelection(s.length());
                    if (productType != null && "phoneInput".equals(productType.getCellCss())) {
                        clean_line.setVisibility(View.VISIBLE);
                    } else {
                        clean_line.setVisibility(View.GONE);
                    }

                } else {
                    iv_clean.setVisibility(View.GONE);
                    clean_line.setVisibility(View.GONE);
                }

                // A max count of "-" means no length rule, and the confirm button is then left as
                // it is; otherwise it is enabled only when min <= length <= max.
                if (productType != null && !"-".equals(productType.getInputMaxCount())) {
                    try {
                        int max = Integer.valueOf(productType.getInputMaxCount());
                        int min = Integer.valueOf(productType.getInputMinCount());
                        // Example: min 11 and max 11 give a 10-character entry a transparent,
                        // disabled button and an 11-character entry the solid, enabled one.
                        if (inputValue.length() >= min && inputValue.length() <= max) {
                            btuConfirm.setBackgroundResource(com.daltavio.mine.R.drawable.selector_corner_light_green_button);
                            btuConfirm.setEnabled(true);
                        } else {
                            btuConfirm.setBackgroundResource(com.daltavio.mine.R.drawable.selector_corner_light_green_transparent_button);
                            btuConfirm.setEnabled(false);
                        }
                    } catch (Exception e) {
                        LogUtils.info(Log.getStackTraceString(e));
                    }
                }
            }
        });

        //自动填写手机
        FZSUserEntity fzsUserEntity = UserSession.getInstance().getUserEntity();
        // Stays empty unless every link from the value object down to the bound mobile is
        // non-null, so the phone field is then prefilled with "".
        String bindPhone = "";

        if (fzsUserEntity.getValueObject() != null
                && fzsUserEntity.getValueObject().getUserInfo() != null
                && fzsUserEntity.getValueObject().getUserInfo().getUser() != null
                && fzsUserEntity.getValueObject().getUserInfo().getUser().getBindMobile() != null) {
            bindPhone = fzsUserEntity.getValueObject().getUserInfo().getUser().getBindMobile().toString();
        }

        if (productType != null) {
            //给EditView长度设置限制
            if (!"-".equals(productType.getInputMaxCount())) {
                try {
                    // The filter caps typing at the max count, so with the watcher above only the
                    // min bound can actually keep the button disabled; an unparsable max leaves
                    // the field unfiltered.
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.valueOf(productType.getInputMaxCount()))};
                    et_phoneNum.setFilters(filters);
                } catch (Exception e) {
                    LogUtils.info(Log.getStackTraceString(e));
                }
            }
            et_phoneNum.setHint(productType.getInputTirps());
            // "number" switches the field to the phone keypad; any other input type keeps the
            // layout's default.
            if ("number".equals(productType.getInputType())) {
                et_phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            // phoneInput shows the input with the contacts button and prefills the bound phone,
            // which fires the watcher and sets the button state for that number.
            if ("phoneInput".equals(productType.getCellCss())) {
                RelativeLayout_virtualRecharge.setVisibility(View.VISIBLE);
                rl_address.setVisibility(View.GONE);
                iv_clean.setVisibility(View.GONE);
                clean_line.setVisibility(View.GONE);
                iv_Contacts.setVisibility(View.VISIBLE);
                et_phoneNum.setText(bindPhone);
            } else if ("normalnput".equals(productType.getCellCss())) {
                RelativeLayout_virtualRecharge.setVisibility(View.VISIBLE);
                rl_address.setVisibility(View.GONE);
                iv_clean.setVisibility(View.GONE);
                clean_line.setVisibility(View.GONE);
                iv_Contacts.setVisibility(View.GONE);
                et_phoneNum.setText("");
            } else if("address".equals(productType.getCellCss())){
                RelativeLayout_virtualRecharge.setVisibility(View.GONE);
                rl_address.setVisibility(View.VISIBLE);
                tv_address_info.setText("请填写收货人信息");
                if (autoLoadAddress) {
                    loadDefaultAddress();
                }
            }else if ("normal".equals(productType.getCellCss())){
                RelativeLayout_virtualRecharge.setVisibility(View.GONE);
                rl_address.setVisibility(View.GONE);
                if ("coupon".equals(productType.getOrderExtType())){
                    isCoupon = true;
                }
            }else {
                RelativeLayout_virtualRecharge.setVisibility(View.GONE);
                rl_address.setVisibility(View.GONE);
            }


        }
    }

    @OnClick(R2.id.iv_clean)
    public void cleanEditView() {
        // Clearing the field also fires the watcher, which hides the clear icon and line and
        // re-checks the length rule against an empty value.
        inputValue = "";
        et_phoneNum.setText("");
    }

    @OnClick(R2.id.iv_Contacts)
    public void getContacts() {
        // With the permission held the picker opens at once, and its result arrives in
        // onActivityResult under ContactsUtil.REQUEST_PICK_CONTACT; otherwise an explanation
        // dialog is shown with request code 109, the contacts path.
        if (PermissionHelper.getInstance(this).hasContactsPermission()) {
            ContactsUtil.pickContact(this);
        } else {
            showPermissionDialog(109, permissionCallback);
        }
    }

    /**
     * 获取地址
     */
    @OnClick(R2.id.rl_address)
    public void goToAddress() {
        // Sends the current address id so the address book can mark it; the chosen address comes
        // back in onActivityResult under REQUEST_CODE_ADDRESS.
        autoLoadAddress = true;
        Bundle bundle = new Bundle();
        bundle.putString("addressID", "" + addressId);
        bundle.putString("fromID", "1");
        Router.build("addressBook").with(bundle).requestCode(REQUEST_CODE_ADDRESS).go(this);
    }

    /**
     * 立即购买
     */
    @OnClick(R2.id.btu_confirm)
    public void buyNow() {
        HashMap<String, String> params = new HashMap<>();
        // Tags the exchange-click analytics event with the product name.
        params.put(StatEventKeys.titleKey, productName);
        MobclickAgent.onEvent(this, StatEventKeys.honeyConfirmExchangeExchangeClick, params);
        // Disables confirm until hideProgress runs, so a second tap cannot start a second order
        // while a request is pending.
        showProgress();
        // Each check reports back through onDataLoaded under codes 1002 to 1004. There the order
        // is either submitted or the progress is hidden with the product's verify toast. Types
        // without a check submit at once.
        if ("operatorType".equals(productType.getInputVerifyPort())) {
            mPresenter.queryPhoneAttribution(inputValue);
        } else if ("internetCard".equals(productType.getInputVerifyPort())) {
            //网络流量卡号验证
            mPresenter.verifyCard(RedeemOrderPresenter.REQUEST_INTERNET_CARD, inputValue);
        } else if ("oilCard".equals(productType.getInputVerifyPort())) {
            //油卡号验证
            mPresenter.verifyCard(RedeemOrderPresenter.REQUEST_OIL_CARD, inputValue);
        } else {
            submitOrder();
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Every path that does not reach the presenter calls hideProgress, so the HUD is dismissed
        // and confirm is re-enabled.
        if (UserSession.getInstance().getUserEntity() != null) {

            boolean hasCoin = false;//是否支持金币支付
            String payMethod = "";
            // Scans the whole list, so "GOLD_PAY" is found at any position; e.g. ["GOLD_PAY"]
            // submits, while an empty list ends in the failure toast.
            for (String temp : payMethods) {
                if ("GOLD_PAY".equals(temp)) {
                    payMethod = temp;
                    hasCoin = true;
                }
            }

            if (hasCoin) {
                //调用下单接口
                mPresenter.submitOrder(
                        sku.getSkuId(),
                        sku.getId(),
                        productType,
                        inputValue,
                        payMethod,
                        payMethod,
                        1
                );
            } else {
                hideProgress();
                ToastHelper.getInstance().showShortToast("提交订单失败");
            }
        } else {
            hideProgress();
            ToastHelper.getInstance().showShortToast("请先登录");
        }
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        // Re-enables confirm whatever the current input length, so the length rule is next applied
        // only on the following text change.
        btuConfirm.setEnabled(true);
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        btuConfirm.setEnabled(false);
        // The HUD is built once and reused; it cannot be cancelled by the user and applies no
        // dimming.
        if (progressHud == null) {
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("提交订单")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.0f);
        }
        progressHud.show();
    }


    /**
     * 显示Contact选择器
     */
    private void showContactChooser(List<Contacts> list) {
        // Needs at least one contact; the dialog lists each contact's number with the first item
        // preselected.
        if (list == null || list.size() == 0) {
            return;
        }

        final String NumberArray[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            NumberArray[i] = list.get(i).getContactNumber();
        }

        if (NumberArray.length == 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择一个号码");
        SingleChoiceListener groupSelectListener = new SingleChoiceListener();
        builder.setSingleChoiceItems(NumberArray, 0, groupSelectListener);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // Reads the last tapped index; e.g. tapping the third number sets it to 2 and
            // NumberArray[2] is used, while pressing OK without tapping keeps 0, matching the
            // preselection.
            int selected = groupSelectListener.getSelectedIndex();
            String phoneNum = NumberArray[selected];

            LogUtils.info("phoneNum:" + phoneNum + ",phoneName:" + list.get(0).getContactName());
            // Blank or null numbers are rejected with the no-number toast and leave the field
            // unchanged.
            if (phoneNum != null && phoneNum.trim().length() != 0) {
                et_phoneNum.setText(phoneNum);
                inputValue = phoneNum;
            } else {
                ToastHelper.getInstance().showShortToast("联系人没有手机号码");
            }
        });
        builder.show();
    }

    /**
     * Stores the index of the last tapped item; it starts at 0 to match the item preselected in
     * the dialog.
     */
    private class SingleChoiceListener implements DialogInterface.OnClickListener {
        private int selectedIndex = 0;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            selectedIndex = which;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择收货地址返回
        if (requestCode == REQUEST_CODE_ADDRESS) {
            // After a return from the address book the default address is no longer loaded
            // automatically by initListeners.
            autoLoadAddress = false;
            try {
                // If the address book returns no Intent, this call throws and the catch below only
                // logs it, leaving the page as it was.
                String addressJson = data.getStringExtra("addressJson");
                LogUtils.info("addressJson2:" + addressJson);
                if (addressJson == null || TextUtils.isEmpty(addressJson)) {
                    //空白回调，判断是否有默认地址
                    if (TextUtils.isEmpty(tv_address_phone.getText())) {
                        loadDefaultAddress();
                    } else {
                        // An empty reply while an address is shown keeps that address unless no
                        // default is cached any more, in which case the no-address view returns
                        // and confirm is disabled.
                        if (!CacheManager.getInstance(this).contains("DEFULY_ADDRESS")) {
                            layout_has_address.setVisibility(View.GONE);
                            layout_no_address.setVisibility(View.VISIBLE);
                            btuConfirm.setBackgroundResource(com.daltavio.mine.R.drawable.selector_corner_light_green_transparent_button);
                            btuConfirm.setEnabled(false);
                        }
                    }
                } else {
                    address = JsonUtils.fromJson(addressJson, AddressListData.Datasitems.class);
                    LogUtils.info("addressJson3:" + address.getName());
                    layout_has_address.setVisibility(View.VISIBLE);
                    layout_no_address.setVisibility(View.GONE);
                    tv_address_name.setText(address.getName());
                    tv_address_phone.setText(address.getPhone());
                    tv_address_info.setText(address.getRegionName() + address.getAddress());
                    addressId = address.getAddressID();

                    // The raw JSON, not just the id, becomes the order input, so the whole chosen
                    // address is sent with the order.
                    inputValue = addressJson;
                    btuConfirm.setBackgroundResource(com.daltavio.mine.R.drawable.selector_corner_light_green_button);
                    btuConfirm.setEnabled(true);
                }
            } catch (Exception e) {
                LogUtils.info(Log.getStackTraceString(e));
            }
        }//联系人返回
        else if (requestCode == ContactsUtil.REQUEST_PICK_CONTACT) {
            // Cancelled picks are ignored; one contact fills the field directly, and several open
            // the number chooser.
            if (resultCode == RESULT_OK) {
                List<Contacts> list = ContactsUtil.getContactsFromResult(this, requestCode, resultCode, data);
                if (list == null || list.size() == 0) {
                    ToastHelper.getInstance().showShortToast("联系人没有手机号码");
                    return;
                }
                LogUtils.debug("RedeemProductCategoryActivity", "onActivityResult__Contacts.size: " + list.size());

                if (list.size() == 1) {
                    String phoneNum = list.get(0).getContactNumber();
                    String phoneName = list.get(0).getContactName();
                    et_phoneNum.setText(phoneNum);
                    inputValue = phoneNum;
                } else if (list.size() > 1) {
                    showContactChooser(list);
                }
            }
        }
    }

    /**
     * Uses the cached default address JSON to fill the same views and input as a selection from
     * the address book; without a cached entry the no-address view shows and confirm is disabled.
     */
    private void loadDefaultAddress() {
        try {
            if (CacheManager.getInstance(this).contains("DEFULY_ADDRESS")) {
                String addressJson = (String) CacheManager.getInstance(this).get("DEFULY_ADDRESS");

                address = JsonUtils.fromJson(addressJson, AddressListData.Datasitems.class);
                layout_has_address.setVisibility(View.VISIBLE);
                layout_no_address.setVisibility(View.GONE);
                tv_address_name.setText(address.getName());
                tv_address_phone.setText(address.getPhone());
                tv_address_info.setText(address.getRegionName() + address.getAddress());
                addressId = address.getAddressID();

                inputValue = addressJson;
                btuConfirm.setBackgroundResource(com.daltavio.mine.R.drawable.selector_corner_light_green_button);
                btuConfirm.setEnabled(true);
            } else {
                layout_has_address.setVisibility(View.GONE);
                layout_no_address.setVisibility(View.VISIBLE);

                btuConfirm.setBackgroundResource(com.daltavio.mine.R.drawable.selector_corner_light_green_transparent_button);
                btuConfirm.setEnabled(false);
            }
        } catch (Throwable e) {
            LogUtils.info(Log.getStackTraceString(e));
        }
    }


    @Override
    public void onDataLoaded(Object obj, int type) {
        switch (type) {
            //下单结果
            case RedeemOrderPresenter.REQUEST_SUBMIT_ORDER:
                // The progress is hidden before the result is inspected, so every outcome of the
                // order request re-enables confirm.
                hideProgress();
                SubmitOrderResultEntity orderResult = (SubmitOrderResultEntity) obj;
                if (orderResult != null && orderResult.getDatas() != null && orderResult.isSuccess()) {
                    // On success the gold balance is refreshed and the result page opens; this
                    // page stays until that page posts its finish event.
                    UserInfoManager.getInstance().refreshGold(UserSession.getInstance().getUserEntity());
                    Intent intent = new Intent(this, RedeemResultActivity.class);
                    intent.putExtra("redeemResult", true);
                    intent.putExtra("skuName", productName);
                    intent.putExtra("Price", sku.getScore());
                    intent.putExtra("CouponType", isCoupon);
                    intent.putExtra("origin", origin);
                    startActivity(intent);
                } else if (orderResult != null && orderResult.getErrorMessage() != null
                        && !"".equals(orderResult.getErrorMessage())) {
                    // Error code "506" is shown as a fixed unsupported-number message; other error
                    // codes show the server's message, and a missing message gives the generic
                    // retry toast.
                    if ("506".equals(orderResult.getErrorCode().toString())) {
                        ToastHelper.getInstance().showShortToast("该号码暂不支持此业务");
                    } else {
                        ToastHelper.getInstance().showShortToast(orderResult.getErrorMessage().toString());
                    }
                } else {
                    ToastHelper.getInstance().showShortToast("提交订单失败，请稍后重试！");
                }
                break;
            //验证手机归属地
            case RedeemOrderPresenter.REQUEST_PHONE_ATTRIBUTION:
                BaseDataResponse baseDataResponse = (BaseDataResponse) obj;
                String province = "";
                String operator = "";
                // Without attribute values there is nothing to compare, so the order is submitted
                // without checking the attribution.
                if (values == null) {
                    submitOrder();
                } else {
                    // Operator and province are matched by attribute code or name; if several
                    // values match, the last one wins.
                    for (Value temp : values) {
                        if ("OPERATOR".equals(temp.getAttributeCode())
                                || "运营商".equals(temp.getAttributeName())) {
                            operator = temp.getAttributeValue();
                        }
                        if ("PROVINCE".equals(temp.getAttributeCode())
                                || "省份".equals(temp.getAttributeName())) {
                            province = temp.getAttributeValue();
                        }
                    }
                    // Passes when the operator equals the returned one and the province is
                    // nationwide or is contained in the returned area; e.g. province "广东" with
                    // area "广东广州" passes, and a missing province value leaves "", which every area
                    // contains.
                    if (baseDataResponse != null && baseDataResponse.getDatas() != null
                            && operator.equals(((PhoneAttribution) baseDataResponse.getDatas()).getOperator())
                            && (province.contains("全国") || ((PhoneAttribution) baseDataResponse.getDatas()).getArea().contains(province))) {
                        submitOrder();
                    } else {
                        hideProgress();
                        ToastHelper.getInstance().showShortToast(productType.getInputVerifyToast());
                    }
                }
                break;
            //验证网络流量卡号
            case RedeemOrderPresenter.REQUEST_INTERNET_CARD:
                VerificateCardResult xmlResult = (VerificateCardResult) obj;
                if (xmlResult != null) {
                    String verifyResult = xmlResult.getDatas();
                    // The internet card passes only when both retcode and cardRetcode in the
                    // returned XML are "0".
                    if ("0".equals(RegexUtil.INSTANCE.extractXmlValue("retcode", verifyResult))
                            && "0".equals(RegexUtil.INSTANCE.extractXmlValue("cardRetcode", verifyResult))) {
                        submitOrder();
                    } else {
                        hideProgress();
                        ToastHelper.getInstance().showShortToast(productType.getInputVerifyToast());
                    }
                } else {
                    hideProgress();
                    ToastHelper.getInstance().showShortToast(productType.getInputVerifyToast());
                }
                break;
            //油卡卡号验证
            case RedeemOrderPresenter.REQUEST_OIL_CARD:
                VerificateCardResult oilResult = (VerificateCardResult) obj;
                if (oilResult != null) {
                    String resultXml = oilResult.getDatas();
                    String retCode = RegexUtil.INSTANCE.extractXmlValue("retcode", resultXml);
                    // The oil card check passes on retcode "1", not "0" as for the internet card.
                    if ("1".equals(retCode)) {
                        submitOrder();
                    } else {
                        hideProgress();
                        ToastHelper.getInstance().showShortToast(productType.getInputVerifyToast());
                    }
                } else {
                    hideProgress();
                    ToastHelper.getInstance().showShortToast(productType.getInputVerifyToast());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(Throwable e, int type) {
        // Any failed request hides the progress and shows the same failure toast; the listed
        // request types return early, and every other type reaches the identical toast below.
        hideProgress();
        switch (type) {
            case RedeemOrderPresenter.REQUEST_SUBMIT_ORDER:
            case RedeemOrderPresenter.REQUEST_PHONE_ATTRIBUTION:
            case RedeemOrderPresenter.REQUEST_INTERNET_CARD:
            case RedeemOrderPresenter.REQUEST_OIL_CARD:
                ToastHelper.getInstance().showShortToast("提交订单失败");
                return;
            default:
                break;
        }

        ToastHelper.getInstance().showShortToast("提交订单失败");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page analytics: the page is closed here and reopened in onResume, so each visible period
        // is counted separately.
        MobclickAgent.onPageEnd("RedeemProductCategoryActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemProductCategoryActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 申请Contacts权限后回调
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Opens the picker only when the contacts permission is now held for request code 109;
            // otherwise the app's system settings page opens.
            if (PermissionHelper.getInstance(RedeemProductCategoryActivity.this).hasContactsPermission() && 109 == requestCode) {
                ContactsUtil.pickContact(RedeemProductCategoryActivity.this);
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Permissions denied for good can only be granted in the app's settings page; an
            // ordinary denial only shows the explanatory toast, and only for code 109.
            if (AndPermission.hasAlwaysDeniedPermission(RedeemProductCategoryActivity.this, deniedPermissions)) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            } else {
                if (109 == requestCode) {
                    Toast.makeText(RedeemProductCategoryActivity.this, getString(R.string.needContactsPermissionTip), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * 显示相机或联系人权限申请
     */
    public void showPermissionDialog(int requestCode, PermissionListener callback) {
        // The dialog is built once; its allow handler keeps the requestCode and callback of that
        // first call, and later calls only switch the icon and text.
        if (permissionDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.singlepermissiondialog, null);
            permissionDialog = new Dialog(this, R.style.DialogTranslucent2);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(view);
            // Touching outside does not close the dialog, but the back key does.
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(true);

            permissionIcon = permissionDialog.findViewById(R.id.iv_permission_icon);
            permissionDetail = permissionDialog.findViewById(R.id.tv_permission_detail);
            Button btn_allow = permissionDialog.findViewById(R.id.btn_allow);

            btn_allow.setOnClickListener(v -> {
                // Code 109 requests the contacts permission and any other code the camera
                // permission; the dialog closes once the request is started.
                if (requestCode == 109) {
                    PermissionHelper.getInstance(this).requestContactsPermission(requestCode, callback);
                } else {
                    PermissionHelper.getInstance(this).requestCameraPermission(requestCode, callback);
                }
                permissionDialog.dismiss();
            });
        }

        if (requestCode == 109) {
            permissionIcon.setBackgroundResource(R.drawable.permission_contacts_icon);
            permissionDetail.setText(getString(R.string.Permission_Contacts));
        } else {
            permissionIcon.setBackgroundResource(R.drawable.permission_camera_icon);
            permissionDetail.setText(getString(R.string.Permission_Camera));
        }

        permissionDialog.show();
    }

    @Override
    protected RedeemOrderPresenter createPresenter() {
        // The presenter reports back through this activity's onDataLoaded and onLoadError.
        return new RedeemOrderPresenter(this);
    }
}
