/*
 * Lets a signed-in user type feedback and a contact number, then sends them through
 * FeedbackPresenter. initViews caches the session's user. initListeners sets the toolbar title and
 * wires a live character counter and the submit button. submitFeedback validates the input, builds
 * a FeedbackParamEntity and hands it to the presenter, which answers through onFeedbackSubmitted
 * or onError. Both answers clear the submitting flag, which blocks a second request while one is
 * in flight, and page start and end are reported to Umeng analytics in onResume and onPause.
 */
package com.daltavio.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.FeedbackParamEntity;
import com.daltavio.base.entity.base.FeedbackResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.FeedbackPresenter;
import com.daltavio.mine.view.FeedbackView;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    /**
     * Used as the page key for both analytics calls, so the start and end events report the same
     * name.
     */
    public static final String pageName = FeedBackActivity.class.getSimpleName();

    @BindView(R2.id.feed_back_btn)
    Button btnSubmit;
    @BindView(R2.id.menu_feedback_email)
    TextView ETEmail;
    @BindView(R2.id.menu_feedback_phone)
    EditText ETPhone;
    @BindView(R2.id.menu_feedback_content)
    EditText ETContent;
    @BindView(R2.id.text_limit)
    TextView mTextCount;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;

    /**
     * desc:电话号码校验
     */
    private static Pattern phonePattern = Pattern.compile("^(0|86|17951)?(14[0-9]|13[0-9]|15[012356789]|17[678]|18[0-9])[0-9]{8}$");
    private static Pattern telPattern = Pattern.compile("^(0?1[35847]\\d{9})|((0(10|20|2[1-3]|[3-9]\\d{2}))?[1-9]\\d{6,7})$");

    /**
     * Cached once in initViews and stays null when the session cannot supply it, which makes
     * submitFeedback ask the user to log in instead of sending.
     */
    private FZSUserEntity.ValueObjectEntity.UserInfoEntity.UserEntity user;

    //是否正在提交
    private boolean submitting = false;

    /**
     * desc: 反馈信息直接提交
     */
    private void submitFeedback() {
        // The blank check uses trimmed text, so whitespace-only input is rejected, but the content
        // stored in the entity below keeps any surrounding whitespace.
        if("".equals(ETContent.getText().toString().trim())){
            ToastHelper.getInstance().showShortToast("请输入反馈信息");
            return;
        }
        // A request needs both a cached user and a current auth token; the token is read from the
        // session again here rather than cached, so it reflects the session at the moment of
        // submitting.
        if (user == null || UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() == null) {
            ToastHelper.getInstance().showShortToast("请先登录");
            return;
        }
        FeedbackParamEntity entity = new FeedbackParamEntity();
        entity.setClientType("2");
        entity.setAuthToken(UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
        entity.setCustName(user.getUserName());
        entity.setContent(ETContent.getText().toString());
        entity.setCustContact(ETPhone.getText().toString());

        // Validation and entity building run on every tap, but only the presenter call is guarded,
        // so a tap during an in-flight request sends nothing; onFeedbackSubmitted and onError
        // clear the flag again.
        if (!submitting) {
            submitting = true;
            mPresenter.submitFeedback(entity);
        }
    }

    public static boolean isValidEmail(String inputStr) {
        // The whole string must match, and the pattern is compiled again on each call rather than
        // kept in a static field.
        Pattern pattern = Pattern.compile("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    public static boolean isValidPhone(String inputStr) {
        Matcher phoneMatcher = phonePattern.matcher(inputStr);
        Matcher telMatcher = telPattern.matcher(inputStr);
        return telMatcher.matches();
    }

    @Override
    protected void initViews() {
        // Any failure along the getter chain is logged and leaves user null rather than stopping
        // the screen from opening.
        try {
            user = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser();
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        // A missing or empty title extra falls back to the default feedback string resource.
        if (intent != null && intent.getStringExtra("title") != null && intent.getStringExtra("title").length() > 0) {
            toolbar_title.setText(intent.getStringExtra("title"));
        }else {
            toolbar_title.setText(getString(R.string.mine_feedback));
        }
        ETContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label only changes while the length is at most 200: 150 characters shows
                // 150/200, and past 200 the label keeps its last value.
                if (ETContent.getText().length() <= 200) {
                    mTextCount.setText(ETContent.getText().length() + "/200");
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(getApplication());
    }

    @Override
    public void onFeedbackSubmitted(FeedbackResultEntity feedbackResultEntity) {
        submitting = false;
        // Success needs a non-null result whose success field is the string true; anything else,
        // null included, shows the failure toast and keeps the screen open so the user can send
        // again.
        if (feedbackResultEntity != null && "true".equals(feedbackResultEntity.getSuccess())) {
            ToastHelper.getInstance().showShortToast("反馈已成功送达");
            finish();
        } else {
            ToastHelper.getInstance().showShortToast("反馈上传失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Clearing the flag lets the next tap on submit send a new request after a failed one.
        submitting = false;
        ToastHelper.getInstance().showShortToast("反馈上传失败");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist while the base
        // class's creation runs.
        setContentView(R.layout.act_feedback);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume, keeping the start and end calls paired.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for each input field before closing so it does not stay on screen
        // after finish.
        imm.hideSoftInputFromWindow(ETContent.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ETEmail.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ETPhone.getWindowToken(), 0);//强制隐藏键盘
        finish();
    }
}
