/*
 * Collects a feedback text, an email and a phone number and sends them to the feedback service.
 * The title bar button calls submitFeedback, which checks the inputs one by one and, when all pass
 * and no send is running, starts FeedbackSubmitTask. The task copies the field texts on the UI
 * thread, builds the URL and form map in the background and posts them; handleResult then shows
 * the outcome and closes the screen on success. The submitting flag, shared by the click path and
 * the task, keeps one send in flight.
 */
package com.daltavio.cn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.RegisteredModel;
import com.daltavio.cn.login.RegisteredUtil;
import com.daltavio.cn.login.UserInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MenuFeedBackActivity extends BaseActivity {

    private TextView titleText;
    private ImageView handlerIcon;
    private ImageView taskIcon;
    private ImageView searchIcon;
    private Button titleButton;

    private EditText contentInput;
    private EditText emailInput;
    private EditText phoneInput;

    /**
     * Read once in onCreate, so the login check and the token sent reflect the login state from
     * when the screen was opened.
     */
    private UserInfo userInfo;

    /**
     * Set before a FeedbackSubmitTask starts and cleared in handleResult whatever the outcome, so
     * taps while a send is pending start no second task.
     */
    private boolean submitting = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android accepts window features only before the content view is set, hence this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbs_menu_feedback_layout);
        userInfo = LoginManager.GetInstance().getUserInfo();
        initViews();
        initInputs();
        PushAgent.getInstance(this).onAppStart();
        SkinManager.getInstance().register(this);
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        Intent title = getIntent();
        if(title != null){
            titleText.setText(title.getStringExtra("title"));
        }
        handlerIcon = (ImageView) findViewById(R.id.fbs_title_item_handler);
        taskIcon = (ImageView) findViewById(R.id.fbs_title_ic_task_icon);
        searchIcon = (ImageView) findViewById(R.id.fbs_title_search_icon);
        titleButton = (Button)findViewById(R.id.fbs_title_item_btn);
        // The title bar button is shown here and acts as the send button, while the task and
        // search icons are hidden.
        titleButton.setVisibility(View.VISIBLE);
        titleButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        taskIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);

        ((LinearLayout) findViewById(R.id.detailed_back_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden for each input's window before finish so it does not stay
                // open over the previous screen.
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(contentInput.getWindowToken(),0);
                manager.hideSoftInputFromWindow(emailInput.getWindowToken(),0);
                manager.hideSoftInputFromWindow(phoneInput.getWindowToken(),0);
                finish();
            }
        });
    }

    private void initInputs(){
        contentInput = (EditText)findViewById(R.id.menu_feedback_content);
        emailInput = (EditText)findViewById(R.id.menu_feedback_email);
        phoneInput = (EditText)findViewById(R.id.menu_feedback_phone);

    }

    private void submitFeedback(){
        // Checks run in this order: non-blank content, login token, non-empty email, email format,
        // non-blank phone, phone format; the first failure shows its message and returns, so an
        // empty content field is reported even when the user is also logged out.
        if(contentInput.getText().toString() == null || contentInput.getText().toString().trim().equals("")){
            FBSApplication.getInstance().showMessage("请输入反馈信息..");
            return;
        }
        if(userInfo == null || userInfo.getmAuthToken() == null){
            FBSApplication.getInstance().showMessage("请先登录..");
            return;
        }
        if(emailInput.getText().toString() == null || emailInput.getText().toString().equals("") ){
            FBSApplication.getInstance().showMessage("请输入有效邮箱地址..");
            return;
        }
        if(!NetworkUtils.isEmail(emailInput.getText().toString())){
            FBSApplication.getInstance().showMessage("请输入有效邮箱地址..");
            return;
        }
        if(phoneInput.getText().toString() == null || phoneInput.getText().toString().trim().equals("")){
            FBSApplication.getInstance().showMessage("请输入有效的电话号码..");
            return;
        }
        if(!isValidPhone(phoneInput.getText().toString())){
            FBSApplication.getInstance().showMessage("请输入有效的电话号码..");
            return;
        }
        if(!submitting){
            //没有在提交反馈，可以提交新反馈
            submitting = true;
            // The URL argument is null here; doInBackground sets url from UrlConfig before
            // posting.
            new FeedbackSubmitTask(this,null).execute(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MenuFeed");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MenuFeed");
        MobclickAgent.onPause(this);
    }

    public static boolean isValidPhone(String phone) {

        Pattern pattern1 = Pattern
                .compile("^(0|86|17951)?(14[0-9]|13[0-9]|15[012356789]|17[678]|18[0-9])[0-9]{8}$");
        // The returned result is a full match of this pattern: an optional 0, then 1, one of
        // 3/5/8/4/7 and nine digits, e.g. 13812345678, or an optional area code such as 010 before
        // a 7- or 8-digit number not starting with 0, e.g. 0101234567.
        Pattern pattern2 = Pattern
                .compile("^(0?1[35847]\\d{9})|((0(10|20|2[1-3]|[3-9]\\d{2}))?[1-9]\\d{6,7})$");

        Pattern pattern3 = Pattern
                .compile("(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$");


        Matcher match1 = pattern1.matcher(phone);
        Matcher match2 = pattern2.matcher(phone);
        match1.matches();
        return match2.matches();
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");

        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }


    /**
     * Percent-encodes a query value as UTF-8; null stays null, and the raw value is returned if
     * the charset is unsupported.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Declared as an inner class so it can read the activity's inputs, userInfo and submitting and
     * call finish.
     */
    public class FeedbackSubmitTask extends AsyncTask<Object,Void,RegisteredModel>{

        Context context;
        String url;
        String content;
        String phone;
        String email;

        public FeedbackSubmitTask(Context context, String url){
            this.context = context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The texts are copied on the UI thread before the background step, because views
            // should only be read from the main thread.
            content = contentInput.getText().toString();
            phone = phoneInput.getText().toString();
            email = emailInput.getText().toString();
        }

        @Override
        protected RegisteredModel doInBackground(Object... params) {
            url = UrlConfig.getFeedbackUrl();
            if(userInfo!=null){
                // Token and user name go into the query string, each URL-encoded; the other values
                // go into the POST body below.
                url += "&authToken=" + encodeParam(userInfo.getmAuthToken()) + "&custName=" + encodeParam(userInfo.getUserName());
            }
            Map<String,String> map = new HashMap<String, String>();
            if(content != null && !content.equals("")){
                map.put("content",content);
            }
            String contact = null;
            if(phone!=null && !phone.equals("")){
                contact = phone;
            }
            if(email!=null && !email.equals("")){
                if(contact == null){
                    contact = email;
                }else{
                    contact += "/" + email;
                }

            }
            if(contact != null){
                map.put("custContact",contact);
            }

            return RegisteredUtil.registeredResultforPost(url, map, "utf-8");
        }

        @Override
        protected void onPostExecute(RegisteredModel registeredModel) {
            handleResult(registeredModel);
        }

        protected void handleResult(RegisteredModel model){
            super.onPostExecute(model);
            submitting = false;
            // A null model or any success value other than the string true counts as failure, and
            // the screen stays open so the user can send again.
            if(model == null || ! model.getSuccess().equals("true")){
                FBSApplication.getInstance().showMessage("反馈上传失败..");
            }else{
                FBSApplication.getInstance().showMessage("反馈已成功送达..");
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }
}
