/*
 * Shows an invoice request form where the user chooses a personal or company title and fills in
 * the title, tax code, e-mail and mobile, then either submits the request through the presenter or
 * hands the values back to the calling activity. Starting values come from intent extras and the
 * session's bound mobile number, and a list of saved titles loaded through the presenter arrives
 * in showInvoiceList and is filtered by the current title type. The fields invoiceType,
 * invoiceTitleType and selectedInvoice are the shared state: click handlers and list callbacks
 * change them, then refreshInvoiceViews redraws visibility and input text from them. btuConfirm
 * validates the input and, depending on comeFrom, either calls addInvoice and waits for
 * showMakeInvoice or onRequestError, or finishes with result code 2000.
 */
package com.daltavio.appMarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.InvoiceView;
import com.daltavio.appMarket.holder.BooleanFlagHolder;
import com.daltavio.appMarket.presenter.InvoicePresenter;
import com.daltavio.appMarket.ui.widget.InvoiceListPopWindow;
import com.daltavio.appMarket.ui.widget.NoteDialog;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.box.MakeBoxInvoiceParam;
import com.daltavio.base.entity.box.MakeBoxInvoiceResultBean;
import com.daltavio.base.entity.mine.InvoiceListResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.ui.widget.FlowRadioGroup;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.DialogUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own InvoiceView, receiving list and submit results, and as the ItemOnClickListener
 * of the saved-title popup, receiving the chosen row through onIndexChanged.
 */
public class InvoiceActivity extends BaseActivity<InvoiceView, InvoicePresenter> implements InvoiceView, ItemOnClickListener {

    /**
     * The extra keys below are used both to read the starting values in initListeners and to write
     * the result intent in btuConfirm, so a caller can pass a returned result straight back in to
     * reopen the form prefilled.
     */
    public static final String KEY_MOBILE = "MOBILE";
    public static final String KEY_COME_FROM = "COME_FROM";
    public static final String KEY_ORDER_ID = "ORDER_ID";
    private static final String ORDER_CODE_PATTERN = "^[0-9a-zA-Z]{1,30}$";
    public static final String COME_FROM_DEFAULT = "fzs";
    public static final String COME_FROM_BOX = "box";
    /**
     * USER_TYPE_* and TITLE_TYPE_* hold the same values, "1" and "2", and the code mixes them when
     * setting and comparing invoiceTitleType.
     */
    public static final String USER_TYPE_PERSONAL = "1";
    public static final String USER_TYPE_COMPANY = "2";
    public static final String INVOICE_TYPE_NONE = "0";
    public static final String TITLE_TYPE_PERSONAL = "1";
    public static final String TITLE_TYPE_COMPANY = "2";
    public static final String INVOICE_TYPE = "INVOICE_TYPE";
    public static final String INVOICE_TITLE_TYPE = "INVOICE_TITLE_TYPE";
    public static final String INVOICE_TITLE = "INVOICE_TITLE";
    public static final String NOR_CODE = "NOR_CODE";
    public static final String EMAIL = "EMAIL";

    @BindView(R.id.rb_elctronic_invoice)
    RadioButton rbElectronicInvoice;//电子发票

    @BindView(R.id.rb_person_invoice)
    RadioButton rbPersonInvoice;//个人发票

    @BindView(R.id.rb_comp_invoice)
    RadioButton rbCompInvoice;//企业发票

    @BindView(R.id.invoice_title_layout)
    AutoRelativeLayout invoice_title_layout;

    @BindView(R.id.rg_invoice_title)
    FlowRadioGroup rgInvoiceTitle;//发票抬头根布局

    @BindView(R.id.iv_more_company)
    ImageView IvMoreCompany;

    @BindView(R.id.btu_confirm)
    Button btuConfirm;

    @BindView(R.id.tv_invoice)
    TextView tvInvoice;

    @BindView(R.id.et_personal_invoice_title)
    EditText etPersonalInvoiceTitle;//个人发票抬头

    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;//企业发票抬头

    @BindView(R.id.invoice_code_layout)
    AutoRelativeLayout invoiceCodeLayout;//企业发票添加纳税号部分

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;//发票标题

    @BindView(R.id.et_invoice_code)
    EditText etInvoiceCode;

    @BindView(R.id.iv_note)
    ImageView ivNote;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;//电子邮箱地址

    @BindView(R.id.et_invoice_mobile)
    EditText etInvoiceMobile;//手机号

    @BindView(R.id.all_layout)
    AutoRelativeLayout all_layout;

    /**
     * Only "1" and "2" count as issuing an invoice; any other value makes refreshInvoiceViews hide
     * the whole form and btuConfirm skip validation. Only "2" shows and requires the e-mail and
     * mobile fields.
     */
    private String invoiceType = "2";//发票类型，2电子发票
    private String invoiceTitleType = "1";//发票抬头类型1个人，2企业
    private String invoiceTitle = "";//发票抬头
    private String taxCode = "";//纳税人识别号或者统一社会信用码，企业必填
    private String email = "";//电子邮箱
    private String mobile = "";//手机号
    private String orderId = "";//订单ID
    private ACProgressFlower loadingDialog;

    /**
     * Blank ten-field entry; refreshInvoiceViews copies this object's name, tax code, e-mail and
     * phone into the inputs, so whatever is selected here is what the form displays.
     */
    private InvoiceListResultBean.Data selectedInvoice = new InvoiceListResultBean.Data("", "", "", "",
                                                                                        "", "", "", "", "", "");
    private String comeFrom = COME_FROM_DEFAULT;
    /**
     * Unfiltered saved-title list from the last successful load; filterInvoiceList picks the
     * personal or company rows from it on each call.
     */
    private List<InvoiceListResultBean.Data> invoiceList = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_invoice);
        // Keeps the soft keyboard hidden when the screen opens and pans the window instead of
        // resizing it when the keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    protected void loadData() {
        // The list returned for this request is consumed by showInvoiceList.
        mPresenter.getInvoiceList("", 0, 100);
    }

    @Override
    protected void initViews() {
        // The session's bound number becomes the default mobile; a non-empty KEY_MOBILE extra read
        // in initListeners replaces it.
        String userBindMobile = UserSession.getInstance().getUserBindMobile();
        if (!TextUtils.isEmpty(userBindMobile)) {
            mobile = userBindMobile;
            selectedInvoice.setPhone(mobile);
        }
    }

    @Override
    protected void initListeners() {
        //标题栏控件
        toolbarTitle.setText("开具发票");

        // INVOICE_TYPE is taken as given, even when empty, while mobile, comeFrom and orderId
        // below are replaced only by non-empty extras.
        if ((getIntent() != null) && getIntent().hasExtra(INVOICE_TYPE)) {
            invoiceType = getIntent().getStringExtra(INVOICE_TYPE);

        }

        if ((getIntent() != null) && getIntent().hasExtra(EMAIL)) {
            email = getIntent().getStringExtra(EMAIL);
        }

        if ((getIntent() != null) && getIntent().hasExtra(KEY_MOBILE) && (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_MOBILE)))) {
            mobile = getIntent().getStringExtra(KEY_MOBILE);
        }

        if ((getIntent() != null) && getIntent().hasExtra(KEY_COME_FROM) && (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_COME_FROM)))) {
            comeFrom = getIntent().getStringExtra(KEY_COME_FROM);
        }

        if ((getIntent() != null) && getIntent().hasExtra(KEY_ORDER_ID) && (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_ORDER_ID)))) {
            orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        }

        if (getIntent() != null) {
            // getStringExtra returns null for a missing key, so these three may be null until they
            // are defaulted further down.
            invoiceTitleType = getIntent().getStringExtra(INVOICE_TITLE_TYPE);
            invoiceTitle = getIntent().getStringExtra(INVOICE_TITLE);
            taxCode = getIntent().getStringExtra(NOR_CODE);
        }

        rgInvoiceTitle.setVisibility(View.VISIBLE);
        invoiceCodeLayout.setVisibility(View.GONE);
        etInvoiceEmail.setVisibility(View.GONE);
        etInvoiceMobile.setVisibility(View.GONE);
        ivNote.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);

        if (COME_FROM_BOX.equals(comeFrom)) {
            this.btuConfirm.setText("确认申请");
        } else {
            this.btuConfirm.setText("确定");
        }

        rbElectronicInvoice.setChecked(true);
        IvMoreCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputAndShowPopWindow(view);
            }
        });

        // The defaults must be applied before the switch, since a switch on a null String throws
        // NullPointerException.
        if (invoiceTitleType == null) {
            invoiceTitleType = USER_TYPE_PERSONAL;
        }

        if (invoiceTitle == null) {
            invoiceTitle = "";
        }

        if (taxCode == null) {
            taxCode = "";
        }

        // Only "1" and "2" prefill selectedInvoice and the inputs; for any other title type
        // selectedInvoice stays blank and neither the personal nor the company branch of
        // refreshInvoiceViews runs.
        switch (invoiceTitleType) {
            case TITLE_TYPE_PERSONAL: //个人
                selectedInvoice.setInvoiceUserName(invoiceTitle);
                selectedInvoice.setInvoiceUserType(invoiceTitleType);
                selectedInvoice.setInvoiceType(invoiceType);
                selectedInvoice.setMailAddr(email);
                selectedInvoice.setPhone(mobile);
                rbPersonInvoice.setChecked(true);
                rbPersonInvoice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                etPersonalInvoiceTitle.setText(invoiceTitle);
                etPersonalInvoiceTitle.setVisibility(View.VISIBLE);
                etInvoiceTitle.setVisibility(View.GONE);
                etInvoiceEmail.setText(email);
                etInvoiceMobile.setText(mobile);
                break;
            case TITLE_TYPE_COMPANY: //企业
                selectedInvoice.setInvoiceUserName(invoiceTitle);
                selectedInvoice.setInvoiceUserType(invoiceTitleType);
                selectedInvoice.setInvoiceType(invoiceType);
                selectedInvoice.setMailAddr(email);
                selectedInvoice.setPhone(mobile);
                selectedInvoice.setTaxCode(taxCode);
                rbCompInvoice.setChecked(true);
                rbCompInvoice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                etInvoiceTitle.setText(invoiceTitle);
                etPersonalInvoiceTitle.setVisibility(View.GONE);
                etInvoiceTitle.setVisibility(View.VISIBLE);
                etInvoiceEmail.setText(email);
                etInvoiceMobile.setText(mobile);
                etInvoiceCode.setText(taxCode);
                break;
            default:
                break;
        }

        refreshInvoiceViews();
    }

    /**
     * Rewrites every input from selectedInvoice, so text the user typed but that is not in
     * selectedInvoice is replaced each time this runs. For example, with invoiceType "0"
     * everything including tvInvoice is hidden; with "2" and title type "2" the tax-code block,
     * note icon, tips, e-mail and mobile are all shown.
     */
    private void refreshInvoiceViews() {
        if (!invoiceType.equalsIgnoreCase("1") && !invoiceType.equalsIgnoreCase("2")) {
            rgInvoiceTitle.setVisibility(View.GONE);
            invoiceCodeLayout.setVisibility(View.GONE);
            etInvoiceEmail.setVisibility(View.GONE);
            etInvoiceMobile.setVisibility(View.GONE);
            ivNote.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            tvInvoice.setVisibility(View.GONE);
        } else {
            if (TITLE_TYPE_PERSONAL.equals(invoiceTitleType)) {
                //个人
                rgInvoiceTitle.setVisibility(View.VISIBLE);
                invoiceCodeLayout.setVisibility(View.GONE);
                ivNote.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                etPersonalInvoiceTitle.setVisibility(View.VISIBLE);
                etInvoiceTitle.setVisibility(View.GONE);
                etPersonalInvoiceTitle.setText(selectedInvoice.getInvoiceUserName());
                etInvoiceEmail.setText(selectedInvoice.getMailAddr());
                etInvoiceMobile.setText(selectedInvoice.getPhone());
            } else if (TITLE_TYPE_COMPANY.equals(invoiceTitleType)) {
                rgInvoiceTitle.setVisibility(View.VISIBLE);
                invoiceCodeLayout.setVisibility(View.VISIBLE);
                ivNote.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                etInvoiceTitle.setText(selectedInvoice.getInvoiceUserName());
                etPersonalInvoiceTitle.setVisibility(View.GONE);
                etInvoiceTitle.setVisibility(View.VISIBLE);
                etInvoiceCode.setText(selectedInvoice.getTaxCode());
                etInvoiceEmail.setText(selectedInvoice.getMailAddr());
                etInvoiceMobile.setText(selectedInvoice.getPhone());
            }

            // The paper type "1" keeps the title inputs but hides e-mail and mobile, and
            // btuConfirm does not check those fields for it.
            if (invoiceType.equals("2")) {
                etInvoiceEmail.setVisibility(View.VISIBLE);
                etInvoiceMobile.setVisibility(View.VISIBLE);
            } else {
                etInvoiceEmail.setVisibility(View.GONE);
                etInvoiceMobile.setVisibility(View.GONE);
            }
            tvInvoice.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R.id.rb_elctronic_invoice)
    public void electronicInvoiceItemClick() {
        invoiceType = "2";
        invoiceTitleType = USER_TYPE_PERSONAL;

        rbPersonInvoice.setChecked(true);
        refreshInvoiceViews();
    }


    @OnClick(R.id.rb_person_invoice)
    public void personInvoiceItemClick() {
        // invoiceTitleType must be set before filterInvoiceList is called, because the filter
        // reads it to decide between personal and company rows.
        invoiceTitleType = USER_TYPE_PERSONAL;

        rbPersonInvoice.setChecked(true);
        etPersonalInvoiceTitle.setVisibility(View.VISIBLE);
        etInvoiceTitle.setVisibility(View.GONE);

        // The first saved entry of this type becomes the selection, and the more button appears
        // only when at least two exist, e.g. three company rows show it and one hides it. With
        // none, a blank entry clears the inputs.
        if (filterInvoiceList().size() > 0) {
            selectedInvoice = filterInvoiceList().get(0);
            if (filterInvoiceList().size() == 1) {
                IvMoreCompany.setVisibility(View.GONE);
            } else {
                IvMoreCompany.setVisibility(View.VISIBLE);
            }
        } else {
            IvMoreCompany.setVisibility(View.GONE);
            selectedInvoice = new InvoiceListResultBean.Data("", "", "", "", "", "", "", "", "", "");
        }

        refreshInvoiceViews();
    }

    @OnClick(R.id.rb_comp_invoice)
    public void compInvoiceItemClick() {
        // Same flow as personInvoiceItemClick, with the filter now returning company rows.
        invoiceTitleType = USER_TYPE_COMPANY;

        etPersonalInvoiceTitle.setVisibility(View.GONE);
        etInvoiceTitle.setVisibility(View.VISIBLE);
        rbCompInvoice.setChecked(true);
        if (filterInvoiceList().size() > 0) {
            selectedInvoice = filterInvoiceList().get(0);
            if (filterInvoiceList().size() == 1) {
                IvMoreCompany.setVisibility(View.GONE);
            } else {
                IvMoreCompany.setVisibility(View.VISIBLE);
            }
        } else {
            IvMoreCompany.setVisibility(View.GONE);
            selectedInvoice = new InvoiceListResultBean.Data("", "", "", "", "", "", "", "", "", "");
        }

        refreshInvoiceViews();
    }

    @OnClick(R.id.btu_confirm)
    public void btuConfirm() {
        // Any type other than "1" or "2" skips all checks and sends the literal no-invoice title.
        if ((!invoiceType.equals("1")) && (!invoiceType.equals("2"))) {//不开发票
            invoiceTitle = "不开发票";
        } else {
            // Values are read from the inputs here, so edits the user made override what was
            // prefilled; the tax code is read even for a personal title and is dropped later.
            taxCode = etInvoiceCode.getText().toString();
            email = etInvoiceEmail.getText().toString();
            mobile = etInvoiceMobile.getText().toString();

            if (TITLE_TYPE_PERSONAL.equals(invoiceTitleType)) {
                invoiceTitle = etPersonalInvoiceTitle.getText().toString();//抬头
            } else if (TITLE_TYPE_COMPANY.equals(invoiceTitleType)) {
                invoiceTitle = etInvoiceTitle.getText().toString();//抬头

                // The blank check trims, but the pattern check does not, so " 9131ABC" passes the
                // first test and fails the second. The pattern accepts 1 to 30 ASCII letters and
                // digits, so "91310000MA1FL0" passes and "ABC-123" fails.
                if (TextUtils.isEmpty(taxCode.trim())) {//纳税号
                    ToastHelper.getInstance().showShortToast("请输入纳税人识别号或者统一社会信用码！");
                    return;
                }
                if (!taxCode.matches(ORDER_CODE_PATTERN)) {//纳税号
                    ToastHelper.getInstance().showShortToast("纳税人识别号不符合规范，请重新填写");
                    return;
                }
            }

            // E-mail and a non-blank title are required only for electronic invoices; a paper
            // invoice ("1") is accepted with an empty title.
            if (invoiceType.equals("2")) {//电子发票
                if (TextUtils.isEmpty(email)) {//判断邮箱为空吗
                    ToastHelper.getInstance().showShortToast("请输入电子邮箱");
                    return;
                }
                if (!email
                        .matches("^[a-z0-9A-Z]+[-a-z0-9A-Z._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$")) {
                    ToastHelper.getInstance().showShortToast("请输入正确的电子邮箱");
                    return;
                }

                if ((TextUtils.isEmpty(invoiceTitle.trim()))) {//判断抬头为空吗
                    ToastHelper.getInstance().showShortToast("请输入发票抬头！");
                    return;
                }

            }
        }

        // For the box flow the request is submitted here and the screen stays open until
        // showMakeInvoice or onRequestError arrives; a personal title sends a null tax code.
        if (COME_FROM_BOX.equals(comeFrom)) {
            showLoading();
            if (TITLE_TYPE_PERSONAL.equals(invoiceTitleType)) {
                MakeBoxInvoiceParam paramSec = new MakeBoxInvoiceParam(email, invoiceTitle,
                                                                        invoiceTitleType, invoiceType, mobile, orderId, null, UserSession.getInstance().getOperUserId());
                mPresenter.addInvoice(paramSec);
            } else {
                MakeBoxInvoiceParam param = new MakeBoxInvoiceParam(email, invoiceTitle,
                                                                     invoiceTitleType, invoiceType, mobile, orderId, taxCode, UserSession.getInstance().getOperUserId());
                mPresenter.addInvoice(param);
            }
        } else {
            // Otherwise nothing is sent; the values go back to the caller through the result
            // intent, with the tax code emptied for a personal title.
            if (TITLE_TYPE_PERSONAL.equals(invoiceTitleType)) {
                taxCode = "";
            }
            Intent intent = new Intent();
            intent.putExtra(INVOICE_TYPE, invoiceType);
            LogUtils.log("devuser2:" + invoiceTitleType);
            intent.putExtra(INVOICE_TITLE_TYPE, invoiceTitleType);
            intent.putExtra(INVOICE_TITLE, invoiceTitle);
            intent.putExtra(NOR_CODE, taxCode);
            intent.putExtra(EMAIL, email);
            intent.putExtra(KEY_MOBILE, mobile);
            setResult(2000, intent);
            finish();
        }
    }


    @Override
    public void onIndexChanged(int position) {
        // The position indexes the filtered list for the current title type, the same list the
        // popup was built from, as long as invoiceTitleType has not changed in between.
        selectedInvoice = filterInvoiceList().get(position);
        applyInvoiceData(selectedInvoice);
    }

    @Override
    public void showInvoiceList(InvoiceListResultBean result) {
        // On a failed load the previous list, initially empty, is kept and the visibility logic
        // below still runs on it.
        if (result.getSuccess()) {
            invoiceList.clear();
            invoiceList.addAll(result.getDatas());
        }

        if (filterInvoiceList().size() > 0) {
            if (filterInvoiceList().size() == 1) {
                IvMoreCompany.setVisibility(View.GONE);
            } else {
                IvMoreCompany.setVisibility(View.VISIBLE);
            }
            // A saved entry is auto-selected only while the current selection has no name, so a
            // title passed in through the intent is not overwritten by the first saved one.
            if (TextUtils.isEmpty(selectedInvoice.getInvoiceUserName())) {
                selectedInvoice = filterInvoiceList().get(0);
                applyInvoiceData(selectedInvoice);
            }

        } else {
            IvMoreCompany.setVisibility(View.GONE);
            // With no saved entries of this title type, the mobile field shows the passed number,
            // or the bound number when none was passed.
            etInvoiceMobile.setText(mobile);//直接显示绑定的号码
        }
    }

    /**
     * Saved entries use "personal" and "company" while the form uses "1" and "2"; "personal" or
     * "1" map to personal and every other value maps to company. Picking a saved entry also
     * switches the form to electronic.
     */
    private void applyInvoiceData(InvoiceListResultBean.Data data) {
        invoiceTitleType = data.getInvoiceUserType();
        if ("personal".equals(data.getInvoiceUserType()) || USER_TYPE_PERSONAL.equals(data.getInvoiceUserType())) {
            invoiceTitleType = USER_TYPE_PERSONAL;
        } else {
            invoiceTitleType = USER_TYPE_COMPANY;
        }

        invoiceType = "2";

        refreshInvoiceViews();
    }

    /**
     * When the keyboard is active it is hidden first and the popup is posted 200 ms later, so the
     * popup is placed after the keyboard has gone; otherwise message 1 is sent at once.
     */
    public void hideInputAndShowPopWindow(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            popHandler.sendEmptyMessageDelayed(1, 200);
        } else {
            popHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Builds a new list on each call, so callers that call it several times walk invoiceList again
     * each time. Any title type other than "1" selects company rows.
     */
    private List<InvoiceListResultBean.Data> filterInvoiceList() {
        List<InvoiceListResultBean.Data> fileterList = new ArrayList<>();
        for (InvoiceListResultBean.Data data : invoiceList) {
            if (TITLE_TYPE_PERSONAL.equals(invoiceTitleType)) {
                if ("personal".equals(data.getInvoiceUserType())) {
                    fileterList.add(data);
                }
            } else {
                if ("company".equals(data.getInvoiceUserType())) {
                    fileterList.add(data);
                }
            }
        }

        return fileterList;
    }

    /**
     * Handles only message 1, which builds a popup of the filtered titles that reports the chosen
     * row back to onIndexChanged.
     */
    private Handler popHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {  //软键盘隐藏下次再显示pop,  如果软键盘没有显示，直接显示popWindow
                InvoiceListPopWindow popWindow = new InvoiceListPopWindow(getApplicationContext(),
                                                                          filterInvoiceList(), InvoiceActivity.this);
                int[] windowPos = popWindow.calculatePopWindowPos(invoice_title_layout, all_layout,
                                                                  InvoiceActivity.this);

                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                // Below Android N the popup drops down under the title row; from N on it is placed
                // at the computed position, moved 20 pixels up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    popWindow.showAsDropDown(invoice_title_layout);
                } else {
                    popWindow.showAtLocation(invoice_title_layout, Gravity.NO_GRAVITY,
                                             windowPos[0], windowPos[1] - 20);
                }
            }
        }
    };

    @OnClick(R.id.iv_note)
    public void openNote() {
        // The note icon is visible only for company titles, so this dialog opens only in that
        // mode.
        DialogUtils.showDialog(new NoteDialog(this), this);
    }

    @Override
    public void onApiError(ResponseException ex) {
        // Only hides the more button, so no saved-title popup can be opened after an API error;
        // the inputs keep their current values.
        IvMoreCompany.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(ResponseException ex) {
        // Closes the progress dialog opened by btuConfirm, then shows the error text or a generic
        // failure message when there is none.
        dismissLoading();
        if ((ex != null) && (!TextUtils.isEmpty(ex.getMessage())))
            ToastHelper.getInstance().showShortToast(ex.getMessage());
        else
            ToastHelper.getInstance().showShortToast("开票失败");
    }

    @Override
    public void showMakeInvoice(MakeBoxInvoiceResultBean result) {
        dismissLoading();

        // On success a BooleanFlagHolder(true) is posted on the default EventBus before the screen
        // closes; on failure the screen stays open so the user can correct the input and submit
        // again.
        if (result.getSuccess()) {
            ToastHelper.getInstance().showShortToast("开票成功");
            EventBus.getDefault().post(new BooleanFlagHolder(true));
            finish();
        } else {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastHelper.getInstance().showShortToast(result.getMessage());
            } else {
                ToastHelper.getInstance().showShortToast("开票失败");
            }
        }
    }

    private void dismissLoading() {
        // Relies on showLoading having created loadingDialog before any submit result arrives.
        loadingDialog.dismiss();
    }

    private void showLoading() {
        // The dialog is built once, on first use, and reused by every later submit.
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45)).petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在请求..").fadeColor(Color.DKGRAY).build();
        }
        loadingDialog.show();
    }
}
