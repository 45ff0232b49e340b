/*
 * Shows the personal center screen: a divided list filled by PersonCenterAdapter, topped by a
 * header that switches between a logged-out panel (login and register) and a logged-in panel
 * (name, experience, gold, badge and avatar). onCreate takes the first user snapshot from
 * LoginManager and subscribes to EventBus. refreshUserView redraws the header from the userInfo
 * field on every onResume and every UserChangeEvent. Clicks lead to registration, login, profile
 * editing or closing the screen. The skin and event subscriptions made in onCreate are dropped in
 * onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.event.UserChangeEvent;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.UserInfo;
import com.daltavio.cn.ui.adapter.PersonCenterAdapter;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

/**
 * 功能简述
 * 定义个人中心页的交互和动作
 * 功能详细描述:定义个人中心页的交互和动作
 */
public class PersonCenterActivity extends BaseActivity {
    private PersonCenterAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View hasUserLoginView;//已登陆
    private View noUserLoginView;//未登陆
    private TextView loginText;
    private TextView registerText;
    private TextView userNameText, jingyanText, jingbiText;
    private ImageView choujinImage;
    private SimpleDraweeView profileImage;
    /**
     * Current user snapshot read by refreshUserView; set from LoginManager in onCreate and
     * replaced by each UserChangeEvent, so it may be null.
     */
    private UserInfo userInfo;
    private ImageView editInfoImage;
    private String pendingTitle;
    private String pendingSubtitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // LoginManager is initialised before getUserInfo is read on the next line, so the first
        // snapshot comes from an initialised manager.
        LoginManager.GetInstance().Init(FBSApplication.getInstance());
        userInfo = LoginManager.GetInstance().getUserInfo();
        EventBus.getDefault().register(this);
        // The header is not drawn here; onResume, which follows onCreate, calls refreshUserView.
        initViews();

        // Runs after initViews, because recyclerView is only assigned there.
        adapter = new PersonCenterAdapter(this);
        recyclerView.setAdapter(adapter);
		// 注册
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.person_center_rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
		// 添加下划线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        //Init userLoginView
        noUserLoginView = findViewById(R.id.no_user_login);
        hasUserLoginView = findViewById(R.id.has_user_login);
		// 用户名
        userNameText = (TextView) findViewById(R.id.discover_user_name);
        jingbiText = (TextView) findViewById(R.id.jingbi_text);
        jingyanText = (TextView) findViewById(R.id.jingyan_text);
        choujinImage = (ImageView) findViewById(R.id.is_choujin_user);
        profileImage = (SimpleDraweeView) findViewById(R.id.profile_image);
		// 登录/注册
        loginText = (TextView) findViewById(R.id.menu_login_text);
        registerText = (TextView) findViewById(R.id.menu_register_text);
        registerText.setOnClickListener(this::onRegisterClicked);
        profileImage.setOnClickListener(this::onLoginClicked);
        loginText.setOnClickListener(this::onMenuLoginClicked);
        ((ImageView) findViewById(R.id.person_center_back)).setOnClickListener(this::onBackClicked);
        // The click target set here lasts only until refreshUserView runs while logged in, which
        // replaces it with onProfileClicked; both open PersonalInfoActivity.
        editInfoImage = (ImageView) findViewById(R.id.edit_user_info);
		// 判断用户是否已登陆
        if (LoginManager.GetInstance().isLogin()) {
            editInfoImage.setVisibility(View.VISIBLE);
            editInfoImage.setOnClickListener(this::onEditInfoClicked);
        } else {
            editInfoImage.setVisibility(View.GONE);
        }
    }

    /**
     * 点击注册时间处理
     */
    final void onRegisterClicked(View v) {
		openActivity(RegisterActivity.class);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 登录点击事件处理
     */
    final void onLoginClicked(View v) {
        openLoginScreen();
    }

    private void onMenuLoginClicked(View v) {
        openLoginScreen();
    }

    /**
     * 返回点击事件处理
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * 修改个人信息点击事件处理
     */
    private void onEditInfoClicked(View v) {
        Intent intent = new Intent(PersonCenterActivity.this, PersonalInfoActivity.class);
        startActivity(intent);
    }

    /**
     * description
     * 注销该模块
     */

    @Override
    protected void onDestroy() {
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * description
     * 执行登录时间
     */

    private void openLoginScreen() {
        // The analytics event is logged on every tap, even when a user is already logged in.
        MobclickAgent.onEvent(this, "MENU_LOGIN_ONCLICK");
        // LoginActivity is started only for a logged-out user, but the slide animation below is
        // applied in both cases.
        if (!LoginManager.GetInstance().isLogin()) {
            Intent intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * description
     * 刷新个人信息页面
     */

    private void refreshUserView() {
        // Three cases: no snapshot, a snapshot with an active login, and a snapshot without a
        // login. The first and last both show the logged-out panel, hide the edit icon and reset
        // the avatar.
        if (userInfo == null) {
            hasUserLoginView.setVisibility(View.GONE);
            noUserLoginView.setVisibility(View.VISIBLE);
            profileImage.setImageURI(Uri.parse("http://"));
            editInfoImage.setVisibility(View.GONE);
        } else if (LoginManager.GetInstance().isLogin()) {
            editInfoImage.setOnClickListener(this::onProfileClicked);
            // When the username check fails, the logged-out panel is shown even though a login is
            // active; the avatar code below still runs.
            if (LoginManager.GetInstance().isUserNameValid()) {
                hasUserLoginView.setVisibility(View.VISIBLE);
                noUserLoginView.setVisibility(View.GONE);
                editInfoImage.setVisibility(View.VISIBLE);
                // The field is shown only when the value is non-empty; for example, gold "120"
                // becomes "金币： 120", and a null or "" value hides the view.
                if (userInfo.getUserEXP() != null && userInfo.getUserEXP().length() > 0) {
                    jingyanText.setText("经验： " + userInfo.getUserEXP());
                    jingyanText.setVisibility(View.VISIBLE);
                } else {
                    jingyanText.setVisibility(View.GONE);
                }
                if (userInfo.getUserGold() != null && userInfo.getUserGold().length() > 0) {
                    jingbiText.setText("金币： " + userInfo.getUserGold());
                    jingbiText.setVisibility(View.VISIBLE);
                } else {
                    jingbiText.setVisibility(View.GONE);
                }
                // The name and badge come from LoginManager's current user, not from the userInfo
                // field used for the other values.
                userNameText.setText(LoginManager.GetInstance().getUserInfo().getAliasName());
                if (LoginManager.GetInstance().getUserInfo().isShareModel()) {
                    choujinImage.setImageResource(R.mipmap.reward_user);
                } else {
                    choujinImage.setImageResource(R.mipmap.gold_user);
                }
            } else {
                hasUserLoginView.setVisibility(View.GONE);
                editInfoImage.setVisibility(View.GONE);
                noUserLoginView.setVisibility(View.VISIBLE);
            }
            // A null code or the literal string "null" both use the placeholder URI. A code such
            // as "abc" gives the photo prefix followed by "x_abc".
            if (userInfo.mPhCode != null && !"null".equals(userInfo.mPhCode)) {
                String url = UrlConfig.getPhotoUrlPrefix() + "x_" + userInfo.mPhCode;
                profileImage.setImageURI(Uri.parse(url));
            } else {
                profileImage.setImageURI(Uri.parse("http://"));
            }
        } else {
            hasUserLoginView.setVisibility(View.GONE);
            noUserLoginView.setVisibility(View.VISIBLE);
            editInfoImage.setVisibility(View.GONE);
            profileImage.setImageURI(Uri.parse("http://"));
        }
    }

    private void onProfileClicked(View v) {
        Intent personIntent = new Intent(this, PersonalInfoActivity.class);
        startActivity(personIntent);
    }


    //UserInfo change event handler
    public void onEventMainThread(UserChangeEvent userChangeEvent) {
        userInfo = userChangeEvent.getUserInfo();
        refreshUserView();
    }


    @Override
    protected void onResume() {
        super.onResume();
		// 刷新金币
        LoginManager.GetInstance().refreshGold();
        refreshUserView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request code 101 returns RESULT_OK, this screen passes RESULT_OK on to its own
        // caller and closes. Any other code or result is ignored.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

}
