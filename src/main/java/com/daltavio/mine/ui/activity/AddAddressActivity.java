/*
 * Shows a form for creating or editing a delivery address, validates it, and sends it through
 * AddressPresenter, closing the screen on success. initListeners reads the intent extras; when the
 * title extra equals the edit title it prefills the form, builds addressData and turns the toolbar
 * close slot into a delete action. The fields region and isDefault are shared state: the province
 * dialog and the default switch write them, and the save button reads them. Each save or delete
 * shows a non-cancellable progress HUD, and every presenter callback dismisses it before reporting
 * the outcome with a toast.
 */
package com.daltavio.mine.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.AddAddressResultEntity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.constants.ChooseState;
import com.daltavio.mine.presenter.AddressPresenter;
import com.daltavio.mine.ui.widget.ProvinceDialog;
import com.daltavio.mine.view.AddAddressView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with the router under this path so other screens can open it by name. The title,
 * prefill values and id arrive as intent extras.
 */
@Route("addAddressBook")
public class AddAddressActivity extends BaseActivity<AddAddressView, AddressPresenter>
        implements AddAddressView, ProvinceDialog.OnProvinceSelectListener {

    /**
     * Used as the page name for the analytics start and end events in onResume and onPause.
     */
    public static final String TAG = AddAddressActivity.class.getSimpleName();


    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.toolbar_close_layout)
    AutoLinearLayout toolbar_close_layout;
    @BindView(R2.id.toolbar_close_tv)
    TextView toolbar_close_tv;
    @BindView(R2.id.personal_item_contact_province)
    TextView contactProvinceTv;
    @BindView(R2.id.personal_item_contact_content_province)
    LinearLayout provinceLay;
    @BindView(R2.id.btuSaveAddress)
    Button btuSaveAddress;
    @BindView(R2.id.personal_item_contact_name)
    EditText etName;
    @BindView(R2.id.personal_item_contact_mobile)
    EditText etPhone;
    @BindView(R2.id.personal_item_contact_addr)
    EditText etAddress;
    @BindView(R2.id.rbDefault)
    Switch rbDefault;
    /**
     * Region text picked in the province dialog, or the prefilled region name when editing. Save
     * rejects an empty value, so the field starts empty.
     */
    private String region = "";

    /**
     * Created on the first tap of the province row and reused on later taps.
     */
    private ProvinceDialog provinceDialog;
    /**
     * Title extra. When it equals the edit title, initListeners prefills the form and save takes
     * the update path.
     */
    private String title = "";
    /**
     * Result code returned with the saved address JSON after a successful update callback.
     */
    public static final int RESULT_CODE_ADD_ADDRESS = 2004;
    /**
     * Local copy of the address being edited or added. onUpdateAddress serialises it as the
     * result, and the delete dialog reads its id.
     */
    private AddressListData.Datasitems addressData;
    /**
     * Id extra of the edited address. It is sent with updates and parsed to a long for
     * addressData.
     */
    private String addressId = "";
    /**
     * 1 when the address should be the default, 0 otherwise. It is set from the extra when editing
     * and kept in step by the switch listener.
     */
    private int isDefault;
    /**
     * HUD for the current save or delete. It stays null until the first request, so every callback
     * checks it before dismissing.
     */
    private KProgressHUD progressHud;
    /**
     * Taken from the extra of the same name. It is carried on the ChooseState event posted after a
     * successful add.
     */
    private boolean isCurChoose = false;

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R2.id.personal_item_contact_content_province)
    public void getProvince() {
        // The window is configured only once, when the dialog is created: bottom-aligned, full
        // screen width, wrap-content height, with this activity as the selection listener.
        if (provinceDialog == null) {
            provinceDialog = new ProvinceDialog(AddAddressActivity.this, R.style.my_dialog);
            Window dialogWindow = provinceDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogstyle);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = getResources().getDisplayMetrics().widthPixels;
            p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            p.alpha = 9.0f;
            dialogWindow.setAttributes(p);
            provinceDialog.setSelectListener(this);
        }
        provinceDialog.showPicker();
    }

    @OnClick(R2.id.btuSaveAddress)
    public void btuSaveAddress() {
        // Stays empty when there is no signed-in user or value object, and the request is still
        // sent with the empty token.
        String token = "";
        if (UserSession.getInstance().getUserEntity() != null) {
            if (UserSession.getInstance().getUserEntity().getValueObject() != null) {
                token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            }
        }
        String name = etName.getText().toString();
        String contactsPhone = etPhone.getText().toString();
        String contactsAddress = etAddress.getText().toString();
        String contactsProvince = region;
        // Checks run in order, and only the first failure is shown, so nothing is sent. Example: a
        // 12-digit phone fails the length test, and isMobileNumber is never called because the ||
        // short-circuits.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().showShortToast("收件人名称不能为空");
        } else if (name.length() > 16) {
            ToastHelper.getInstance().showShortToast("收件人名称过长，请重新编辑");
        } else if (TextUtils.isEmpty(contactsPhone)) {
            ToastHelper.getInstance().showShortToast("收件人手机号码不能为空");
        } else if (contactsPhone.length() != 11 || !StringUtils.isMobileNumber(contactsPhone)) {
            ToastHelper.getInstance().showShortToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(contactsProvince)) {
            ToastHelper.getInstance().showShortToast("所在省市地区不能为空");
        } else if (TextUtils.isEmpty(contactsAddress)) {
            ToastHelper.getInstance().showShortToast("详细地址不能为空");
        } else if (contactsAddress.length() > 50) {
            ToastHelper.getInstance().showShortToast("详细地址不能大于50个字符");
        } else {
            // Fixed staff code sent with both the add and the update request.
            String staffCode = "000000";
            // The user cannot cancel the HUD; it stays until a presenter callback dismisses it.
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在保存..")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.0f)
                    .show();
            // Edit path: initListeners built addressData, so the form values are copied into it
            // before the update request, which uses the id taken from the intent.
            if ("编辑地址".equalsIgnoreCase(title)) {
                addressData.setName(name);
                addressData.setPhone(contactsPhone);
                addressData.setAddress(contactsAddress);
                addressData.setRegionName(contactsProvince);
                addressData.setIsDefault(isDefault);
                mPresenter.updateAddress(contactsAddress, contactsPhone, token, name, staffCode, contactsProvince, addressId, isDefault);
            } else {
                // Add path: the local copy is built only when none exists yet. The add request
                // takes the raw form values, not this object.
                if (addressData == null) {
                    addressData = new AddressListData.Datasitems();
                    addressData.setStaffCode(staffCode);
                    addressData.setRegionName(contactsProvince);
                    addressData.setPhone(contactsPhone);
                    addressData.setIsDefault(isDefault);
                    addressData.setName(name);
                    addressData.setAddress(contactsAddress);
                }
                mPresenter.addAddress(contactsAddress, contactsPhone, token, name, staffCode, contactsProvince, isDefault);
            }
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // These locals shadow the fields region and isDefault. The fields are written only at
        // this.region and this.isDefault below and in the switch listener.
        String name = "";
        String phone = "";
        String regionName = "";
        String address = "";
        int isDefault = 0;
        String staffcode = "";
        String region = "";

        // Each extra is read only when present, so missing ones keep the empty-string or zero
        // defaults above.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            toolbar_title.setText(title);
        }
        if (getIntent().hasExtra("isCurChoose")) {
            isCurChoose = getIntent().getBooleanExtra("isCurChoose", false);
        }
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().hasExtra("regionName")) {
            regionName = getIntent().getStringExtra("regionName");
        }
        if (getIntent().hasExtra("address")) {
            address = getIntent().getStringExtra("address");
        }
        if (getIntent().hasExtra("isDefault")) {
            isDefault = getIntent().getIntExtra("isDefault", 0);
        }
        if (getIntent().hasExtra("staffCode")) {
            staffcode = getIntent().getStringExtra("staffCode");
        }
        if (getIntent().hasExtra("region")) {
            region = getIntent().getStringExtra("region");
        }
        if (getIntent().hasExtra("id")) {
            addressId = getIntent().getStringExtra("id");
        }

        // Prefill runs only for the edit title. It requires an id extra that parses as a long,
        // because Long.valueOf throws NumberFormatException for an empty or non-numeric id.
        if (!TextUtils.isEmpty(title) && "编辑地址".equalsIgnoreCase(title)) {
            addressData = new AddressListData.Datasitems();
            addressData.setAddress(address);
            addressData.setAddressID(Long.valueOf(addressId));
            addressData.setName(name);
            addressData.setIsDefault(isDefault);
            addressData.setPhone(phone);
            addressData.setRegion(region);
            addressData.setRegionName(regionName);
            addressData.setStaffCode(staffcode);
            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(address);
            // The region name, not the region extra, goes into the field that save validates and
            // sends.
            this.region = regionName;
            contactProvinceTv.setText(regionName);
            // The toolbar close slot becomes a delete action that opens the confirmation dialog
            // for this address.
            toolbar_close_layout.setVisibility(View.VISIBLE);
            toolbar_close_tv.setText("删除");
            toolbar_close_tv.setTextColor(Color.parseColor("#fbb114"));
            toolbar_close_layout.setOnClickListener(view -> {
                showDeleteDialog(addressData);
            });
            // The switch listener is attached only after this block, so setChecked here does not
            // fire it. That is why the field is set directly.
            this.isDefault = isDefault;
            if (isDefault == 0) {
                rbDefault.setChecked(false);
            } else {
                rbDefault.setChecked(true);
            }
        }

        // After prefill, this keeps the field isDefault that save sends in step: 1 when checked, 0
        // otherwise.
        rbDefault.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                this.isDefault = 1;
            else
                this.isDefault = 0;
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the view tree already exists when the base
        // class's onCreate runs.
        setContentView(R.layout.act_add_address);
        super.onCreate(savedInstanceState);
        /*透明状态栏*/
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the same TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected AddressPresenter createPresenter() {
        // Receives this activity, which implements AddAddressView and holds the result callbacks
        // below.
        return new AddressPresenter(this);
    }


    @Override
    public void onAddAddress(AddAddressResultEntity addressResultEntity) {
        // Each callback dismisses the HUD first, because the user cannot cancel it.
        if (progressHud != null) {
            progressHud.dismiss();
        }
        // A null result counts as a network failure. A failed result only shows its message and
        // leaves the form open for another try.
        if (addressResultEntity != null) {
            if (addressResultEntity.isSuccess()) {
                // On success, a ChooseState carrying isCurChoose is posted to subscribers, and
                // then the screen closes.
                ChooseState chooseState = new ChooseState();
                chooseState.setCurChoose(isCurChoose);
                EventBus.getDefault().post(chooseState);
                if (addressResultEntity.getErrorMessage() != null) {
                    ToastHelper.getInstance().showShortToast("" + addressResultEntity.getErrorMessage());
                }
                finish();
            } else {
                if (addressResultEntity.getErrorMessage() != null) {
                    ToastHelper.getInstance().showShortToast("" + addressResultEntity.getErrorMessage());
                }
            }
        } else {
            ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onUpdateAddress(AddAddressResultEntity addressResultEntity) {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        if (addressResultEntity == null) {
            ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
        } else {
            if (addressResultEntity.isSuccess()) {
                // When addressData is missing, the callback returns before setResult and finish,
                // so the screen stays open.
                if (addressData == null) {
                    return;
                }
                // The id in the result replaces addressData's id before the object goes back as
                // JSON with result code 2004.
                addressData.setAddressID(addressResultEntity.getDatas().getId());
                Intent intent = new Intent();
                intent.putExtra("addressJson", JsonUtils.toJson(addressData));
                setResult(RESULT_CODE_ADD_ADDRESS, intent);
                ToastHelper.getInstance().showShortToast("新增收货地址成功");
                // This event carries a default ChooseState, without isCurChoose.
                EventBus.getDefault().post(new ChooseState());
                finish();
            } else {
                if (addressResultEntity.getErrorMessage() != null) {
                    ToastHelper.getInstance().showShortToast("" + addressResultEntity.getErrorMessage());
                }
            }
        }
    }

    @Override
    public void onDeleteAddress(AddAddressResultEntity addressResultEntity) {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        if (addressResultEntity == null) {
            ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
        } else {
            if (addressResultEntity.isSuccess()) {
                // After a successful delete, subscribers are notified and the screen closes.
                EventBus.getDefault().post(new ChooseState());
                if (addressResultEntity.getErrorMessage() != null) {
                    ToastHelper.getInstance().showShortToast("" + addressResultEntity.getErrorMessage());
                }
                finish();
            } else {
                if (addressResultEntity.getErrorMessage() != null) {
                    ToastHelper.getInstance().showShortToast("" + addressResultEntity.getErrorMessage());
                }
            }
        }
    }

    /**
     * Like onNetworkError and onTimeout below, this only dismisses any HUD and shows a fixed
     * failure message; the form stays open.
     */
    @Override
    public void showLoading() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        ToastHelper.getInstance().showShortToast("网络不好，保存失败");
    }

    @Override
    public void onNetworkError() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        ToastHelper.getInstance().showShortToast("网络异常，删除地址失败");
    }

    @Override
    public void onTimeout() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        ToastHelper.getInstance().showShortToast("网络异常，修改地址失败");
    }

    @Override
    public void onProvinceSelected(ProvinceDialog provinceDialog) {
        // Stores the picked region in the field that save validates, and shows it in the row.
        region = provinceDialog.getRegionText();
        contactProvinceTv.setText(provinceDialog.getRegionText());
    }


    public void showDeleteDialog(AddressListData.Datasitems datasitems) {
        // A new dialog is built on every call, unlike the province dialog, which is reused.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.del_address_dialog, null);
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        root.findViewById(R.id.btuDelAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the confirmation dialog first, then shows the deleting HUD, which stays
                // until a presenter callback dismisses it.
                DialogUtils.dismissDialog(dialog);
                progressHud = KProgressHUD.create(AddAddressActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("正在删除地址")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.0f)
                        .show();
                String token = "";
                if (UserSession.getInstance().getUserEntity() != null) {
                    if (UserSession.getInstance().getUserEntity().getValueObject() != null) {
                        token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
                    }
                }
                // The address id is passed as text, and the token is empty when no user is signed
                // in.
                mPresenter.queryAddress(token, datasitems.getAddressID() + "");
            }
        });
        dialog.setContentView(root);

        // Tapping outside the dialog dismisses it without deleting.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Same bottom, full-width placement as the province dialog.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = getResources().getDisplayMetrics().widthPixels;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        p.alpha = 9.0f;
        dialogWindow.setAttributes(p);
        DialogUtils.showDialog(dialog, this);
    }
}
