/*
 * Shows the mobile number bound to the signed-in user and opens the unbinding screen with that
 * number. The layout is set before super.onCreate runs, and the two click handlers are wired by
 * the generated view binding. The number is read from the UserSession singleton in onResume and
 * again on each button press, so both see the current session state.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;

public class BindMobileInfoActivity extends BaseActivity{

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    @BindView(R2.id.tv_bind_mobile)
    TextView tv_bind_mobile;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen, because it only reads session data.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate is called; keep this order when changing
        // the method.
        setContentView(R.layout.act_mine_change_mobile_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {

        toolbar_title.setText("绑定手机");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is read on every resume, so the label updates after returning from the
        // unbind screen. If there is no user or the number is empty, the label keeps whatever text
        // it had.
        if(UserSession.getInstance().getUserEntity() != null &&!TextUtils.isEmpty(UserSession.getInstance().getUserEntity().getUserBindMobile())){
            tv_bind_mobile.setText("现绑定的手机号："+UserSession.getInstance().getUserEntity().getUserBindMobile());
        }
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R2.id.btuChangeBindMobile)
    public void gotoBindMobile(){
        String mobile ="";
        // Without a bound number there is nothing to unbind, so the user is asked to sign in again
        // and no screen is launched.
        if(UserSession.getInstance().getUserEntity() != null &&!TextUtils.isEmpty(UserSession.getInstance().getUserEntity().getUserBindMobile())){
            mobile = UserSession.getInstance().getUserEntity().getUserBindMobile();
        }else{
            Toast.makeText(this,"请重新登录",Toast.LENGTH_SHORT).show();
            return;
        }
       Bundle data = new Bundle();
       // The receiving screen must read the number under this same "mobilePhone" key.
       data.putString("mobilePhone",mobile);
       launchActivity(UnBindMobileActivity.class,data);
    }
}
