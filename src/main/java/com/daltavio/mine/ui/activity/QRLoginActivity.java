/*
 * Shows a QR code built from the values stored under saveUserName and saveUserPass, on a screen
 * whose back area finishes the activity. onCreate does all the work. It sets the layout before the
 * base class's onCreate and joins the two stored values with '&'. It passes the joined text
 * through AesUtils.decrypt, embeds the result as the c parameter of a URL, renders that URL as a
 * bitmap and hands it with a logo drawable to overlayLogo. onResume and onPause report page start
 * and end to the analytics agent under TAG.
 */
package com.daltavio.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.utils.QrCodeUtil;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.data.AesUtils;
import com.daltavio.mine.presenter.ContractPresenter;
import com.daltavio.mine.view.CommonView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class QRLoginActivity extends BaseActivity<CommonView, ContractPresenter> implements CommonView {
    public static final String TAG = QRLoginActivity.class.getSimpleName();
    @BindView(R2.id.qr_login_iv)
    ImageView qrImageView;
    @BindView(R2.id.detailed_back_layout)
    View tvTitleView;
    @BindView(R2.id.fbs_title_item_text)
    TextView tvTitleText;
    private Bitmap qrBitmap;
    private Bitmap logoBitmap;
    @Override
    protected ContractPresenter createPresenter() {
        // No presenter is created; nothing in this class calls one.
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the no-title request comes
        // first. tvTitleView is used right after super.onCreate returns, so it must be bound by
        // then.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.qr_login_main);
        super.getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        tvTitleView.setOnClickListener((v)->{
            finish();
        });
        tvTitleText = findViewById(R.id.fbs_title_item_text);
        tvTitleText.setText("");
        PushAgent.getInstance(this).onAppStart();
        // If either lookup returns null, string concatenation writes the text null in its place;
        // for example, a stored name user1 with no password gives user1&null.
        String userName = SharedPrefsHelper.getStringPrefOrNull(this, "saveUserName")
                + "&" + SharedPrefsHelper.getStringPrefOrNull(this, "saveUserPass");
        String inviteUrl = AesUtils.decrypt("", userName);
        AesUtils.encrypt("",  inviteUrl);
        qrBitmap = QrCodeUtil.createQrBitmap("http://m.app.example/?c=" + inviteUrl, this);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.beer_icon_while);
        QrCodeUtil.overlayLogo(qrBitmap, logoBitmap,this);
        qrImageView.setImageBitmap(qrBitmap);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of the start-then-resume
        // order in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
