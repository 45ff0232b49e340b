/*
 * The presenter is asked for the pay methods this order allows. Only rows for the four codes
 * handled here are shown, and the first is preselected. The repay button sends the order number
 * with the chosen method and its sub method. A successful answer becomes pay data that PayManager
 * pays with. The outcome comes back later on the EventBus as a WXPayResultEvent or
 * AliPayResultEvent, which calls the RepayCallback on success and closes the dialog either way.
 * One overlay serves the loading, empty and network error states.
 */
package com.daltavio.base.ui.fragement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cmbapi.CMBApiFactory;
import com.daltavio.base.BaseV4DialogFragment;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.AliPayResultEvent;
import com.daltavio.base.entity.base.WXPayResultEvent;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.base.PayMethodsResultEntity;
import com.daltavio.base.entity.base.RepayOrderParamEntity;
import com.daltavio.base.erp.PayMethodsView;
import com.daltavio.base.pay.CommPayParamEntity;
import com.daltavio.base.pay.PayDataProcess;
import com.daltavio.base.pay.PayResult;
import com.daltavio.base.presenter.PayMethodsPresenter;
import com.daltavio.base.utils.PayManager;
import com.daltavio.base.utils.ToastHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重新支付: pays an unpaid order again. Shows the order's amount and the pay methods the server
 * offers for it (WeChat, Alipay, CMB, ABC), submits the chosen one and hands the answer to
 * PayManager; stays open until the pay result comes back.
 */
public class RepayDialogFragment extends BaseV4DialogFragment<PayMethodsView, PayMethodsPresenter> implements PayMethodsView {

    private static final String ORDER_NO = "orderNo";
    private static final String TOTAL_PRICE = "totalPrice";
    /**
     * Optional, and set only by the three-argument newInstance; otherwise the callback receives
     * null as the channel.
     */
    private static final String REPAY_CHANNEL = "repayChannel";

    /**
     * Told when the repay is paid (the pay SDK's result): the order number, the price shown and
     * the channel the dialog was opened with.
     */
    public interface RepayCallback {
        void onRepaySuccess(String orderNo, String payPrice, String payMethod);
    }

    View vProgressAndEmpty;
    View vProgress;
    View vError;
    ImageView iv_progress_warning;
    TextView tv_empty;
    TextView tv_extra_tips;
    TextView tv_check_network;
    Button btnRetry;
    TextView tvTotalPrice;
    View rlWxpay;
    View rlAlipay;
    View payLine;
    RadioButton rbWxpay;
    RadioButton rbAlipay;
    Button btnRepayOrder;
    RadioButton rbCmbpay;
    AutoRelativeLayout rlCmbpay;
    TextView tvCMBPayDescribe;
    AutoRelativeLayout rlAbcPay;
    RadioButton rbAbcPay;
    TextView tvABCPayDescribe;

    private Unbinder unbinder;
    private String orderNo;
    /**
     * Null until select runs, and repay refuses to submit while it is empty.
     */
    private String payMethodCode;
    /**
     * Read from the chosen radio button's tag. onPayMethodsResult sets that tag to the first sub
     * method's id, or to the method code when there is no sub method.
     */
    private String payMethodSubCode;
    /**
     * Optional; without one, a paid result only closes the dialog.
     */
    private RepayCallback repayCallback;

    public static RepayDialogFragment newInstance(String orderNo, String totalPrice) {
        return withArguments(new RepayDialogFragment(), orderNo, totalPrice);
    }

    /**
     * Builds the two-argument instance first, so its arguments Bundle exists before the channel is
     * put into it.
     */
    public static RepayDialogFragment newInstance(String orderNo, String totalPrice, String repayChannel) {
        RepayDialogFragment fragment = newInstance(orderNo, totalPrice);
        fragment.getArguments().putString(REPAY_CHANNEL, repayChannel);
        return fragment;
    }

    public void setRepayOrderSuccessCallBack(RepayCallback repayCallback) {
        this.repayCallback = repayCallback;
    }

    /**
     * Generic so the subclass factory can use the same argument keys and still get its own type
     * back.
     */
    static <T extends RepayDialogFragment> T withArguments(T fragment, String orderNo, String totalPrice) {
        Bundle args = new Bundle();
        args.putString(ORDER_NO, orderNo);
        args.putString(TOTAL_PRICE, totalPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so the pay result events arrive for as long as
        // the fragment exists, not only while its view does.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResult(WXPayResultEvent event) {
        // Any result other than 0 counts as not paid, and the dialog closes either way.
        onPayResult(event.getResult() == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResult(AliPayResultEvent event) {
        // Counts as paid only when the parsed result status equals "9000"; every other status just
        // closes the dialog.
        onPayResult(TextUtils.equals(new PayResult(event.getResult()).getResultStatus(), "9000"));
    }

    /**
     * The callback runs only for a paid result and receives the order number plus the price and
     * channel read from the arguments. dismissAllowingStateLoss lets the dialog close even when
     * the result arrives after the host has saved its state.
     */
    private void onPayResult(boolean paid) {
        if (paid && repayCallback != null) {
            repayCallback.onRepaySuccess(orderNo, getArguments().getString(TOTAL_PRICE), getArguments().getString(REPAY_CHANNEL));
        }
        dismissAllowingStateLoss();
    }

    @Override
    protected PayMethodsPresenter createPresenter() {
        return new PayMethodsPresenter(getContext());
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.dialog_fragment_repay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initVariables() {
        if (getArguments() != null) {
            // Without arguments, orderNo stays null and the price text keeps the layout's value.
            orderNo = getArguments().getString(ORDER_NO);
            tvTotalPrice.setText("￥" + getArguments().getString(TOTAL_PRICE));
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Each row click goes through select with that row's method code, so tapping anywhere in a
        // row picks it.
        rlWxpay.setOnClickListener(v -> select(rbWxpay, "WXPAY"));
        rlAlipay.setOnClickListener(v -> select(rbAlipay, "ALIPAY"));
        rlCmbpay.setOnClickListener(v -> select(rbCmbpay, "CMBPAY"));
        rlAbcPay.setOnClickListener(v -> select(rbAbcPay, "ABCPAY"));
        btnRepayOrder.setOnClickListener(v -> repay());
    }

    @Override
    protected void loadData() {
        showProgressView();
        mPresenter.getPayMethods(orderNo);
    }

    /**
     * Goes back to the loading state and requests the pay methods again.
     */
    void retryBtn() {
        loadData();
    }

    /**
     * All four buttons are set here, so only the given one ends up checked. The sub code comes
     * from the tag onPayMethodsResult stored, and choosing any method enables the repay button.
     */
    private void select(RadioButton radioButton, String methodCode) {
        rbWxpay.setChecked(radioButton == rbWxpay);
        rbAlipay.setChecked(radioButton == rbAlipay);
        rbCmbpay.setChecked(radioButton == rbCmbpay);
        rbAbcPay.setChecked(radioButton == rbAbcPay);
        payMethodCode = methodCode;
        payMethodSubCode = (String) radioButton.getTag();
        btnRepayOrder.setEnabled(true);
    }

    private void repay() {
        // Empty only before select has run.
        if (TextUtils.isEmpty(payMethodCode)) {
            ToastHelper.getInstance().showShortToast("请选择支付方式");
            return;
        }
        RepayOrderParamEntity param = new RepayOrderParamEntity();
        param.setOrderNo(orderNo);
        // PayInfo is an inner class, so it is created through the param instance.
        RepayOrderParamEntity.PayInfo payInfo = param.new PayInfo();
        payInfo.setPayMethodCode(payMethodCode);
        payInfo.setPayMethodSubCode(payMethodSubCode);
        param.setPay(payInfo);
        // Disabled while the request is in flight; both submit callbacks enable it again.
        btnRepayOrder.setEnabled(false);
        mPresenter.submitRepayOrder(param);
    }

    @Override
    public void onPayMethodsResult(PayMethodsResultEntity result) {
        // Every row is hidden first, so a method missing from this reply stays hidden even if an
        // earlier reply showed it.
        rlWxpay.setVisibility(View.GONE);
        rlAlipay.setVisibility(View.GONE);
        payLine.setVisibility(View.GONE);
        rlCmbpay.setVisibility(View.GONE);
        rlAbcPay.setVisibility(View.GONE);
        RadioButton first = null;
        String firstCode = null;
        if (result != null && result.getDatas() != null) {
            for (PayMethodsResultEntity.DatasBean method : result.getDatas()) {
                String code = method.getPaymentMethodId();
                // Only the first sub method is used. Its remark becomes the CMBPAY or ABCPAY
                // description, and its id becomes the button's tag.
                PayMethodsResultEntity.DatasBean.PaySubMethodListBean sub = method.getPaySubMethodList() == null
                        || method.getPaySubMethodList().isEmpty() ? null : method.getPaySubMethodList().get(0);
                RadioButton radioButton;
                if ("WXPAY".equals(code)) {
                    rlWxpay.setVisibility(View.VISIBLE);
                    radioButton = rbWxpay;
                } else if ("ALIPAY".equals(code)) {
                    rlAlipay.setVisibility(View.VISIBLE);
                    radioButton = rbAlipay;
                } else if ("CMBPAY".equals(code)) {
                    rlCmbpay.setVisibility(View.VISIBLE);
                    tvCMBPayDescribe.setText(sub == null ? "" : sub.getRemark());
                    radioButton = rbCmbpay;
                } else if ("ABCPAY".equals(code)) {
                    rlAbcPay.setVisibility(View.VISIBLE);
                    tvABCPayDescribe.setText(sub == null ? "" : sub.getRemark());
                    radioButton = rbAbcPay;
                } else {
                    // Unknown codes get no row and can never be preselected.
                    continue;
                }
                // For example, an ALIPAY entry with no sub methods gets the tag "ALIPAY", while a
                // CMBPAY entry whose first sub method has id S gets S.
                radioButton.setTag(sub == null ? code : sub.getPaymentSubMethodId());
                // The first known method in the server's order is preselected. For [XPAY, ALIPAY,
                // WXPAY] that is the Alipay row.
                if (first == null) {
                    first = radioButton;
                    firstCode = code;
                }
            }
        }
        // The divider shows only when both the WXPAY and ALIPAY rows are visible.
        payLine.setVisibility(rlWxpay.getVisibility() == View.VISIBLE && rlAlipay.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // With no known method the overlay shows the empty state, which has no retry button.
        if (first == null) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        select(first, firstCode);
    }

    @Override
    public void onPayMethodsFailed() {
        showNetworkError();
    }

    @Override
    public void onSubmitOrderResult(SubmitOrderResultEntity result) {
        // Enabled again before the result is checked, so the user can try again after any answer.
        btnRepayOrder.setEnabled(true);
        if (result != null && result.isSuccess() && result.getDatas() != null) {
            // Built with the host activity's class name. If makePayData returns null, nothing
            // further happens.
            CommPayParamEntity commPayParamEntity = PayDataProcess.INSTANCE.makePayData(result.getDatas(), getActivity().getClass().getName());
            if (commPayParamEntity != null) {
                // A CMB API object is created from the pay data's appid and handed to PayManager
                // along with the data.
                PayManager.getInstance().pay2(getActivity(), commPayParamEntity,
                        CMBApiFactory.createCMBAPI(getActivity(), commPayParamEntity.getAppid()));
            }
        } else if (result != null && !TextUtils.isEmpty(result.getErrorMessage())) {
            ToastHelper.getInstance().showShortToast(result.getErrorMessage());
        } else {
            ToastHelper.getInstance().showShortToast("提交订单失败，请稍后重试！");
        }
    }

    @Override
    public void onSubmitRepayOrderFailed() {
        btnRepayOrder.setEnabled(true);
        ToastHelper.getInstance().showShortToast("提交订单失败，请稍后重试！");
    }

    /**
     * The overlay covers the rows while loading, and hideEmptyView removes it once a known method
     * arrives.
     */
    private void showProgressView() {
        vProgressAndEmpty.setVisibility(View.VISIBLE);
        vProgress.setVisibility(View.VISIBLE);
        vError.setVisibility(View.GONE);
    }

    /**
     * No retry button, because the request succeeded but returned nothing usable.
     */
    private void showEmptyView() {
        vProgressAndEmpty.setVisibility(View.VISIBLE);
        vProgress.setVisibility(View.GONE);
        vError.setVisibility(View.VISIBLE);
        tv_empty.setText("暂无可用的支付方式");
        tv_extra_tips.setVisibility(View.GONE);
        tv_check_network.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
    }

    private void showNetworkError() {
        vProgressAndEmpty.setVisibility(View.VISIBLE);
        vProgress.setVisibility(View.GONE);
        vError.setVisibility(View.VISIBLE);
        // Unlike the empty state, this one also shows the explanation text, the check-network hint
        // and the retry button.
        iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
        tv_empty.setText(getString(R.string.app_network_exception));
        tv_extra_tips.setVisibility(View.VISIBLE);
        tv_extra_tips.setText(getString(R.string.app_network_exception_description));
        tv_check_network.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        vProgressAndEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
