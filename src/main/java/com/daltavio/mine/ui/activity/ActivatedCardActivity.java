/*
 * Lets the user redeem an activation code for an electronic card, with an optional captcha row.
 * Edits to the code field and the captcha field enable or disable the activate button. A tap on
 * the button checks field lengths, shows a spinner and hands the code, captcha key and captcha
 * text to the presenter. The presenter answers through onReceiveCard: on error it shows the
 * description and reloads the captcha, revealing the captcha row for error code "105"; on success
 * it posts an event, clears both fields and shows a bottom dialog that leads to the card detail
 * screen. loadCaptcha, activated and onReceiveCard share captchaKey, so each image reload changes
 * the key the next request sends.
 */
package com.daltavio.mine.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.MyCardPackage;
import com.daltavio.base.entity.mine.ReceiveCardResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.response.ResultTypeEntity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.ReceiveCardPresenter;
import com.daltavio.mine.view.ReceiveCardView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:激活电子卡页面
 */

public class ActivatedCardActivity extends BaseActivity<ReceiveCardView, ReceiveCardPresenter> implements ReceiveCardView {
    @BindView(R2.id.toolbar_title_tv) TextView toolbar_title;
    @BindView(R2.id.ivActivatedVerificationCode) ImageView ivActivatedVerificationCode;
    @BindView(R2.id.tvActivatedWarn) TextView tvActivatedWarn;
    @BindView(R2.id.etActivatedCode) EditText etActivatedCode;
    @BindView(R2.id.etActivatedVerificationCode) EditText etActivatedVerificationCode;
    @BindView(R2.id.btuActivated) Button btuActivated;
    @BindView(R2.id.tvActivatedVerificationCode) TextView tvActivatedVerificationCode;
    @BindView(R2.id.lineActivatedVerification) View lineActivatedVerification;
    @BindView(R2.id.ivDelActivatedCode) ImageView ivDelActivatedCode;
    /**
     * Views inside the success dialog, looked up only when the dialog is built and reused for as
     * long as dialog stays non-null.
     */
    private TextView dialogTitleView;
    private ImageButton dialogCloseButton;
    private Button dialogToUseButton;
    private Dialog dialog;
    /**
     * Timestamp that loadCaptcha appends to the captcha URL and that activated sends with the
     * request, so the server can match the typed text to the image shown; it is blanked before
     * sending while the captcha row is hidden.
     */
    private String captchaKey;
    /**
     * Spinner for the request in flight, created in activated and dismissed by whichever of
     * onReceiveCard or showLoading the presenter calls.
     */
    private KProgressHUD progressHud;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so whatever the base class does during
        // onCreate already sees the inflated layout.
        setContentView(R.layout.act_activated_card_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListeners() {
        // Besides the listeners, this hook sets the title, loads a first captcha image and hides
        // the captcha row.
        toolbar_title.setText(getString(R.string.MineFragment_activatedCard));
        loadCaptcha();

        etActivatedCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit hides a warning left from an earlier attempt.
                if (tvActivatedWarn.getVisibility() == View.VISIBLE) {
                    tvActivatedWarn.setVisibility(View.GONE);
                }

                // Button rule: while the captcha row is hidden only the code needs text; once it
                // is shown, both fields do. For example, with the row shown, code "ABC123" and an
                // empty captcha, the button stays disabled and gray.
                if (etActivatedVerificationCode.getVisibility() == View.GONE) {
                    if (etActivatedCode.getText().length() > 0 ) {
                        btuActivated.setEnabled(true);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btuActivated.setEnabled(false);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                } else {
                    if (etActivatedCode.getText().length() > 0 && etActivatedVerificationCode.getText().length() > 0) {
                        btuActivated.setEnabled(true);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btuActivated.setEnabled(false);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                }
                // The clear icon shows only while the code field has text, and tapping it empties
                // the field through delActivatedCode.
                if (etActivatedCode.getText().length() > 0) {
                    ivDelActivatedCode.setVisibility(View.VISIBLE);
                } else {
                    ivDelActivatedCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etActivatedVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the code field's rule so the button tracks whichever field changed; this
                // field has no clear icon.
                if (tvActivatedWarn.getVisibility() == View.VISIBLE) {
                    tvActivatedWarn.setVisibility(View.GONE);
                }

                if (etActivatedVerificationCode.getVisibility() == View.GONE) {
                    if (etActivatedCode.getText().length() > 0) {
                        btuActivated.setEnabled(true);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btuActivated.setEnabled(false);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                } else {
                    if (etActivatedCode.getText().length() > 0 && etActivatedVerificationCode.getText().length() > 0) {
                        btuActivated.setEnabled(true);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btuActivated.setEnabled(false);
                        btuActivated.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The captcha row starts hidden and is shown only after the server returns error code
        // "105".
        setVerificationVisible(false);
    }

    @Override
    protected ReceiveCardPresenter createPresenter() {
        return new ReceiveCardPresenter(this);
    }

    @Override
    public void onReceiveCard(ReceiveCardResultEntity entity) {


        // The spinner is dismissed before the null check, so it also goes away when no entity
        // comes back.
        if (progressHud != null) {
            progressHud.dismiss();
        }

        if (entity == null) {
            return;
        }
        if ("ERROR".equalsIgnoreCase(entity.getResult())) {
            // Showing the row also reloads the captcha and recomputes the button with the stricter
            // two-field rule.
            if ("105".equalsIgnoreCase(entity.getErrorCode())) {
                setVerificationVisible(true);
            }
            // A null description is shown as empty text rather than passing null.
            setWarnText(entity.getResultDesc() == null ? "" : entity.getResultDesc());
            // Any error brings a new key and image, so the next attempt pairs the new key with
            // text typed from the new picture.
            loadCaptcha();// 错误刷新验证码
        } else if ("SUCCESS".equalsIgnoreCase(entity.getResult())) {
            tvActivatedWarn.setVisibility(View.GONE);
            showSuccessDialog(entity);

            // Posts the plain string "usesuccess" on the default EventBus for any subscriber that
            // listens for that value.
            EventBus.getDefault().post("usesuccess");
            // Clearing the fields runs their watchers, which disable the button and hide the clear
            // icon for the next code.
            if (etActivatedVerificationCode != null) {
                etActivatedVerificationCode.setText("");
            }
            if (etActivatedCode != null) {
                etActivatedCode.setText("");
            }
        }
    }

    /**
     * Part of the view contract. Here it ends the spinner and shows a network-failure warning.
     */
    @Override
    public void showLoading() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        setWarnText("网络异常，请稍后重试");
    }

    private void loadCaptcha() {
        // Each call makes a new key, so a reload changes both the image URL and the key the next
        // activation sends.
        captchaKey = DateUtils.getTimeStamp();
        String codeKey = ApiUrls.getCaptcahUrl() + captchaKey;
        LogUtils.log("codeKey:" + codeKey);
        // The failure image serves as both placeholder and error image, so an empty or failed load
        // never leaves a blank slot.
        Glide.with(this)
                .load(codeKey)
                .centerCrop()
                .placeholder(R.mipmap.code_network_failed)
                .error(R.mipmap.code_network_failed)
                .into(ivActivatedVerificationCode);
    }

    @OnClick(R2.id.ivDelActivatedCode)
    public void delActivatedCode() {
        etActivatedCode.setText("");
    }

    /**
     * Tapping the captcha image loads a fresh one under a new key.
     */
    @OnClick(R2.id.ivActivatedVerificationCode)
    public void refreshCodePic() {
        loadCaptcha();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.cardActivationBackClick);
        finish();
    }

    @OnClick(R2.id.btuActivated)
    public void activated() {
        MobclickAgent.onEvent(this, StatEventKeys.cardActivationActivationClick);
        // Checks run in order, and the first failure shows its warning and sends nothing. A code
        // shorter than 6 characters, such as "12345", stops here.
        if (etActivatedCode.length() < 6) {
            setWarnText("请输入正确的激活码");
            return;
        }

        // The captcha is checked only while its row is visible: it must be non-empty, then at
        // least 4 characters long.
        if (etActivatedVerificationCode.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etActivatedVerificationCode.getText())) {
                setWarnText("请输入验证码");
                return;
            } else if (etActivatedVerificationCode.getText().length() < 4) {
                setWarnText("请输入正确的验证码");
                return;
            }
        }
        ResultTypeEntity resultType = new ResultTypeEntity();
        resultType.setResultType("1");
        // Spinner is not cancellable and has no dim, so the user waits for the presenter's
        // callback to dismiss it.
        progressHud = KProgressHUD.create(ActivatedCardActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在激活电子卡..")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.0f)
                .show();
        // With no captcha row, the request carries an empty key instead of the timestamp from the
        // last image load.
        if (etActivatedVerificationCode.getVisibility() == View.GONE) {
            captchaKey = "";
        }
        mPresenter.receiveCard(etActivatedCode.getText().toString(), captchaKey, etActivatedVerificationCode.getText().toString());
    }

    /**
     * Every warning makes the label visible; the text watchers hide it again on the next edit.
     */
    private void setWarnText(String text) {
        tvActivatedWarn.setText(text);
        tvActivatedWarn.setVisibility(View.VISIBLE);
    }

    /**
     * The four captcha views always change together.
     */
    private void setVerificationVisible(boolean isVisible) {
        if (isVisible) {
            lineActivatedVerification.setVisibility(View.VISIBLE);
            tvActivatedVerificationCode.setVisibility(View.VISIBLE);
            etActivatedVerificationCode.setVisibility(View.VISIBLE);
            ivActivatedVerificationCode.setVisibility(View.VISIBLE);
            // Showing the row tightens the button rule, so the button state is recomputed at once
            // rather than waiting for an edit.
            if (etActivatedCode.getText().length() > 0 && etActivatedVerificationCode.getText().length() > 0) {
                btuActivated.setEnabled(true);
                btuActivated.setBackgroundResource(R.drawable.selector_corner_green_button);
            } else {
                btuActivated.setEnabled(false);
                btuActivated.setBackgroundResource(R.drawable.selector_corner_gray_button);
            }
            loadCaptcha();
        } else {
            lineActivatedVerification.setVisibility(View.GONE);
            tvActivatedVerificationCode.setVisibility(View.GONE);
            etActivatedVerificationCode.setVisibility(View.GONE);
            ivActivatedVerificationCode.setVisibility(View.GONE);
        }
    }

    /**
     * Page start and resume here pair with page end and pause in onPause, so analytics time only
     * the visible period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ActivatedCardActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActivatedCardActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * @功能简述: 展示激活成功对话框
     */
    private void showSuccessDialog(ReceiveCardResultEntity entity) {

        // The layout is inflated on every call but installed only when a new dialog is built; a
        // reused dialog keeps its first view and cached children.
        View view = LayoutInflater.from(this).inflate(R.layout.activated_card_suc_dialog, null);
        // The dialog is built once and reused until the close button sets it back to null, so the
        // next success builds a fresh one.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialogStyle);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            AutoUtils.auto(view);
            dialogCloseButton = (ImageButton) view.findViewById(R.id.btuCloseSucDialog);
            dialogToUseButton = (Button) view.findViewById(R.id.btuCardSucToUseDialog);
            dialogTitleView = (TextView) view.findViewById(R.id.tvSucDialogTitle);
        }

        ReceiveCardResultEntity.DatasBean datas = entity.getDatas();
        // Without card data the method returns before show, so no dialog appears even though
        // activation succeeded.
        if (datas == null) {
            return;
        }
        String cardName = datas.getCardName();

        dialogTitleView.setText(cardName);

        // Listeners are set again on each call so they capture this call's card data.
        dialogCloseButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, StatEventKeys.cardActivationCloseClick);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });

        // Copies the response's card fields into a MyCardPackage, opens the detail screen with it
        // and the "notUsed" title, then dismisses the dialog and finishes, so going back skips
        // this screen.
        dialogToUseButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, StatEventKeys.cardActivationShowDetailClick);
            MyCardPackage myCardPackage = new MyCardPackage();
            myCardPackage.setTypeCode(datas.getTypeCode());
            myCardPackage.setTypeName(datas.getTypeName());
            myCardPackage.setCardCode(datas.getCardCode());
            myCardPackage.setCardName(cardName);
            myCardPackage.setUseState(datas.getUseState());
            myCardPackage.setReceiveDesc(datas.getReceiveDesc());
            myCardPackage.setUseDesc(datas.getUseDesc());
            myCardPackage.setCardNo(datas.getCardNo());
            myCardPackage.setCardPassword(datas.getCardPassword());
            myCardPackage.setReceiveTime(datas.getReceiveTime());
            myCardPackage.setUseTime(datas.getUseTime());
            myCardPackage.setExpiryDate(datas.getExpiryDate());
            myCardPackage.setEffectiveDate(datas.getEffectiveDate());
            myCardPackage.setIsNew(datas.getIsNew());
            myCardPackage.setExpiryDate(datas.getExpiryDate());
            myCardPackage.setExchangeMode(datas.getExchangeMode());
            myCardPackage.setLogoUrl(datas.getLogoUrl());
            myCardPackage.setBannerUrl(datas.getBannerUrl());
            myCardPackage.setProTypeCode(datas.getProTypeCode());
            myCardPackage.setAccountErrorTips(datas.getAccountErrorTips());
            myCardPackage.setAccountRule(datas.getAccountRule());
            myCardPackage.setAccountTips(datas.getAccountTips());
            myCardPackage.setUseType(datas.getUseType());

            Intent intent = new Intent(this, MyCardDetailActivity.class);
            intent.putExtra("myCardPackage", myCardPackage);
            intent.putExtra("myCardPackageTitle", "notUsed");
            startActivity(intent);
            dialog.dismiss();
            finish();
        });

        // The dialog sits at the bottom of the screen at full width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.alpha = 9.0f;
        window.setAttributes(wl);

        dialog.show();
    }
}
