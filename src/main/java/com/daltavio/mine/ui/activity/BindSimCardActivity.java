/*
 * Lets the user enter a SIM card number and a serial number, then binds them to the signed-in
 * account. Text watchers regroup each field into space-separated blocks of four as the user types.
 * On submit, bindSimcard strips the spaces and checks for exactly 13 and 20 characters.
 * requestBind then shows a progress dialog and calls the presenter, whose answer arrives in
 * onBindSimCard. Page start and end are also reported to the Umeng analytics agent on resume and
 * pause.
 */
package com.daltavio.mine.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.BindSimCardResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.SimCardManager;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.BindSimPresenter;
import com.daltavio.mine.view.BindSimCardView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 类描述：绑定上网卡
 */
public class BindSimCardActivity extends BaseActivity<BindSimCardView, BindSimPresenter> implements BindSimCardView {
    @BindView(R2.id.simcard_number)
    EditText etSimCard;
    @BindView(R2.id.simcard_serial_number)
    EditText etSimCardSerialNumber;
    @BindView(R2.id.bind_simcard_now)
    Button btnBindSimcard;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    private ACProgressFlower progressDialog;

    /**
     * This is the formatted length limit: 13 characters plus 3 spaces, as in "1234 5678 9012 3",
     * gives 16.
     */
    private int simCardMaxLength = 16;
    /**
     * This is the formatted length limit: 20 characters plus 4 spaces gives 24. At 21 characters
     * there would be 25, which is over the limit, so the spaces are dropped.
     */
    private int serialNumberMaxLength = 24;
    public static final String pageName = BindSimCardActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_bind_simcard);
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
        toolbar_title.setText("绑定上网卡");
        // 上网卡号
        etSimCard.addTextChangedListener(new TextWatcher() {
            private boolean isFormatting = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Replacing the text inside formatSimCardNumber fires afterTextChanged again; this
                // flag stops that nested call from formatting a second time.
                if (isFormatting) {
                    return;
                }
                // Empty or spaces-only input is left untouched by this watcher.
                if (editable == null || "".equals(editable.toString().trim())) {
                    return;
                }
                isFormatting = true;
                formatSimCardNumber(editable, simCardMaxLength);
                isFormatting = false;
            }

        });

        etSimCardSerialNumber.addTextChangedListener(new TextWatcher() {
            private boolean isFormatting = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isFormatting) {
                    return;
                }
                // Unlike the card-number watcher, this check does not trim. A spaces-only entry
                // reaches the formatter and is cleared to an empty string.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    return;
                }
                isFormatting = true;
                formatSimCardNumber(editable, serialNumberMaxLength);
                isFormatting = false;
            }

        });
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }


    @OnClick(R2.id.bind_simcard_now)
    public void bindSimcard() {
        String simCardNumber = "";
        String simCardSerialNumber = "";
        // The spaces inserted by the formatter are removed before the length checks.
        if (!TextUtils.isEmpty(etSimCard.getText())) {
            simCardNumber = etSimCard.getText().toString().replaceAll(" ", "");
        }
        if (!TextUtils.isEmpty(etSimCardSerialNumber.getText())) {
            simCardSerialNumber = etSimCardSerialNumber.getText().toString().replaceAll(" ", "");
        }
        // The check is on the exact character count after the spaces are stripped, so 12 or 14
        // characters are both rejected.
        if (simCardNumber.length() != 13) {
            Toast.makeText(BindSimCardActivity.this, "请输入13位上网卡号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (simCardSerialNumber.length() != 20) {
            Toast.makeText(BindSimCardActivity.this, "请输入20位上网卡串号", Toast.LENGTH_SHORT).show();
            return;
        }

        requestBind(simCardNumber, simCardSerialNumber, UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
    }

    @Override
    protected BindSimPresenter createPresenter() {
        return new BindSimPresenter(this);
    }

    // Inserts a space after every group of four digits; drops the spaces once the text exceeds the limit
    public void formatSimCardNumber(Editable simCard, int number) {
        // The spaces are stripped first, so regrouping starts from the raw characters every time.
        String orign = simCard.toString().replaceAll(" ", "");
        int OLength = orign.length();

        // A space is added at a boundary only when a character follows it. For example, "123456"
        // becomes "1234 56" and "12345678" becomes "1234 5678". Each later cut index (9, 14, 19)
        // also counts the spaces already added, and no spaces are added after the 20th character.
        for (int i = 0; i < OLength; i++) {
            String str = "";
            if (i == 4)
                str = orign.substring(0, 4) + " " + orign.substring(4);
            if (i == 8)
                str = orign.substring(0, 9) + " " + orign.substring(9);
            if (i == 12)
                str = orign.substring(0, 14) + " " + orign.substring(14);
            if (i == 16)
                str = orign.substring(0, 19) + " " + orign.substring(19);
            if (str != "")
                orign = str;
        }
        // For example, 14 characters group into 17 > 16, so the card field shows the 14 characters
        // without spaces.
        if (orign.length() > number) {
            orign = orign.replace(" ", "");
        }
        // Replacing the whole Editable in place triggers the watcher again, which the isFormatting
        // flag absorbs.
        simCard.replace(0, simCard.length(), orign, 0, orign.length());

    }

    public void requestBind(String simCardNumber, String simCardSerialNumber, String userToken) {
        // The dialog is built once and reused for later attempts.
        if (progressDialog == null) {
            progressDialog = new ACProgressFlower.Builder(this)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在绑定上网卡..")
                    .fadeColor(Color.DKGRAY)
                    .build();
        }
        progressDialog.show();
        // The presenter reports back through onBindSimCard, which dismisses this dialog.
        mPresenter.bindSimCard(simCardNumber, simCardSerialNumber, userToken);
    }

    @Override
    public void onBindSimCard(BindSimCardResultBean result) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // On success the list screen opens, the first page of up to 20 cards is fetched again, and
        // this screen closes so Back does not return to it.
        if (result != null && result.isSuccess()) {
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
            launchActivity(MySimCardListActivity.class);
            SimCardManager.getInstance().fetchSimCards(1, 20, UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
            finish();
        } else if (result == null) {
            Toast.makeText(this, "绑定失败,网络异常", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "绑定失败," + result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause must stay paired for the analytics page timing.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
