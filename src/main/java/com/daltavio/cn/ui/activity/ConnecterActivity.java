/*
 * Edits and saves the logged-in user's contact details: name, phone, street address, region
 * (province, city, area) and postal code. On create the form is filled from the current UserInfo.
 * The region row opens a picker dialog, and its choice is held in three fields until a save.
 * Tapping Save checks the lengths, then runs a SaveTask on a three-thread pool. The task copies
 * the form into a ContactForm, builds a query-string URL with buildSaveUrl and sends it through
 * RegisteredUtil. After any non-null reply the screen closes; a successful reply first copies the
 * values back into the shared UserInfo and refreshes the fields.
 */
package com.daltavio.cn.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.CityModel;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.PersonalInfoManager;
import com.daltavio.cn.data.ProvincesModel;
import com.daltavio.cn.login.RegisteredModel;
import com.daltavio.cn.login.RegisteredUtil;
import com.daltavio.cn.login.UserInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.appMarket.ui.widget.LoadingDialog;

import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The contact form screen. The user object, the form snapshot and the picked region are shared
 * between the UI callbacks and SaveTask.
 */
public class ConnecterActivity extends BaseActivity {
    private EditText nameEdit;// 联系人姓名
    private EditText mobileEdit;// 电话号码
    private EditText addressEdit;// 街道地址
    private TextView provinceText;// 省
    private EditText zipCodeEdit;// 邮编
    private TextView rightTitleText;// 头部保存控件
    private UserInfo userInfo = null;// 用户对象
    private ContactForm formData = null;// 数据对象
    /**
     * Region parts chosen in the picker. They stay empty until onRegionPicked runs, and runTask
     * uses them only when all three are non-empty.
     */
    private String provinceValue = "";
    private String cityValue = "";
    private String areaValue = "";
    private RegionPickerDialog regionDialog;

    // 判断是否完全填写的标志
    private boolean allFieldsFilled = false;

    // 执行服务请求和保存操作的标志
    private static final String SAVE_TASK_KEY = "phoneNumSave";

    // 请求省份信息的标志
    private static final String PROVINCE_TASK_KEY = "province";

    // 请求城市信息的标志
    private static final String CITY_TASK_KEY = "city";

    /**
     * Backs every SaveTask started by startSaveTask and is shut down in onDestroy.
     */
    private Executor executor = Executors.newFixedThreadPool(3);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_connect);

        // userInfo must be non-null from here on, because initFormFields calls its award getters
        // directly.
        userInfo = LoginManager.GetInstance().getUserInfo();
        // 标题控制
        initTitleBar();
        // 表单字段控制
        initFormFields();
        // 注册当前界面
        com.zhy.changeskin.SkinManager.getInstance().register(this);
    }

    /**
     * 标题控制
     *
     */
    private void initTitleBar() {
        ((LinearLayout) findViewById(R.id.detailed_back_layout))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack(view);
                    }
                });
        ((TextView) findViewById(R.id.fbs_title_item_text)).setText("联系方式");
        // The right side of the title bar becomes the Save button.
        rightTitleText = (TextView) findViewById(R.id.fbs_title_item_text_right);
        rightTitleText.setText("保存");
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               validateAndSave(view);
            }
        });
    }

    /**
     * 返回
     *
     * @param view
     */
    private void goBack(View view) {
        finish();
    }

    private void validateAndSave(View view) {
        // Limits are checked in order on trimmed text: name 20, mobile 20, address 50, zip 10. The
        // first one exceeded shows a toast and stops. Past the limits, the save starts whether or
        // not every field is filled; allFieldsFilled only records which case applied.
        if (nameEdit.getText().toString().trim().length() > 20)
            FBSApplication.getInstance().showToast("您的姓名太长");
        else if (mobileEdit.getText().toString().trim().length() > 20)
            FBSApplication.getInstance().showToast("您的电话号码太长");
        else if (addressEdit.getText().toString().trim().length() > 50)
            FBSApplication.getInstance().showToast("您的地址太长");
        else if (zipCodeEdit.getText().toString().trim().length() > 10)
            FBSApplication.getInstance().showToast("您的邮编太长");
        else if (!(nameEdit.getText().toString().trim().length() > 0
                && mobileEdit.getText().toString().trim().length() > 0
                && addressEdit.getText().toString().trim().length() > 0
                && zipCodeEdit.getText().toString().trim().length() > 0
                && provinceText.getText().toString().trim().length() > 0)) {
            allFieldsFilled = false;
            // 执行保存
            startSaveTask();
        } else {
            allFieldsFilled = true;
            // 执行保存
            startSaveTask();
        }
    }

    /**
     * 表单字段控制
     */
    private void initFormFields() {
        LinearLayout provinceLayout = (LinearLayout) findViewById(R.id.personal_item_contact_content_province);

        nameEdit = (EditText) findViewById(R.id.personal_item_contact_name);
        mobileEdit = (EditText) findViewById(R.id.personal_item_contact_mobile);
        addressEdit = (EditText) findViewById(R.id.personal_item_contact_addr);
        provinceText = (TextView) findViewById(R.id.personal_item_contact_province);
        zipCodeEdit = (EditText) findViewById(R.id.personal_item_contact_code);

        // The cursor goes to the end of the loaded name, capped at 8. A trimmed name of 12 chars
        // puts it at 8, and one of 5 at 5.
        nameEdit.setText(userInfo.getAwardName());
        if (userInfo.getAwardName().trim().length() > 8)
            nameEdit.setSelection(8);
        else
            nameEdit.setSelection(userInfo.getAwardName().trim().length());

        // Unlike the name, the mobile cap uses the untrimmed length and stops at 13.
        mobileEdit.setText(userInfo.getAwardMobile());
        if (userInfo.getAwardMobile().length() >= 13)
            mobileEdit.setSelection(13);
        else
            mobileEdit.setSelection(userInfo.getAwardMobile().length());

        // The address cursor goes to the end with no cap.
        addressEdit.setText(userInfo.getAwardAddress());
        addressEdit.setSelection(userInfo.getAwardAddress().length());

        // The three stored region parts are joined with no separator.
        provinceText.setText(userInfo.getAwardProvince()
                + userInfo.getAwardCity() + userInfo.getAwardArea());

        // The zip cursor goes to the end, capped at 10.
        zipCodeEdit.setText(userInfo.getAwardZipCode());
        if (userInfo.getAwardZipCode().length() >= 10)
            zipCodeEdit.setSelection(10);
        else
            zipCodeEdit.setSelection(userInfo.getAwardZipCode().length());

        provinceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRegionPicker(view);
            }
        });
    }

    /**
     * 区域选择弹窗

     */
    private void showRegionPicker(View v) {
        // 弹出区域选择弹窗
        if (regionDialog == null) {
            // The dialog is built on the first tap only and reused afterwards. Touches outside it
            // don't dismiss it.
            regionDialog = new RegionPickerDialog(this);
            regionDialog.setCanceledOnTouchOutside(false);
            regionDialog.showPicker();
        } else {
            regionDialog.showPicker();
        }

    }

    // 区域选择弹窗回调
    public void onRegionPicked(RegionPickerDialog dialog) {
        // Keeps the picked parts separately for runTask and shows the dialog's combined text in
        // the region row.
        provinceValue = dialog.getProvince();
        cityValue = dialog.getCity();
        areaValue = dialog.getArea();
        provinceText.setText(dialog.getRegionText());
    }

    /**
     * 开启任务保存数据
     */
    private void startSaveTask() {
        // Each save uses a new task. Its constructor also replaces formData with a fresh snapshot
        // of userInfo.
        SaveTask task = new SaveTask(ConnecterActivity.this, SAVE_TASK_KEY);
        try {
            task.executeOnExecutor(executor, 0);
        } catch (Exception e) {
            // If submitting to the pool throws, for example when the pool rejects the task, the
            // default execute runs the task instead.
            task.execute(0);
            e.printStackTrace();
        }
    }

    /**
     * Snapshot of the profile fields sent by buildSaveUrl. Sex, nickname, phone code and token are
     * copied from UserInfo so they go out unchanged next to the edited contact fields.
     */
    class ContactForm {
        public String sex;// 性别
        public String nickName;// 昵称
        public String phoneCode;// 手机验证码

        public String awardName;// 名字
        public String awardMobile;// 手机号码
        public String awardAddress;// 地址
        public String awardProvince;// 省份
        public String awardCity;// 市
        public String awardArea;// 地区
        public String awardZipCode;// 邮编
        public String authToken;

        public ContactForm() {}

        // 把数据包装成数据对象
        public ContactForm(UserInfo userInfo) {
            this.sex = userInfo.mSex;
            this.nickName = userInfo.mNickName;
            this.phoneCode = userInfo.mPhCode;

            this.awardName = userInfo.awardName;
            this.awardMobile = userInfo.awardMobile;
            this.awardAddress = userInfo.awardAddress;
            this.awardProvince = userInfo.awardProvince;
            this.awardCity = userInfo.awardCity;
            this.awardArea = userInfo.awardArea;
            this.awardZipCode = userInfo.awardZipCode;
            this.authToken = userInfo.getmAuthToken();
        };
    }

    /**
     * One background request chosen by the task key. The save key posts the form and the province
     * key loads provinces. The returned "ok" or null drives handleResult.
     */
    public class SaveTask extends AsyncTask<Object, Void, String> {

        private RegisteredModel registerResult = null;
        // 省份、城市的数据模型
        private ProvincesModel provinceModel;
        private CityModel cityModel;
        private String taskType; // 任务参数
        private Context context;
        LoadingDialog progressDialog;
        private String requestUrl;

        /**
         * Runs on the worker thread through doInBackground and fills the shared formData from the
         * current field values.
         */
        protected String runTask(Object... params) {
            if (taskType.equals(SAVE_TASK_KEY)) {
                formData.awardName = nameEdit.getText().toString();
                formData.awardMobile = mobileEdit.getText().toString();
                formData.awardAddress = addressEdit.getText().toString();
                // The picker's region is used only if all three parts were chosen; otherwise the
                // stored region is kept.
                if(provinceValue.length() > 0 && cityValue.length() > 0
                        && areaValue.length() > 0) {
                    formData.awardProvince = provinceValue;
                    formData.awardCity = cityValue;
                    formData.awardArea = areaValue;
                } else {
                    formData.awardProvince = userInfo.awardProvince;
                    formData.awardCity = userInfo.awardCity;
                    formData.awardArea = userInfo.awardArea;
                }
                formData.awardZipCode = zipCodeEdit.getText().toString();
                userInfo.setEmail("service@market.example");
                // 构建保存数据的请求url
                requestUrl = buildSaveUrl();
                // 执行服务请求并获取服务端返回的对象
                registerResult = RegisteredUtil.registeredResult(requestUrl);
                // 服务响应为空则操作为空
                if ((registerResult == null)) {
                    return null;
                }
            // 请求省信息
            } else if (taskType.equals(PROVINCE_TASK_KEY)) {
                // 请求省份数据
                provinceModel = PersonalInfoManager.requestProvinces();
                // 服务响应为空则操作为空
                if (provinceModel == null) {
                    return null;
                }
            }
            // Any other key, such as the city key, reaches here without a request.
            return "ok";
        }

        public SaveTask(Context context, String task) {
            this.context = context;
            taskType = task;
            // Overwrites the activity's formData, so the most recently constructed task owns it.
            formData = new ContactForm(userInfo);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new task has no dialog yet, so one is built here. Its message is chosen by the
            // task key, and the save text is the default.
            if (null == progressDialog) {
                progressDialog = new LoadingDialog(
                        ConnecterActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                if (taskType.equals(PROVINCE_TASK_KEY)) {
                    progressDialog.setMessage("正在加载省会");
                } else if (taskType.equals(CITY_TASK_KEY)) {
                    progressDialog.setMessage("正在加载城市");
                } else
                    progressDialog.setMessage("正在保存信息");
            }
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so handleResult can touch views.
            handleResult(result);
        }

        @Override
        protected String doInBackground(Object... params) {
            return runTask(params);
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any outcome is reported.
            progressDialog.dismiss();
            // 服务响应结果为空提示网络错误
            if (null == result) {
                FBSApplication.getInstance().showToast("网络异常，操作失败！");
            } else {
                // 保存数据
                if (taskType.equals(SAVE_TASK_KEY)) {
                    // 保存失败
                    if (registerResult == null
                            || !registerResult.getSuccess().equals("true")) {
                        FBSApplication.getInstance().showToast("联系方式保存失败！");
                        // 保存成功，更新界面控件的值并提示
                    } else {
                        // Success requires getSuccess() to equal exactly "true". Only then are the
                        // sent values written into userInfo and the fields.
                        userInfo.awardName = formData.awardName;
                        userInfo.awardMobile = formData.awardMobile;
                        userInfo.awardAddress = formData.awardAddress;
                        userInfo.awardProvince = formData.awardProvince;
                        userInfo.awardCity = formData.awardCity;
                        userInfo.awardArea = formData.awardArea;
                        userInfo.awardZipCode = formData.awardZipCode;
                        userInfo.setEmail("service@market.example");
                        nameEdit.setText(userInfo.getAwardName());
                        mobileEdit.setText(userInfo.getAwardMobile());
                        addressEdit.setText(userInfo.getAwardAddress());
                        provinceText
                                .setText(userInfo.getAwardProvince()
                                        + userInfo.getAwardCity() + userInfo
                                        .getAwardArea());
                        zipCodeEdit.setText(userInfo.getAwardZipCode());
                        FBSApplication.getInstance().showToast("联系方式保存成功！");
                    }
                    // 退出当前界面
                    finish();
                }
            }
        }
    }

    /**
     * 保存数据的请求Uri拼接
     *
     * @return
     */
    public String buildSaveUrl() {
        // Query parameters are appended only when a token exists and is not the text "null" in any
        // letter case, so "NULL" is also refused. Null fields are skipped, sex is always added,
        // and text is URL-encoded with the platform default charset. Example: token "t1", sex "1",
        // name "Li", other fields null gives "?authToken=t1&sex=1&awardName=Li" followed by the
        // fixed email parameter.
        String url = UrlConfig.getUpdateUserInfoUrl();
        if (formData != null && formData.authToken != null
                && !formData.authToken.toLowerCase().equals("null")) {
            url += "?authToken=" + formData.authToken;
            if (formData.phoneCode != null) {
                url += "&hCode=" + formData.phoneCode;
            }
            if (formData.nickName != null) {
                url += "&nname=" + URLEncoder.encode(formData.nickName);
            }
            url += "&sex=" + formData.sex;
            if (formData.awardName != null) {
                // Returns "" with a toast instead of a URL, and runTask still passes that string
                // to RegisteredUtil.
                if (formData.awardName.trim().length() > 50) {
                    FBSApplication.getInstance().showToast("姓名过长");
                    return "";
                }
                url += "&awardName=" + URLEncoder.encode(formData.awardName);
            }
            if (formData.awardMobile != null) {
                if (formData.awardMobile.trim().length() > 20) {
                    FBSApplication.getInstance().showToast("输入的号码太长");
                    return "";
                }
                url += "&awardMobile="
                        + URLEncoder.encode(formData.awardMobile);
            }
            if (formData.awardAddress != null) {
                url += "&awardAddress="
                        + URLEncoder.encode(formData.awardAddress);
            }
            if (formData.awardProvince != null) {
                url += "&awardProvince="
                        + URLEncoder.encode(formData.awardProvince);
            }
            if (formData.awardCity != null) {
                url += "&awardCity="
                        + URLEncoder.encode(formData.awardCity);
            }
            if (formData.awardZipCode != null) {
                url += "&awardZipCode="
                        + URLEncoder.encode(formData.awardZipCode);
            }
            url += "&email="
                    + URLEncoder.encode("service@market.example");

            return url;
        }
        // Reached when there is no usable token.
        FBSApplication.getInstance().showToast("请先登录.");
        return "";
    }

    /**
     * Shuts the pool down, which lets queued saves finish but refuses new ones.
     */
    @Override
    protected void onDestroy() {
        // Pairs with the register(this) call in onCreate.
        super.onDestroy();
        // 注销当前界面
        com.zhy.changeskin.SkinManager.getInstance().unregister(this);
        ((ExecutorService) executor).shutdown();
    }

}
