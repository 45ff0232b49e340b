/*
 * Shows one card from the user's card package and lets the user redeem it, driving everything from
 * the shared `cardPackage` and `customer` fields. `initViews` takes the card from the intent or
 * starts a query by card code. `onDataLoaded` and `onLoadError` route presenter results by action
 * constant into `refreshCardView`, the empty and error overlays, or the bottom `cardDialog`.
 * `gotoUse` and the dialog buttons send `customer` (card number plus contact phone or account) to
 * `bindCardPackage`, with a captcha timestamp and code when required. `dialogType` and
 * `needBindMobile` carry state from showing a dialog to handling its button click. `onResume`
 * re-resolves the contact number so a number bound elsewhere is picked up on return.
 */
package com.daltavio.mine.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.mine.CardPackageCustomer;
import com.daltavio.base.entity.mine.MyCardPackage;
import com.daltavio.base.entity.mine.MyCardPackageResult;
import com.daltavio.base.entity.mine.MyCardResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.ContactsUtil;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.presenter.CardBindPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen showing one card-package entry and letting the user redeem it. The card comes either as a
 * serialized MyCardPackage extra or is fetched by card code through CardBindPresenter. Results
 * return through onDataLoaded and onLoadError, keyed by the presenter's action constants.
 */
public class MyCardDetailActivity extends BaseActivity<IHttpCallBack, CardBindPresenter> implements IHttpCallBack, View.OnClickListener {
    /**
     * Intent extra key for a serialized `MyCardPackage`. When present, `initViews` takes the card
     * from it and no query is made.
     */
    public static final String EXTRA_MY_CARD_PACKAGE = "myCardPackage";

    public static final String EXTRA_MY_CARD_PACKAGE_TITLE = "myCardPackageTitle";

    /**
     * Intent extra key for a card code. It is used to query the card only when no `MyCardPackage`
     * extra is supplied.
     */
    public static final String EXTRA_CARD_CODE = "cardCode";

    /**
     * Banner image, loaded by Glide with a centre crop and rounded corners in `refreshCardView`.
     */
    @BindView(R.id.cardImage)
    AutoImage cardImage;

    /**
     * Divider above the captcha row. It is shown together with `rvAuthCode` only for non-phone
     * cards whose `needAutoCode` flag is set.
     */
    @BindView(R.id.tvAuthLine)
    View vAuthLine;
    /**
     * Typed captcha text, sent with `captchaTimestamp` when the card needs a captcha.
     */
    @BindView(R.id.etAuthCode)
    EditText etAuthCode;
    /**
     * Captcha row container, hidden at the start of every `refreshCardView` and re-shown only in
     * the account branch.
     */
    @BindView(R.id.rvAuthCode)
    AutoRelativeLayout rvAuthCode;
    /**
     * Captcha image. `loadAuthCode` loads into this view, and tapping it loads a fresh one.
     */
    @BindView(R.id.ivAuthCode)
    ImageView ivAuthCode;
    /**
     * Main action button. `refreshCardView` sets its label, enabled state and visibility from
     * `useType`, and a click runs `gotoUse`.
     */
    @BindView(R.id.btu_gotoUse)
    TextView btn_gotoUse;
    @BindView(R.id.tv_Instructions)
    TextView tv_Instructions;
    @BindView(R.id.tv_validDate)
    TextView tv_validDate;
    /**
     * Shows the card name; `refreshCardView` sets it as the screen title.
     */
    @BindView(R.id.tv_Cardname)
    TextView toolbar_title;
    @BindView(R.id.tv_getSource)
    TextView tv_getSource;
    /**
     * Loading spinner inside the `vProgressAndEmpty` overlay.
     */
    @BindView(R.id.vProgress)
    View vProgress;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;


    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Overlay holding both the spinner and the error/empty panel. Hiding it with `hideEmptyView`
     * reveals the card content.
     */
    @BindView(R.id.vProgressAndEmpty)
    View vProgressAndEmpty;
    @BindView(R.id.vError)
    View vError;


    /**
     * For phone cards, shows where the card will be delivered or was delivered, with the number
     * highlighted.
     */
    @BindView(R.id.tvValidPhone)
    TextView tvUserCode;
    /**
     * Account input for non-phone cards. Its text becomes the contact phone sent by `gotoUse`.
     */
    @BindView(R.id.etUseNum)
    EditText etUserCode;
    /**
     * Status line under the button: the pending-activation notice or the use time plus delivery
     * state.
     */
    @BindView(R.id.tvCardUseTip)
    TextView tvCardUseTip;




    /**
     * Request body for redemption, holding the card number and a contact phone or account. It is
     * created in `initViews` and refilled by `refreshCardView`, `onResume`, `gotoUse` and the
     * other-user dialog.
     */
    private CardPackageCustomer customer;
    /**
     * Card currently shown. It stays null until the intent extra is read or a query returns.
     * `refreshCardView`, `gotoUse` and the dialogs read it without a null check, so they run only
     * after it is set.
     */
    private MyCardPackage cardPackage;
    /**
     * Created on the first `showLoading` and reused for every later request.
     */
    private ACProgressFlower progressDialog;
    /**
     * Built on the first `showCardDialog`. The view fields that follow are cached from that first
     * inflated layout.
     */
    private Dialog cardDialog;
    /**
     * Set back to null whenever it is closed, so the next `showOtherUserDialog` builds a new one.
     */
    private Dialog otherUserDialog;
    private AutoLinearLayout layoutUsed;
    private AutoLinearLayout layoutNotUsed;
    private AutoLinearLayout layoutOkCancel;
    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView tvDialogPhone;
    private TextView tvRechargePhone;
    private TextView tvRechargeTime;
    private TextView tvRechargeStatus;
    private Button btnCancel;
    private Button btnOk;
    private Button btnSingle;
    /**
     * When true at a single-button click, closes the other-user dialog and greys out the main
     * button. `gotoUse` resets it to false.
     */
    private boolean needRefreshUse = false;
    /**
     * Set in `initViews` when the intent card's `proTypeCode` equals "account", ignoring case. A
     * queried card never sets it. When true it blocks the bound-mobile fallback in
     * `refreshCardView` and skips the whole refresh in `onResume`.
     */
    private boolean isAccountMode = false;
    private ImageButton btnCloseSuccessDialog;

    private EditText etOtherUseNum;
    private EditText etOtherVerifyCode;
    /**
     * Copied from the card in `refreshCardView`. An exact match on "phone" selects the
     * phone-number branch.
     */
    private String proTypeCode = "";
    private View lineOtherVerify;
    private TextView tvOtherDialogTitle, tvOtherWarn;
    private ImageButton ibOtherContact, ibCloseOtherDialog;
    private Button btnOtherToUse;
    private ImageView ivDelOtherNum;
    private ImageView ivOtherVerifyCode;
    /**
     * Account prompt taken from the card. It is used as the input hint and as the toast when
     * `gotoUse` finds the account field empty.
     */
    private String accountTips = "";
    private String accountErrorTips = "";
    private String accountRule = "";

    /**
     * Card code from the intent. An empty value means `initViews` starts no query.
     */
    private String cardCode = "";
    /**
     * Rewritten by every `loadAuthCode`. Each redeem request sends the current value, so it
     * matches the captcha image that was loaded last.
     */
    private String captchaTimestamp;

    /**
     * Dialog kinds passed to `showCardDialog`. `updateDialogByType` switches on them to lay out
     * the dialog, and `onClick` uses them to pick an analytics event.
     */
    private final int TYPE_CONFIRM = 1001;
    private final int TYPE_USE_SUCCESS = 1002;
    private final int TYPE_USE_FAIL = 1003;
    private final int TYPE_BIND_MOBILE = 1004;
    private final int TYPE_USED_DETAIL = 1005;
    private final int TYPE_NET_FAIL = 1006;
    /**
     * Type of the dialog shown last, read in `onClick` to choose which event to log.
     */
    private int dialogType;
    /**
     * Set when the bind-mobile dialog is laid out. The next single-button click opens
     * `BindMobileActivity` and clears it; nothing else clears it.
     */
    private boolean needBindMobile = false;
    /**
     * Plain string event posted on the default EventBus after a successful redemption.
     */
    public static final String EVENT_USE_SUCCESS = "usesuccess";

    /**
     * Routes presenter results by action. For a redeem (`ACTION_ADD_CARD`), success re-queries the
     * card and posts `EVENT_USE_SUCCESS`. Error codes "105" and "106" switch on the captcha and
     * redraw. Any other result shows the failure dialog. For a query (`ACTION_QUERY_CARD`), the
     * matching or preferred card replaces `cardPackage` and is redrawn, or the empty view is
     * shown.
     */
    @Override
    public void onDataLoaded(Object result, int action) {
        // Logs the whole result as JSON before any branch.
        LogUtils.d("MyCardResult onSuccess:" + JsonUtils.toJson(result));
        if (CardBindPresenter.ACTION_ADD_CARD == action) {
            dismissLoading();
            // A null redeem result only hides the loading dialog and shows nothing else.
            if (result == null) {
                return;
            }
            MyCardResult cardResult = (MyCardResult) result;
            // The result string must equal "SUCCESS" exactly; any other casing falls through to
            // the error-code checks.
            if ("SUCCESS".equals(cardResult.getResult())) {
                showProgressView();
                // Re-queries by the current card's code, with an empty second argument, so the
                // redrawn card carries its new use state. This is the same call `initViews` makes.
                mPresenter.queryCardPackage(cardPackage.getCardCode(), "");
                EventBus.getDefault().post(EVENT_USE_SUCCESS);

            } else if ("105".equalsIgnoreCase(cardResult.getErrorCode())) {
                cardPackage.setNeedAutoCode(true);
                refreshCardView();
                ToastHelper.getInstance().showLongToast("兑换失败，请稍后重试");
            } else if ("106".equalsIgnoreCase(cardResult.getErrorCode())) {
                cardPackage.setNeedAutoCode(true);
                refreshCardView();
                ToastHelper.getInstance().showLongToast("兑换失败，请稍后重试");
            } else {
                cardPackage.setNeedAutoCode(false);
                showCardDialog(TYPE_USE_FAIL);
            }
        } else if (CardBindPresenter.ACTION_QUERY_CARD == action) {
            MyCardPackageResult cardPackageResult = (MyCardPackageResult) result;
            // Fallback value: if the current card has a number and no returned item matches it,
            // this empty package is stored and drawn.
            MyCardPackage currentCardPackage = new MyCardPackage();
            if (cardPackageResult != null && "SUCCESS".equals(cardPackageResult.getResult())
                    && cardPackageResult.getDatas() != null && cardPackageResult.getDatas().size() > 0) {


                // A card that already has a number keeps its identity across re-queries. Without
                // one, `pickCardPackage` chooses by use-state priority.
                if (cardPackage != null && !TextUtils.isEmpty(cardPackage.getCardNo())) {
                    for (MyCardPackage item : cardPackageResult.getDatas()) {
                        if (cardPackage.getCardNo().equals(item.getCardNo())) {
                            currentCardPackage = item;
                            break;
                        }
                    }
                } else {
                    currentCardPackage = pickCardPackage(cardPackageResult.getDatas());
                }
                hideEmptyView();
                // The card is replaced before `refreshCardView`, which reads only this field.
                cardPackage = currentCardPackage;
                refreshCardView();
            } else {
                // A null result, a non-"SUCCESS" result, or an empty or null list all show the "no
                // records" view.
                showEmptyView();
            }
        }
    }

    /**
     * `errorState` carries the same action constants as `onDataLoaded`. A failed redeem closes
     * loading and shows the network-failure dialog. A failed query shows the network error panel.
     */
    @Override
    public void onLoadError(Throwable e, int errorState) {
        if (CardBindPresenter.ACTION_ADD_CARD == errorState) {
            dismissLoading();
            showCardDialog(TYPE_NET_FAIL);
        } else if (CardBindPresenter.ACTION_QUERY_CARD == errorState) {
            showNetworkError();
        }
    }


    /**
     * Reads the intent and decides how the card arrives. `customer` is created first so both paths
     * can fill it. With a card extra, its number and account tips are copied and the empty overlay
     * is hidden. With only a card code, the progress view is shown and a query is sent. With
     * neither, nothing is drawn or requested.
     */
    @Override
    protected void initViews() {

        customer = new CardPackageCustomer();

        Intent data = getIntent();
        if (data != null) {
            if (data.getExtras() != null) {
                if (data.getExtras().containsKey(EXTRA_MY_CARD_PACKAGE)) {
                    cardPackage = (MyCardPackage) data.getSerializableExtra(EXTRA_MY_CARD_PACKAGE);
                    // The cast value is dereferenced directly, so the extra must hold a
                    // `MyCardPackage`.
                    customer.setCardNo(cardPackage.getCardNo());
                    accountTips = cardPackage.getAccountTips();
                    accountErrorTips = cardPackage.getAccountErrorTips();
                    if (cardPackage.getAccountRule() != null) {
                        accountRule = cardPackage.getAccountRule();
                    }
                }
                if (data.getExtras().containsKey(EXTRA_CARD_CODE)) {
                    cardCode = data.getStringExtra(EXTRA_CARD_CODE);
                }
            }

        }

        if (cardPackage != null) {
            // Account mode is decided only here, from the intent card, before `onResume` first
            // reads it.
            if ("account".equalsIgnoreCase(cardPackage.getProTypeCode())) {
                isAccountMode = true;
            }
            hideEmptyView();
        } else {
            // Only a non-empty card code starts a query; `TextUtils.isEmpty` treats null and ""
            // alike.
            if (!TextUtils.isEmpty(cardCode)) {
                showProgressView();
                mPresenter.queryCardPackage(cardCode, "");
            }
        }

    }


    @Override
    protected void initListeners() {
        // Only the intent path can draw here. A queried card is drawn when onDataLoaded receives
        // it.
        if (cardPackage != null) {
            refreshCardView();
        }
    }

    /**
     * Draws the current card and sets how it can be used. Common fields are set first, and the
     * captcha row is hidden by default. Exchange mode "SW" blocks redemption. Otherwise the card's
     * number and tips are copied into state, and the "phone" or account branch sets the button and
     * texts from `useType`: "-1" pending, "0" unused, "1" used, "3" hidden. Any other `useType`
     * leaves those views as they were.
     */
    private void refreshCardView() {
        // Logs the card being drawn as JSON.
        LogUtils.d("wing_log", "resetView" + JsonUtils.toJson(cardPackage));
        LogUtils.d("wing_log", "resetView" + JsonUtils.toJson(cardPackage));
        toolbar_title.setText(cardPackage.getCardName());

        Glide.with(this)
                .load(cardPackage.getBannerUrl())
                .bitmapTransform(new CenterCrop(this), new RoundedBitmapTransformation(this, 10))
                .placeholder(R.drawable.default_image_gray_corner_bg)
                .error(R.drawable.default_image_gray_corner_bg)
                .into(cardImage);

        tv_getSource.setText(cardPackage.getReceiveDesc());
        // Effective and expiry values are joined with a plain hyphen, with no formatting.
        tv_validDate.setText(cardPackage.getEffectiveDate() + "-" + cardPackage.getExpiryDate());
        String useDesc = "";
        if (!TextUtils.isEmpty(cardPackage.getUseDesc())) {
            // Turns each literal backslash-n pair in the text into a real line break. An empty or
            // null description shows as blank.
            useDesc = cardPackage.getUseDesc().replace("\\n", "\n");
        }

        tv_Instructions.setText(useDesc);
        // Hidden first so that only the account branch, with `needAutoCode` set, shows the captcha
        // again.
        rvAuthCode.setVisibility(View.GONE);
        vAuthLine.setVisibility(View.GONE);
        // "SW" is compared ignoring case. The button and status tip are hidden, and `tvUserCode`
        // shows a not-supported message instead.
        if ("SW".equalsIgnoreCase(cardPackage.getExchangeMode())) {
            btn_gotoUse.setVisibility(View.GONE);
            tvCardUseTip.setVisibility(View.GONE);
            tvUserCode.setVisibility(View.VISIBLE);
            tvUserCode.setText("暂不支持该类型，敬请期待");
            etUserCode.setVisibility(View.GONE);
        } else {
            // Re-copied on every draw, so a card that arrives from a query overrides values taken
            // from the intent.
            customer.setCardNo(cardPackage.getCardNo());
            accountTips = cardPackage.getAccountTips();
            accountErrorTips = cardPackage.getAccountErrorTips();
            if (cardPackage.getAccountRule() != null) {
                accountRule = cardPackage.getAccountRule();
            }
            proTypeCode = cardPackage.getProTypeCode();

            // Exact, case-sensitive match; any other `proTypeCode`, including null, takes the
            // account branch.
            if ("phone".equals(proTypeCode)) {
                String number = null;
                // Resolves the contact number. The staff code is used if it is non-blank after
                // trimming, though the untrimmed value is stored.
                FZSUserEntity fzsUserEntity = UserSession.getInstance().getUserEntity();
                if (fzsUserEntity != null &&
                        fzsUserEntity.getValueObject() != null &&
                        fzsUserEntity.getValueObject().getUserInfo() != null &&
                        fzsUserEntity.getValueObject().getUserInfo().getUser() != null &&
                        fzsUserEntity.getValueObject().getUserInfo().getUser().getStaffCode() != null &&
                        StringUtils.isNotEmpty(fzsUserEntity.getValueObject().getUserInfo().getUser().getStaffCode().trim())) {
                    number = fzsUserEntity.getValueObject().getUserInfo().getUser().getStaffCode();
                    customer.setContactPhone(number);

                }

                // Falls back to the bound mobile only when no staff code was found and the screen
                // is not in account mode. Otherwise `customer` keeps any earlier contact phone.
                if (TextUtils.isEmpty(number)) {
                    if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getUserBindMobile() != null && !isAccountMode) {
                        customer.setContactPhone(UserSession.getInstance().getUserEntity().getUserBindMobile());
                    }
                }

                // Pending card: the button is shown but disabled, and the tip names the effective
                // date.
                if ("-1".equalsIgnoreCase(cardPackage.getUseType())) {
                    btn_gotoUse.setVisibility(View.VISIBLE);
                    btn_gotoUse.setText("待生效");
                    btn_gotoUse.setEnabled(false);
                    tvCardUseTip.setVisibility(View.VISIBLE);
                    tvUserCode.setVisibility(View.GONE);
                    etUserCode.setVisibility(View.GONE);
                    tvCardUseTip.setText("该卡将在" +cardPackage.getEffectiveDate()+ " 生效，请生效后使用");
                } else {
                    // Unused card: the button is enabled and `tvUserCode` shows where the card
                    // will go, while the status tip keeps its space but is invisible.
                    if ("0".equals(cardPackage.getUseType())) {//0未使用，1已使用
                        btn_gotoUse.setEnabled(true);
                        etUserCode.setVisibility(View.GONE);
                        tvUserCode.setVisibility(View.VISIBLE);
                        tvCardUseTip.setVisibility(View.INVISIBLE);
                        btn_gotoUse.setVisibility(View.VISIBLE);
                        // The contact number decides the button. With a number it redeems
                        // directly; without one the label asks to bind, and gotoUse opens the binding dialog.
                        if (customer != null && StringUtils.isNotEmpty(customer.getContactPhone())) {
                            btn_gotoUse.setText(getString(R.string.cardPackage_UseImmediate));
                            // Exchange mode "ZC", ignoring case. Highlighting starts at index 6,
                            // the length of the six-character prefix, so only the phone number is
                            // coloured. The other prefix is twelve characters, hence 12.
                            if ("ZC".equalsIgnoreCase(cardPackage.getExchangeMode())) {
                                String str = "即将充值到：" + customer.getContactPhone();
                                tvUserCode.setText(buildHighlightText(str, 6, str.length()));
                            } else {
                                String str = "卡密将以短信方式发送到：" + customer.getContactPhone();
                                tvUserCode.setText(buildHighlightText(str, 12, str.length()));
                            }
                        } else {
                            btn_gotoUse.setText("去绑定");
                            tvUserCode.setText("绑定手机方可兑换卡包");
                        }

                    } else if ("1".equals(cardPackage.getUseType())) {
                        btn_gotoUse.setText("已使用");
                        btn_gotoUse.setEnabled(false);
                        btn_gotoUse.setVisibility(View.VISIBLE);
                        String mes = "充值号码：" + cardPackage.getContactPhone();
                        tvUserCode.setText(buildHighlightText(mes, 5, mes.length()));
                        tvCardUseTip.setVisibility(View.VISIBLE);
                        tvUserCode.setVisibility(View.VISIBLE);
                        etUserCode.setVisibility(View.GONE);
                        // The tip is the use time, two spaces, then a delivery label for state
                        // "0", "1" or "-1". Any other state leaves only the time and spaces.
                        String useTip = cardPackage.getUseTime() + "  ";

                        if ("0".equals(cardPackage.getUseState())) {//充值/卡密发送状态：0充值/发送中，1已充值/已发送 ，-1充值/发送失败
                            useTip += getString(R.string.cardPackage_Shipping);
                        } else if ("1".equals(cardPackage.getUseState())) {
                            useTip += getString(R.string.cardPackage_Shipped);
                        } else if ("-1".equals(cardPackage.getUseState())) {
                            useTip += getString(R.string.cardPackage_ShipmentFail);
                        }
                        tvCardUseTip.setText(useTip);
                    } else if ("3".equals(cardPackage.getUseType())) {
                        btn_gotoUse.setVisibility(View.GONE);
                        tvCardUseTip.setVisibility(View.INVISIBLE);
                        tvUserCode.setVisibility(View.GONE);
                        etUserCode.setVisibility(View.GONE);
                    }
                }
            } else {
                // Account branch for every `proTypeCode` other than "phone". The user types the
                // target account into `etUserCode` instead of a resolved number.
                rvAuthCode.setVisibility(View.GONE);
                vAuthLine.setVisibility(View.GONE);
                if ("-1".equalsIgnoreCase(cardPackage.getUseType())) {
                    btn_gotoUse.setVisibility(View.VISIBLE);
                    btn_gotoUse.setText("待生效");
                    btn_gotoUse.setEnabled(false);
                    tvCardUseTip.setVisibility(View.VISIBLE);
                    tvUserCode.setVisibility(View.GONE);
                    etUserCode.setVisibility(View.GONE);
                    tvCardUseTip.setText("该卡将在" + cardPackage.getEffectiveDate()+ " 生效，请生效后使用");
                } else {
                    if ("0".equals(cardPackage.getUseType())) {//0未使用，1已使用
                        btn_gotoUse.setEnabled(true);
                        // The account field is shown with `accountTips` as its hint. Its text is
                        // read by `gotoUse`.
                        etUserCode.setVisibility(View.VISIBLE);
                        tvCardUseTip.setVisibility(View.INVISIBLE);
                        tvUserCode.setVisibility(View.GONE);
                        btn_gotoUse.setVisibility(View.VISIBLE);
                        etUserCode.setHint(accountTips);
                        btn_gotoUse.setText(getString(R.string.cardPackage_UseImmediate));
                        // When the card needs a captcha, the row is shown and a new image is
                        // loaded right away. Each redraw sets a new listener on the image,
                        // replacing the previous one, and every tap loads a new image with a new
                        // timestamp.
                        if (cardPackage.getNeedAutoCode()) {
                            rvAuthCode.setVisibility(View.VISIBLE);
                            vAuthLine.setVisibility(View.VISIBLE);
                            loadAuthCode();

                            ivAuthCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadAuthCode();
                                }
                            });
                        } else {
                            rvAuthCode.setVisibility(View.GONE);
                            vAuthLine.setVisibility(View.GONE);
                        }

                    } else if ("1".equals(cardPackage.getUseType())) {
                        btn_gotoUse.setText("已使用");
                        btn_gotoUse.setEnabled(false);
                        btn_gotoUse.setVisibility(View.VISIBLE);
                        // Same layout as the phone branch's used card, with a five-character
                        // account prefix. Here the use time is joined to the state label with no
                        // spacer.
                        String mes = "充值账号：" + cardPackage.getContactPhone();
                        tvUserCode.setText(buildHighlightText(mes, 5, mes.length()));
                        tvCardUseTip.setVisibility(View.VISIBLE);
                        tvUserCode.setVisibility(View.VISIBLE);
                        etUserCode.setVisibility(View.GONE);
                        String useTip = cardPackage.getUseTime();

                        if ("0".equals(cardPackage.getUseState())) {//充值/卡密发送状态：0充值/发送中，1已充值/已发送 ，-1充值/发送失败
                            useTip += getString(R.string.cardPackage_Shipping);
                        } else if ("1".equals(cardPackage.getUseState())) {
                            useTip += getString(R.string.cardPackage_Shipped);
                        } else if ("-1".equals(cardPackage.getUseState())) {
                            useTip += getString(R.string.cardPackage_ShipmentFail);
                        }
                        tvCardUseTip.setText(useTip);
                    } else if ("3".equals(cardPackage.getUseType())) {
                        btn_gotoUse.setVisibility(View.GONE);
                        tvCardUseTip.setVisibility(View.INVISIBLE);
                        tvUserCode.setVisibility(View.GONE);
                        etUserCode.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Colours the characters from `start` up to but not including `end` with `card_phone_color`.
     * Callers pass the full length as `end`, so the colour runs to the last character. `start`
     * must not exceed the text length or `setSpan` throws.
     */
    private SpannableString buildHighlightText(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.card_phone_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Handles the main button. A card with no `proTypeCode` shows the failure dialog without a
     * request. Phone cards redeem with the resolved number or ask the user to bind one. Account
     * cards need typed input, which becomes the contact phone, plus the captcha pair when
     * `needAutoCode` is set. The result returns through `onDataLoaded` or `onLoadError`.
     */
    @OnClick({R.id.btu_gotoUse})
    public void gotoUse(View view) {
        // Cleared on every click, so only a later step could make the single button grey out the
        // main button.
        needRefreshUse = false;
        if (TextUtils.isEmpty(cardPackage.getProTypeCode())) {
            showCardDialog(TYPE_USE_FAIL);
            return;
        }
        if ("phone".equals(cardPackage.getProTypeCode())) {
            // Phone cards redeem without captcha using the resolved contact number. With no number
            // the click asks the user to bind a mobile.
            if (customer != null && StringUtils.isNotEmpty(customer.getContactPhone())) {
                showLoading();
                mPresenter.bindCardPackage(customer, null, null);
                return;
            }
            // No contact number: the bind dialog is shown, which also sets `needBindMobile` for
            // its button.
            showCardDialog(TYPE_BIND_MOBILE);
        } else {
            // An empty account shows `accountTips` as a toast and sends nothing; spaces alone
            // count as input.
            if (TextUtils.isEmpty(etUserCode.getText().toString())) {
                ToastHelper.getInstance().showLongToast(accountTips);
                return;
            }
            showLoading();
            // For non-phone cards the contact phone field carries the typed account.
            customer.setContactPhone(etUserCode.getText().toString());
            if (cardPackage.getNeedAutoCode()) {
                // Sends the timestamp of the last captcha image loaded, together with the code
                // typed for it.
                mPresenter.bindCardPackage(customer, captchaTimestamp, etAuthCode.getText().toString());
            } else {
                mPresenter.bindCardPackage(customer, null, null);
            }

            return;
        }
    }


    /**
     * Logs the back-click analytics event, then closes the screen.
     */
    @OnClick({R.id.toolbar_back})
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.myCardDetailBackClick);
        finish();
    }

    /**
     * Shows the shared bottom dialog for one of the `TYPE_*` layouts. The first call installs the
     * inflated view and caches its children. Later calls inflate a view that is never attached and
     * update the cached children instead. The title is set, the type stored, the layout chosen,
     * the close listener re-set, and the window placed at the bottom at full width before `show`.
     */
    private void showCardDialog(int dialogType) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.card_dialog, null);
        if (cardDialog == null) {
            cardDialog = new Dialog(this, R.style.BottomDialogStyle);
            cardDialog.setContentView(dialogView);
            cardDialog.setCancelable(true);
            cardDialog.setCanceledOnTouchOutside(true);
            AutoUtils.auto(dialogView);

            btnCloseSuccessDialog = (ImageButton) dialogView.findViewById(R.id.btuCloseSucDialog);
            layoutNotUsed = (AutoLinearLayout) dialogView.findViewById(R.id.layout_notUsedContent);
            layoutUsed = (AutoLinearLayout) dialogView.findViewById(R.id.layout_UsedContent);
            tvRechargePhone = (TextView) dialogView.findViewById(R.id.tv_dialog_RechargePhoneNum);//充值号码
            tvRechargeTime = (TextView) dialogView.findViewById(R.id.tv_dialog_RechargeTime);//充值时间
            tvRechargeStatus = (TextView) dialogView.findViewById(R.id.tv_dialog_RechargeStatus);//充值状态

            tvDialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
            tvDialogContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
            tvDialogPhone = (TextView) dialogView.findViewById(R.id.tv_dialog_phoneNum);
            layoutOkCancel = (AutoLinearLayout) dialogView.findViewById(R.id.layout_OkOrCancel);
            btnCancel = (Button) dialogView.findViewById(R.id.btn_dialog_Cancel);
            btnOk = (Button) dialogView.findViewById(R.id.btn_dialog_Ok);
            btnSingle = (Button) dialogView.findViewById(R.id.btn_dialog_singleBtn);

            // The three buttons are wired once, to this activity's `onClick`, which tells them
            // apart by view id.
            btnCancel.setOnClickListener(this);
            btnOk.setOnClickListener(this);
            btnSingle.setOnClickListener(this);

        }

        // The card name is set before `updateDialogByType`, because `TYPE_USED_DETAIL` overrides
        // it with its own title.
        tvDialogTitle.setText(cardPackage.getCardName());
        // Stored so `onClick` can tell which dialog the single button belongs to.
        this.dialogType = dialogType;
        updateDialogByType(dialogType);

        // Closing also discards the other-user dialog, so it is rebuilt the next time it is
        // needed.
        btnCloseSuccessDialog.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, StatEventKeys.myCardDetailAlertCloseClick);
            cardDialog.dismiss();
            if (otherUserDialog != null) {
                otherUserDialog.dismiss();
                otherUserDialog = null;
            }
        });

        // Bottom gravity and full width are reapplied on every show, using the `dialogstyle`
        // animations.
        Window window = cardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.alpha = 9.0f;
        window.setAttributes(wl);
        cardDialog.show();

    }

    /**
     * Handles the shared dialog's buttons and ignores clicks before that dialog exists. Cancel
     * only dismisses. OK sends a redeem request with `customer` as it stands and no captcha,
     * leaving the dialog open. The single button logs an event chosen by `dialogType`, then acts
     * on `needBindMobile` or `needRefreshUse`, and always dismisses.
     */
    @Override
    public void onClick(View v) {
        if (cardDialog != null) {
            if (v.getId() == R.id.btn_dialog_Cancel) {
                cardDialog.dismiss();
            } else if (v.getId() == R.id.btn_dialog_Ok) {
                MobclickAgent.onEvent(this, StatEventKeys.myCardDetailAlertUseClick);
                showLoading();
                // No captcha is sent on this path, even when the card's `needAutoCode` is set.
                mPresenter.bindCardPackage(customer, null, null);
            } else if (v.getId() == R.id.btn_dialog_singleBtn) {
                if (dialogType == TYPE_USE_SUCCESS || dialogType == TYPE_USED_DETAIL) {
                    MobclickAgent.onEvent(this, StatEventKeys.myCardDetailUseSuccessClick);
                } else if (dialogType == TYPE_BIND_MOBILE) {
                    MobclickAgent.onEvent(this, StatEventKeys.myCardDetailBindingPhoneClick);
                } else {
                    MobclickAgent.onEvent(this, StatEventKeys.myCardDetailUseErrorClick);
                }
                // After a bind prompt, this opens `BindMobileActivity` with `activity_type` 1.
                // When the user returns, `onResume` reads the bound number into `customer`, so the
                // next `gotoUse` redeems directly.
                if (needBindMobile) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("activity_type", 1);
                    launchActivity(BindMobileActivity.class, bundle);
                    needBindMobile = false;
                } else if (needRefreshUse) {
                    if (otherUserDialog != null) {
                        otherUserDialog.dismiss();
                        otherUserDialog = null;
                    }
                    // Marks the main button as used locally, without waiting for a re-query.
                    btn_gotoUse.setText("已使用");
                    btn_gotoUse.setClickable(false);
                    btn_gotoUse.setBackgroundResource(R.drawable.selector_corner_gray_button);

                }
                cardDialog.dismiss();
            }
        }
    }

    /**
     * Sets which dialog sections are visible and their texts for each type. Every case except
     * `TYPE_CONFIRM` uses the single button; `TYPE_CONFIRM` shows OK and Cancel plus the target
     * number. `TYPE_BIND_MOBILE` also sets `needBindMobile`, and `TYPE_USED_DETAIL` swaps in the
     * used-details section with its own title.
     */
    private void updateDialogByType(int dialogType) {
        switch (dialogType) {
            case TYPE_CONFIRM:
                layoutNotUsed.setVisibility(View.VISIBLE);
                layoutUsed.setVisibility(View.GONE);
                layoutOkCancel.setVisibility(View.VISIBLE);
                btnSingle.setVisibility(View.GONE);
                tvDialogPhone.setVisibility(View.VISIBLE);


                // The number is written only when a user entity exists; otherwise the text from an
                // earlier show remains.
                if (UserSession.getInstance().getUserEntity() != null) {
                    tvDialogPhone.setText(customer.getContactPhone());
                }

                // "KM" is compared case-sensitively here, but ignoring case in the success and
                // default cases.
                if ("KM".equals(cardPackage.getExchangeMode())) {
                    tvDialogContent.setText(getString(R.string.card_dialog_CardPwdtip));
                } else {
                    tvDialogContent.setText(getString(R.string.card_dialog_Number));
                }
                break;

            case TYPE_USE_SUCCESS:
                layoutNotUsed.setVisibility(View.VISIBLE);
                layoutUsed.setVisibility(View.GONE);
                layoutOkCancel.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                btnSingle.setText(getString(R.string.cardPackage_IKnow));
                tvDialogPhone.setVisibility(View.GONE);
                if ("KM".equalsIgnoreCase(cardPackage.getExchangeMode())) {
                    tvDialogContent.setText(getString(R.string.card_dialog_Success));
                } else {
                    tvDialogContent.setText("使用成功，请留意到账情况");
                }

                break;

            case TYPE_USE_FAIL:
                layoutNotUsed.setVisibility(View.VISIBLE);
                layoutUsed.setVisibility(View.GONE);
                layoutOkCancel.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                btnSingle.setText(getString(R.string.cardPackage_OK));
                tvDialogPhone.setVisibility(View.GONE);
                tvDialogContent.setText(getString(R.string.card_dialog_usedFail));
                break;
            case TYPE_BIND_MOBILE:
                layoutNotUsed.setVisibility(View.VISIBLE);
                layoutUsed.setVisibility(View.GONE);
                layoutOkCancel.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                btnSingle.setText(getString(R.string.cardPackage_gotobind));
                tvDialogPhone.setVisibility(View.GONE);
                tvDialogContent.setText(getString(R.string.card_dialog_UnbindNumber));
                // Read and cleared by the single-button handler in `onClick`.
                needBindMobile = true;
                break;
            case TYPE_USED_DETAIL:
                tvDialogTitle.setText(getString(R.string.cardPackage_usedDetail));
                layoutNotUsed.setVisibility(View.GONE);
                layoutUsed.setVisibility(View.VISIBLE);
                layoutOkCancel.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                btnSingle.setText(getString(R.string.cardPackage_IKnow));
                tvDialogPhone.setVisibility(View.GONE);
                tvDialogContent.setText(getString(R.string.card_dialog_UnbindNumber));
                // The details use the card's `phoneNum`, use time and delivery state. An
                // unrecognised state keeps the previous status text.
                tvRechargePhone.setText(cardPackage.getPhoneNum());
                tvRechargeTime.setText(cardPackage.getUseTime());
                //充值/卡密发送状态：0充值/发送中，1已充值/已发送 ，-1充值/发送失败
                if ("0".equals(cardPackage.getUseState())) {
                    tvRechargeStatus.setText(getString(R.string.cardPackage_Shipping));
                } else if ("1".equals(cardPackage.getUseState())) {
                    tvRechargeStatus.setText(getString(R.string.cardPackage_Shipped));
                } else if ("-1".equals(cardPackage.getUseState())) {
                    tvRechargeStatus.setText(getString(R.string.cardPackage_ShipmentFail));
                }
                break;

            case TYPE_NET_FAIL:
                layoutNotUsed.setVisibility(View.VISIBLE);
                layoutUsed.setVisibility(View.GONE);
                layoutOkCancel.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                btnSingle.setText(getString(R.string.cardPackage_OK));
                tvDialogPhone.setVisibility(View.GONE);
                // For an "SW" card, a not-supported message replaces the generic network-failure
                // text.
                if ("SW".equalsIgnoreCase(cardPackage.getExchangeMode())) {
                    tvDialogContent.setText("暂不支持使用该卡，敬请期待");
                } else {
                    tvDialogContent.setText(getString(R.string.card_dialog_netFail));
                }

                break;

            // Any unlisted type gets the single-OK-button layout with success text.
            default:
                layoutNotUsed.setVisibility(View.VISIBLE);
                layoutUsed.setVisibility(View.GONE);
                layoutOkCancel.setVisibility(View.GONE);
                btnSingle.setVisibility(View.VISIBLE);
                btnSingle.setText(getString(R.string.cardPackage_OK));
                tvDialogPhone.setVisibility(View.GONE);
                if ("KM".equalsIgnoreCase(cardPackage.getExchangeMode())) {
                    tvDialogContent.setText(getString(R.string.card_dialog_Success));
                } else {
                    tvDialogContent.setText("使用成功，请留意到账情况");
                }
                tvDialogContent.setText(getString(R.string.card_dialog_Success));
                break;
        }
    }

    /**
     * Shows the request spinner, building it on first use. It uses white theme colour, dark-grey
     * fade, and text and petal sizes scaled to screen width by `AutoUtils`. Callers show it before
     * each `bindCardPackage`, and the redeem branches of `onDataLoaded` and `onLoadError` hide it.
     */
    private void showLoading() {
        if (progressDialog == null) {
            int diameter = 100;
            progressDialog = new ACProgressFlower.Builder(MyCardDetailActivity.this)
                    .direction(diameter)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("请等待...")
                    .fadeColor(Color.DKGRAY)
                    .build();
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never built or is not showing, so result handlers can call it
     * unconditionally.
     */
    private void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Left empty; the initial query starts from `initViews`.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The layout is installed before `super.onCreate` runs, so it is already in place for whatever
     * the base class does during creation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.mycard_detail);
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter reports back to this activity as its `IHttpCallBack`.
     */
    @Override
    protected CardBindPresenter createPresenter() {
        return new CardBindPresenter(this);
    }

    /**
     * Re-resolves the contact number each time the screen resumes, for example after returning
     * from `BindMobileActivity`. It uses the same staff-code-then-bound-mobile order as
     * `refreshCardView`, and the whole step is skipped in account mode. It updates only
     * `customer`, not the labels already drawn.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isAccountMode) {
            String number = null;
            FZSUserEntity fzsUserEntity = UserSession.getInstance().getUserEntity();
            if (fzsUserEntity != null &&
                    fzsUserEntity.getValueObject() != null &&
                    fzsUserEntity.getValueObject().getUserInfo() != null &&
                    fzsUserEntity.getValueObject().getUserInfo().getUser() != null &&
                    fzsUserEntity.getValueObject().getUserInfo().getUser().getStaffCode() != null &&
                    StringUtils.isNotEmpty(fzsUserEntity.getValueObject().getUserInfo().getUser().getStaffCode().trim())) {
                number = fzsUserEntity.getValueObject().getUserInfo().getUser().getStaffCode();
                customer.setContactPhone(number);

            }
            if (TextUtils.isEmpty(number)) {
                if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getUserBindMobile() != null && !isAccountMode) {
                    customer.setContactPhone(UserSession.getInstance().getUserEntity().getUserBindMobile());
                }
            }

        }

    }

    /**
     * Picks the card to show from a non-empty list (the caller checks the size). Use types are
     * preferred in the order "0", "-1", "1", "3", "2", taking the first matching item, else the
     * first item. For example, types ["1", "-1", "0"] return index 2, and ["1", "2"] return index
     * 0.
     */
    public MyCardPackage pickCardPackage(List<MyCardPackage> list) {
        List<String> useTypeList = new ArrayList<>();
        // Collects use types in list order, so each `indexOf` maps straight back to a list index;
        // null types simply never match.
        for (MyCardPackage cardPackage : list) {
            useTypeList.add(cardPackage.getUseType());
        }
        if (useTypeList.contains("0")) {//0未使用
            return list.get(useTypeList.indexOf("0"));
        } else if (useTypeList.contains("-1")) {//-1，待生效
            return list.get(useTypeList.indexOf("-1"));
        } else if (useTypeList.contains("1")) {//1已经使用
            return list.get(useTypeList.indexOf("1"));
        } else if (useTypeList.contains("3")) {
            return list.get(useTypeList.indexOf("3"));
        } else if (useTypeList.contains("2")) {
            return list.get(useTypeList.indexOf("2"));
        } else {
            return list.get(0);
        }
    }

    /**
     * Builds or reuses a bottom dialog for redeeming to a number the user types in. The dialog and
     * its views are created once and cached until it is closed. The hint, title and all listeners
     * are reattached on every call. The captcha input starts hidden, and a fresh captcha timestamp
     * is taken before the dialog shows.
     */
    private void showOtherUserDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.other_user_card_dialog, null);
        if (otherUserDialog == null) {
            otherUserDialog = new Dialog(this, R.style.BottomDialogStyle);
            otherUserDialog.setContentView(dialogView);
            otherUserDialog.setCancelable(true);
            otherUserDialog.setCanceledOnTouchOutside(true);
            AutoUtils.auto(dialogView);
            ivOtherVerifyCode = ((ImageView) dialogView.findViewById(R.id.ivOtherUserVerificationCode));
            etOtherUseNum = (EditText) dialogView.findViewById(R.id.etOtherUseNum);
            etOtherVerifyCode = (EditText) dialogView.findViewById(R.id.etOtherUserVerificationCode);
            lineOtherVerify = dialogView.findViewById(R.id.lineOtherUserVerification);
            ibOtherContact = (ImageButton) dialogView.findViewById(R.id.ivOtherUseNumContact);
            tvOtherDialogTitle = (TextView) dialogView.findViewById(R.id.tvOtherUseDialogTitle);
            tvOtherWarn = (TextView) dialogView.findViewById(R.id.tvOtherUserWarn);
            ibCloseOtherDialog = (ImageButton) dialogView.findViewById(R.id.btuCloseOtherUseDialog);
            btnOtherToUse = (Button) dialogView.findViewById(R.id.btuOtherUseToUseDialog);
            ivDelOtherNum = (ImageView) dialogView.findViewById(R.id.ivDelOtherUseNum);

        }
        // Reuses the account prompt as the hint for the number field.
        etOtherUseNum.setHint(accountTips);
        tvOtherDialogTitle.setText(cardPackage.getCardName());

        // Tapping the captcha image loads a new one with a new timestamp.
        ivOtherVerifyCode.setOnClickListener(v -> loadAuthCode());

        // Opens the contact picker. The picked result is not handled in this class.
        ibOtherContact.setOnClickListener(v -> {
            ContactsUtil.pickContact(MyCardDetailActivity.this);
        });

        // Dismisses the dialog and drops the reference so the next call rebuilds it.
        ibCloseOtherDialog.setOnClickListener(v -> {
            if (otherUserDialog != null) {
                otherUserDialog.dismiss();
                otherUserDialog = null;
            }
        });
        ivDelOtherNum.setOnClickListener(v -> {
            etOtherUseNum.setText("");
        });
        // Submits with the typed number as the contact phone. Any earlier warning is hidden first.
        // Without a network connection, a warning is shown and nothing is sent, before the spinner
        // appears. Otherwise the current timestamp and typed code are sent, even if the code is
        // empty. Exceptions are only logged.
        btnOtherToUse.setOnClickListener(v -> {
            try {
                String number = etOtherUseNum.getText().toString();
                customer.setContactPhone(number);
                tvOtherWarn.setVisibility(View.GONE);
                if (!DeviceInfo.isNetworkConnected(this)) {
                    setWarnText("网络异常，请稍后再试");
                    return;
                }
                showLoading();
                String authCode = etOtherVerifyCode.getText().toString();
                mPresenter.bindCardPackage(customer, captchaTimestamp, authCode);

            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
        });

        // Keeps the submit button in step with the inputs. Any edit hides the warning. The button
        // is enabled, with a green background, only when the number is non-empty and, if the code
        // field is visible, the code is non-empty too; otherwise it is grey. The clear icon shows
        // only while a number is present.
        etOtherUseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tvOtherWarn.getVisibility() == View.VISIBLE) {
                    tvOtherWarn.setVisibility(View.GONE);
                }
                if (etOtherVerifyCode.getVisibility() == View.GONE) {
                    if (etOtherUseNum.getText().length() > 0) {
                        btnOtherToUse.setEnabled(true);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btnOtherToUse.setEnabled(false);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                } else {
                    if (etOtherUseNum.getText().length() > 0 && etOtherVerifyCode.getText().length() > 0) {
                        btnOtherToUse.setEnabled(true);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btnOtherToUse.setEnabled(false);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                }

                if (etOtherUseNum.getText().length() > 0) {
                    ivDelOtherNum.setVisibility(View.VISIBLE);
                } else {
                    ivDelOtherNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same enable rule as the number watcher, so editing either field re-checks both; this
        // field has no clear icon.
        etOtherVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tvOtherWarn.getVisibility() == View.VISIBLE) {
                    tvOtherWarn.setVisibility(View.GONE);
                }
                if (etOtherVerifyCode.getVisibility() == View.GONE) {
                    if (etOtherUseNum.getText().length() > 0) {
                        btnOtherToUse.setEnabled(true);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btnOtherToUse.setEnabled(false);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                } else {
                    if (etOtherUseNum.getText().length() > 0 && etOtherVerifyCode.getText().length() > 0) {
                        btnOtherToUse.setEnabled(true);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_green_button);
                    } else {
                        btnOtherToUse.setEnabled(false);
                        btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_gray_button);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same bottom, full-width window setup as `showCardDialog`.
        Window window = otherUserDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.alpha = 9.0f;
        window.setAttributes(wl);
        //弹窗默认不显示验证码输入
        setOtherUserInputVisible(false);
        otherUserDialog.show();
    }

    /**
     * Shows or hides the captcha line, input and image. When they are shown, the submit button is
     * re-evaluated using both fields. Either way `loadAuthCode` runs last, so the stored timestamp
     * is always fresh after this call.
     */
    private void setOtherUserInputVisible(boolean isNeedAuoCode) {
        if (isNeedAuoCode) {
            lineOtherVerify.setVisibility(View.VISIBLE);
            etOtherVerifyCode.setVisibility(View.VISIBLE);
            ivOtherVerifyCode.setVisibility(View.VISIBLE);
            if (etOtherUseNum.getText().length() > 0 && etOtherVerifyCode.getText().length() > 0) {
                btnOtherToUse.setEnabled(true);
                btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_green_button);
            } else {
                btnOtherToUse.setEnabled(false);
                btnOtherToUse.setBackgroundResource(R.drawable.selector_corner_gray_button);
            }
        } else {
            lineOtherVerify.setVisibility(View.GONE);
            etOtherVerifyCode.setVisibility(View.GONE);
            ivOtherVerifyCode.setVisibility(View.GONE);
        }
        loadAuthCode();
    }

    /**
     * Shows the given text in the warning line; the text watchers hide it again on the next edit.
     */
    private void setWarnText(String text) {
        tvOtherWarn.setText(text);
        tvOtherWarn.setVisibility(View.VISIBLE);

    }


    /**
     * Takes a new timestamp and appends it to the captcha URL, so each call requests a new image.
     * The same timestamp is later sent with the typed code. The network-failed image is shown
     * while loading and on error.
     */
    private void loadAuthCode() {
        captchaTimestamp = DateUtils.getTimeStamp();
        String authCodeUrl = ApiUrls.getCaptcahUrl() + captchaTimestamp;
        Glide.with(this).load(authCodeUrl)
                .centerCrop()
                .placeholder(R.mipmap.code_network_failed)
                .error(R.mipmap.code_network_failed)
                .into(ivAuthCode);
    }

    /**
     * Shows the overlay in its "no records" state: the spinner is hidden, and the empty icon and
     * dark text appear with no extra tips or retry button. Each view is null-checked before use.
     */
    public void showEmptyView() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.ic_order_empty);
            tv_empty.setText("暂无记录");
            tv_empty.setTextColor(Color.parseColor("#313131"));
            tv_extra_tips.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spinner and hides the error panel. It does not change the visibility of the
     * `vProgressAndEmpty` overlay around them.
     */
    public void showProgressView() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay in its network-error state: the spinner is hidden, and the warning icon,
     * exception text, description and retry button are visible.
     */
    public void showNetworkError() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the whole overlay, spinner and error panel together, revealing the card content.
     */
    public void hideEmptyView() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }
}
