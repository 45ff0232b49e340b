/*
 * Lets a signed-in user edit their contact name, phone, street address and region, then saves them
 * with a background GET request. initViews takes the user from UserSession and initListeners fills
 * the form from it. The region picker stores its choice through onProvinceSelected. The save
 * button runs saveContact, which checks the input and starts a SaveContactTask on a three-thread
 * pool. On success the task copies the saved values back into the session user, then closes the
 * screen.
 */
package com.daltavio.mine.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.UserConnectEntity;
import com.daltavio.base.entity.mine.UserInfoResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.data.ProvinceApi;
import com.daltavio.mine.entity.ProvincesEntity;
import com.daltavio.mine.ui.widget.ProvinceDialog;
import com.daltavio.base.network.ServerSetting;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 联系方式
 */
public class ConnecterActivity extends BaseActivity implements ProvinceDialog.OnProvinceSelectListener {

    /**
     * Task types for SaveContactTask; they pick the progress text and what doInBackground does,
     * and only TASK_PHONE_NUM_SAVE sends the save request.
     */
    private static final String TASK_PROVINCE = "province";
    private static final String TASK_CITY = "city";
    private static final String TASK_PHONE_NUM_SAVE = "phoneNumSave";

    public static final String TAG = ConnecterActivity.class.getSimpleName();

    /**
     * Set from UserSession in initViews; the success path writes the saved values into this same
     * entity.
     */
    private FZSUserEntity userEntity = null;

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.toolbar_close_layout)
    AutoLinearLayout toolbar_close_layout;
    @BindView(R2.id.toolbar_close_tv)
    TextView toolbar_close_tv;

    @BindView(R2.id.personal_item_contact_name)
    EditText contactNameEt;
    @BindView(R2.id.personal_item_contact_mobile)
    EditText contactMobileEt;
    @BindView(R2.id.personal_item_contact_addr)
    EditText contactAddrEt;
    @BindView(R2.id.personal_item_contact_province)
    TextView contactProvinceTv;
    @BindView(R2.id.personal_item_contact_content_province)
    LinearLayout provinceLay;

    /**
     * Created on the first tap of the region row and kept, so later taps reopen the same picker.
     */
    private ProvinceDialog provinceDialog;

    /**
     * Empty until the picker reports a choice; doInBackground uses them only when all three are
     * non-empty.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedArea = "";

    /**
     * Holds the values for one save request, copied from the user's contact entity and then
     * changed by the task before and after the request.
     */
    class ConnectInfoSnapshot {
        public String sex;
        public String hCode;
        public String nickName;
        public String authToken;
        public String awardName;
        public String awardMobile;
        public String awardAddress;
        public String awardProvince;
        public String awardCity;
        public String awardArea;
        public String awardZipCode;
        public String email;

        public ConnectInfoSnapshot() {

        }

        /**
         * Copies every field except email, which stays at its default.
         */
        public ConnectInfoSnapshot(UserConnectEntity oldEntity) {
            this.sex = oldEntity.getSex();
            this.nickName = oldEntity.getNickName();
            this.hCode = oldEntity.getHpCode();
            this.awardName = oldEntity.getAwardName();
            this.awardMobile = oldEntity.getAwardMobile();
            this.awardAddress = oldEntity.getAwardAddress();
            this.awardProvince = oldEntity.getAwardProvince();
            this.awardCity = oldEntity.getAwardCity();
            this.awardArea = oldEntity.getAwardArea();
            this.awardZipCode = oldEntity.getAwardZipCode();
            this.authToken = oldEntity.getmAuthToken();
        }
    }

    /**
     * Replaced each time a SaveContactTask is built, then read and changed by that task on both
     * its background and main-thread steps.
     */
    private ConnectInfoSnapshot connectInfo = null;

    /**
     * At most three tasks run at once; onDestroy shuts the pool down.
     */
    private Executor executor = Executors.newFixedThreadPool(3);

    //提交数据
    private void saveContact() {

        // Lengths are measured after trimming, so leading and trailing spaces don't count against
        // the 20, 20 and 50 character limits.
        if (contactNameEt.getText().toString().trim().length() > 20) {
            ToastHelper.getInstance().showShortToast("您的姓名太长");
            return;
        }

        if (contactMobileEt.getText().toString().trim().length() > 20) {
            ToastHelper.getInstance().showShortToast("您的电话号码太长");
            return;
        }

        if (contactAddrEt.getText().toString().trim().length() > 50) {
            ToastHelper.getInstance().showShortToast("您的地址太长");
            return;
        }

        // Must come before the task is built, because the SaveContactTask constructor reads
        // userEntity's contact entity directly.
        if (userEntity == null || userEntity.getUserConnectEntity() == null) {
            ToastHelper.getInstance().showShortToast("请先登录");
            return;
        }

        SaveContactTask ssTask = new SaveContactTask(this, TASK_PHONE_NUM_SAVE);
        // If handing the task to the pool throws, the same task is started through AsyncTask's
        // default executor and the exception is logged.
        try {
            int flag = 0;
            ssTask.executeOnExecutor(executor, flag);
        } catch (Exception e) {
            int flag = 0;
            ssTask.execute(flag);
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * initListeners reads userEntity to fill the form, so it relies on this having run first.
     */
    @Override
    protected void initViews() {
        userEntity = UserSession.getInstance().getUserEntity();
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("地址管理");
        toolbar_close_layout.setVisibility(View.VISIBLE);
        toolbar_close_tv.setText("保存");

        if (userEntity != null && userEntity.getUserConnectEntity() != null) {
            contactNameEt.setText(userEntity.getUserConnectEntity().getAwardName());
            // Puts the cursor at the trimmed name length, capped at 8; a 3-character name puts it
            // at 3, a 12-character name at 8.
            if(userEntity.getUserConnectEntity().getAwardName().trim().length() > 8) {
                contactNameEt.setSelection(8);
            } else {
                contactNameEt.setSelection(userEntity.getUserConnectEntity().getAwardName().trim().length());
            }


            contactMobileEt.setText(userEntity.getUserConnectEntity().getAwardMobile());
            // Same idea for the phone with a cap of 13, so an 11-digit number puts the cursor at
            // 11.
            if(userEntity.getUserConnectEntity().getAwardMobile().length() >= 13) {
                contactMobileEt.setSelection(13);
            } else {
                contactMobileEt.setSelection(userEntity.getUserConnectEntity().getAwardMobile().length());
            }

            contactAddrEt.setText(userEntity.getUserConnectEntity().getAwardAddress());
            contactAddrEt.setSelection(userEntity.getUserConnectEntity().getAwardAddress().length());
            // Province, city and area are joined with no separator, matching the label
            // onPostExecute writes after a save.
            contactProvinceTv.setText(userEntity.getUserConnectEntity().getAwardProvince() + userEntity.getUserConnectEntity().getAwardCity() + userEntity.getUserConnectEntity().getAwardArea());
        }

        // The activity registers itself as the select listener, so a choice in the picker arrives
        // in onProvinceSelected.
        provinceLay.setOnClickListener(view -> {
            if(provinceDialog==null){
                provinceDialog = new ProvinceDialog(this);
                provinceDialog.setCanceledOnTouchOutside(false);
                provinceDialog.setSelectListener(this);
                provinceDialog.showPicker();
            }else{
                provinceDialog.showPicker();
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist when the base class's
        // onCreate runs.
        setContentView(R.layout.act_connect);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page and session timing; each start in onResume is paired with an end here, under
        // the same TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The cast holds because Executors.newFixedThreadPool returns an ExecutorService; after
        // shutdown the pool accepts no new tasks.
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack(){
        finish();
    }
    @OnClick(R2.id.toolbar_close_layout)
    public void toolbarSave(){
        saveContact();
    }

    /**
     * Runs one save or province load. onPreExecute shows a progress dialog, doInBackground does
     * the network work and returns "ok" or null, and onPostExecute closes the dialog and applies
     * the result on the main thread.
     */
    public class SaveContactTask extends AsyncTask<Object, String, String> {
        private Context context;
        private String taskType;
        ACProgressFlower progressDialog;

        private UserInfoResultBean result = null;
        private String requestUrl;
        private ProvincesEntity provinceList;

        public SaveContactTask(Context context, String taskType) {
            this.context = context;
            this.taskType = taskType;

            // Overwrites the activity's shared connectInfo with a fresh copy of the stored contact
            // values.
            connectInfo = new ConnectInfoSnapshot(userEntity.getUserConnectEntity());
        }

        /**
         * Builds the GET URL from the snapshot and the current form text. It returns an empty
         * string when the token is absent or a field is too long, and doInBackground treats that
         * as a failure. For example, token abc, hCode h1, nickname Tom and sex 1 give
         * "...?authToken=abc&hCode=h1&nname=Tom&sex=1&awardName=...".
         */
        public String buildRequestUrl() {
            String contactName = contactNameEt.getText().toString();
            String contactMobile = contactMobileEt.getText().toString();
            String contactAddr = contactAddrEt.getText().toString();

            String url = ApiUrls.getPersonalInfoUrl();
            // The token is rejected when it is null or reads "null" in any letter case. It must
            // come first, since it opens the query with '?' and every later parameter starts with
            // '&'.
            if(connectInfo != null && connectInfo.authToken != null && !("null".equals(connectInfo.authToken.toLowerCase()))) {
                url += "?authToken=" + connectInfo.authToken;
            } else {
                ToastHelper.getInstance().showShortToast("请先登录");
                return "";
            }

            if(connectInfo.hCode != null) {
                url += "&hCode=" + connectInfo.hCode;
            }
            if(connectInfo.nickName != null) {
                // Free-text values go through URLEncoder.encode with the platform default charset;
                // hCode is appended as is.
                url += "&nname=" + java.net.URLEncoder.encode(connectInfo.nickName);
            }
            // Appended with no null check, so a null sex is sent as the text "null".
            url += "&sex=" + connectInfo.sex;

            if (contactName != null) {
                if (contactName.trim().length() > 50) {
                    ToastHelper.getInstance().showShortToast("姓名过长");
                    return "";
                }
                url += "&awardName=" + java.net.URLEncoder.encode(contactName);
            }
            if (contactMobile != null) {
                if (contactMobile.trim().length() > 20) {
                    ToastHelper.getInstance().showShortToast("输入的号码太长");
                    return "";
                }
                url += "&awardMobile=" + java.net.URLEncoder.encode(contactMobile);
            }
            if (contactAddr != null) {
                url += "&awardAddress=" + java.net.URLEncoder.encode(contactAddr);
            }
            if (connectInfo.awardProvince != null) {
                url += "&awardProvince=" + java.net.URLEncoder.encode(connectInfo.awardProvince);
            }
            if (connectInfo.awardCity != null) {
                url += "&awardCity=" + java.net.URLEncoder.encode(connectInfo.awardCity);
            }

            if (connectInfo.awardZipCode != null) {
                url += "&awardZipCode=" + java.net.URLEncoder.encode(connectInfo.awardZipCode);
            }
            if (connectInfo.email != null) {
                url += "&email=" + java.net.URLEncoder.encode(connectInfo.email);
            }

            // Adds the current time from DateUtils to each request URL.
            url += "&time=" + DateUtils.getCurTime();

            // the auth token is masked in the log output
            LogUtils.log("url：" + url.replace("authToken=" + connectInfo.authToken, "authToken=***"));
            return url;
        }

        /**
         * Sends one GET request and parses the reply into UserInfoResultBean. It returns null for
         * a network error, a null response or a reply that fails to parse, since the parse
         * exception is caught and ignored. The local result hides the task's field, and
         * doInBackground stores the return value in that field.
         */
        public UserInfoResultBean fetchUserInfo(String url) {
            UserInfoResultBean result = null;
            String resultJson = "";

            try {
                // A new client is built for each call: no cookies are stored or sent,
                // ServerSetting's interceptor is added, and connect and read each time out after
                // 15 seconds.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .cookieJar(CookieJar.NO_COOKIES)
                        .addInterceptor(ServerSetting.interceptor())
                        .readTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .build();
                Request request = new Request.Builder().get().url(url).addHeader("Cache-Control", "no-cache").build();
                Call call = httpClient.newCall(request);
                // execute() blocks until the reply arrives, so this method must run off the main
                // thread, as it does from doInBackground.
                Response response = call.execute();
                if(response == null) {
                    return result;
                }
                resultJson = response.body().string();
                if(resultJson == null) {
                    return null;
                }
                try {
                    result = JsonUtils.fromJson(resultJson, UserInfoResultBean.class);
                } catch (Exception e) {

                }

                return result;
            } catch (IOException e) {
                LogUtils.log(Log.getStackTraceString(e));
                return result;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds the dialog once per task, with text chosen by taskType; any type other than
            // province or city gets the saving text.
            if (progressDialog == null) {
                if (taskType.equals(TASK_PROVINCE)) {
                    progressDialog = new ACProgressFlower
                            .Builder(ConnecterActivity.this)
                            .direction(100).themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
                            .petalThickness(AutoUtils.getPercentWidthSize(9))
                            .textMarginTop(AutoUtils.getPercentWidthSize(40))
                            .text("正在加载省会").fadeColor(Color.DKGRAY)
                            .build();
                } else if (taskType.equals(TASK_CITY)) {
                    progressDialog = new ACProgressFlower
                            .Builder(ConnecterActivity.this)
                            .direction(100).themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
                            .petalThickness(AutoUtils.getPercentWidthSize(9))
                            .textMarginTop(AutoUtils.getPercentWidthSize(40))
                            .text("正在加载城市").fadeColor(Color.DKGRAY)
                            .build();
                } else {
                    progressDialog = new ACProgressFlower
                            .Builder(ConnecterActivity.this)
                            .direction(100).themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45))
                            .petalThickness(AutoUtils.getPercentWidthSize(9))
                            .textMarginTop(AutoUtils.getPercentWidthSize(40))
                            .text("正在保存信息").fadeColor(Color.DKGRAY)
                            .build();
                }

            }
            // Touches outside the dialog don't close it, so it stays up until onPostExecute
            // dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Object... params) {
            if (taskType.equals(TASK_PHONE_NUM_SAVE)) {

                // The picker's choice is used only if all three parts are set; otherwise all three
                // fall back to the stored values. Province "A", city "B" and an empty area fall
                // back entirely.
                if(selectedProvince.length() > 0 && selectedCity.length() > 0 && selectedArea.length() > 0) {
                    connectInfo.awardProvince = selectedProvince;
                    connectInfo.awardCity = selectedCity;
                    connectInfo.awardArea = selectedArea;
                } else {
                    connectInfo.awardProvince = userEntity.getUserConnectEntity().getAwardProvince();
                    connectInfo.awardCity = userEntity.getUserConnectEntity().getAwardCity();
                    connectInfo.awardArea = userEntity.getUserConnectEntity().getAwardArea();
                }

                // The URL is built here, on the background thread, from the form text at that
                // moment.
                requestUrl = buildRequestUrl();
                if (requestUrl.isEmpty()) {
                    return null;
                }
                result = fetchUserInfo(requestUrl);
                if (result == null) {
                    return null;
                }
            } else if (taskType.equals(TASK_PROVINCE)) {
                // A null province list makes the task report failure.
                provinceList = ProvinceApi.fetchProvinces();
                if (provinceList == null) {
                    return null;
                }
            }
            // Returned for every task type that gets this far, including ones with no work in this
            // method.
            return "ok";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before the result is checked, so the dialog closes on failure too.
            progressDialog.dismiss();

            if (s == null) {
                ToastHelper.getInstance().showShortToast("网络异常，操作失败");
                return;
            }

            if (taskType.equals(TASK_PHONE_NUM_SAVE)) {
                // The save counts as successful only when getSuccess() equals the string "true"; a
                // null result shows the failure message.
                if(result != null && "true".equals(result.getSuccess())) {
                    connectInfo.awardName = contactNameEt.getText().toString();
                    connectInfo.awardMobile = contactMobileEt.getText().toString();
                    connectInfo.awardAddress = contactAddrEt.getText().toString();
                    // Saved values go into the entity returned by UserSession; the zip code is
                    // written back from the snapshot unchanged.
                    userEntity.getUserConnectEntity().setAwardName(connectInfo.awardName);
                    userEntity.getUserConnectEntity().setAwardMobile(connectInfo.awardMobile);
                    userEntity.getUserConnectEntity().setAwardAddress(connectInfo.awardAddress);
                    userEntity.getUserConnectEntity().setAwardProvince(connectInfo.awardProvince);
                    userEntity.getUserConnectEntity().setAwardCity(connectInfo.awardCity);
                    userEntity.getUserConnectEntity().setAwardArea(connectInfo.awardArea);
                    userEntity.getUserConnectEntity().setAwardZipCode(connectInfo.awardZipCode);
                    contactNameEt.setText(userEntity.getUserConnectEntity().getAwardName());
                    contactMobileEt.setText(userEntity.getUserConnectEntity().getAwardMobile());
                    contactAddrEt.setText(userEntity.getUserConnectEntity().getAwardAddress());
                    contactProvinceTv.setText(userEntity.getUserConnectEntity().getAwardProvince() + userEntity.getUserConnectEntity().getAwardCity() + userEntity.getUserConnectEntity().getAwardArea());

                    ToastHelper.getInstance().showShortToast("联系方式保存成功");
                } else {
                    ToastHelper.getInstance().showShortToast("联系方式保存失败");
                }
                // Runs after both the success and failure messages, so any finished save request
                // closes the screen.
                finish();
            }
        }
    }

    /**
     * Called by ProvinceDialog when a region is chosen. It saves the three parts for the next
     * save, and the label shows the dialog's own region text.
     */
    public void onProvinceSelected(ProvinceDialog provinceDialog){
        selectedProvince = provinceDialog.getProvince();
        selectedCity = provinceDialog.getCity();
        selectedArea = provinceDialog.getArea();
        contactProvinceTv.setText(provinceDialog.getRegionText());
    }
}
