/*
 * Shows and edits the logged-in user's profile: avatar, nickname and sex, plus a logout action.
 * Edits are held in views and fields (selectedSex, nicknameInput) until SaveInfoTask snapshots
 * userInfo into a ProfileForm, overlays the edits, sends them as a GET query built by
 * buildUpdateUrl, and on success writes the new values back into the shared UserInfo and the
 * views. An avatar change passes through a chain of activity results: content picker (or gallery
 * picker on some models), then a crop activity returning a bitmap, which is written to a temporary
 * PNG, uploaded, and whose returned code is then saved through the same update URL. pendingForm is
 * shared state read by buildUpdateUrl, so each task reinstalls its own form under the activity's
 * lock before building.
 */
package com.daltavio.cn.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.RegisteredModel;
import com.daltavio.cn.login.RegisteredUtil;
import com.daltavio.cn.login.UserInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.appMarket.ui.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersonalInfoActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(PersonalInfoActivity.class);

    /**
     * Request codes that onActivityResult switches on to tell which started activity is returning.
     */
    private static final int REQUEST_PICK_PHOTO = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    private static final int REQUEST_PICK_GALLERY = 3;
    /**
     * File name that getHeaderUri resolves under the storage temp folder; a REQUEST_CAMERA result
     * crops this file.
     */
    private static final String HEADER_FILE_NAME = "header.jpg";

    /**
     * Task types: SaveInfoTask compares its type with these to choose the request in performSave
     * and the UI update in handleResult. The save button uses TYPE_SEX, which carries the nickname
     * as well.
     */
    private static final String TYPE_NICKNAME = "nickname";
    private static final String TYPE_PHOTO = "photo";
    private static final String TYPE_SEX = "sex";

    private TextView saveButton;
    private TextView sexView;
    private TextView nicknameView;
    private EditText nicknameInput;
    private SimpleDraweeView photoView;
    /**
     * Index of the chosen sex option as a string ("0" to "2"); stays null until the user picks,
     * and null leaves the form's sex as copied from userInfo.
     */
    private String selectedSex;
    /**
     * Order matters: position 0, 1, 2 matches the codes "0", "1", "2" that sexLabel maps back to
     * these labels.
     */
    private final String[] sexOptions = new String[]{"保密", "男", "女"};

    private UserInfo userInfo = null;
    /**
     * Read by buildUpdateUrl(); written by each SaveInfoTask constructor and by
     * buildUpdateUrl(ProfileForm), both under the activity's lock.
     */
    private ProfileForm pendingForm = null;
    /**
     * Three threads let save tasks run side by side; shut down in onDestroy.
     */
    private Executor executor = Executors.newFixedThreadPool( 3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbs_personal_info_layout);
        // Read once here; initViews reads the user name, nickname and sex from it, so a logged-in
        // user is expected when this screen opens.
        userInfo = LoginManager.GetInstance().getUserInfo();
        initTitleBar();
        initViews();
        // 友盟消息推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // Paired with unregister in onDestroy.
        EventBus.getInstance().register(this);
    }

    private void initTitleBar() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.detailed_back_layout);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PersonalInfoActivity.this.finish();

            }
        });
        TextView titleView = (TextView) findViewById(R.id.fbs_title_item_text);
        titleView.setText("个人中心");
        saveButton = (TextView) findViewById(R.id.fbs_title_item_text_right);
        saveButton.setText("保存");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Validation happens before any task starts: a trimmed nickname of 11 or more characters shows
     * a toast and nothing is sent, e.g. "abcdefghijk" is rejected while "abcdefghij" passes.
     * Otherwise one TYPE_SEX task sends sex and nickname together; if submitting to the pool
     * throws, the task is started again through execute() on the default serial executor.
     */
    private void onSaveClick(View v) {
        if (nicknameInput != null && nicknameInput.getText().toString().trim().length() > 10) {
            FBSApplication.getInstance().showToast("您的昵称超过10个字符");

        } else {
            SaveInfoTask saveInfoTask = new SaveInfoTask(this, TYPE_SEX);
            try {
                saveInfoTask.executeOnExecutor( executor, 1);
            } catch (Exception e) {
                saveInfoTask.execute(1);
                e.printStackTrace();
            }
        }
    }


    private void initViews() {
        LinearLayout photoLay = (LinearLayout) findViewById(R.id.personal_item_photo_lay);

        photoView = (SimpleDraweeView) findViewById(R.id.personal_item_photo);
        // The stored code may be the literal text "null", compared case-insensitively; a real code
        // such as "abc" becomes the URL prefix + "x_abc".
        if (userInfo != null && userInfo.mPhCode != null&&!"null".equals(userInfo.mPhCode.toLowerCase())) {
            String headUrl = UrlConfig.getPhotoUrlPrefix() + "x_" + userInfo.mPhCode;
            photoView.setImageURI( Uri.parse(headUrl));
        }

        photoLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        TextView userName = (TextView) findViewById(R.id.personal_item_name);
        userName.setText(userInfo.getUserName());

        RelativeLayout nicknameLay = (RelativeLayout) findViewById(R.id.personal_item_nickName_lay);
        nicknameView = (TextView) findViewById(R.id.personal_item_nickName);
        // When LoginManager reports the name as invalid, the placeholder text is shown instead of
        // the stored nickname.
        if (LoginManager.GetInstance().isUserNameValid()){
            nicknameView.setText(userInfo.getmNickName());
        }else {
            nicknameView.setText("未设置");
        }
        nicknameLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showNicknameDialog();
            }
        });

        RelativeLayout sexLay = (RelativeLayout) findViewById(R.id.personal_item_sex_lay);
        sexView = (TextView) findViewById(R.id.personal_item_sex);
        sexView.setText(userInfo.getmSex());
        sexLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSexDialog();
            }
        });
        Button btnLogout = (Button) findViewById(R.id.personal_item_btn_logout);
        btnLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    /*
    * 注销对话框
    * */
    private void showLogoutDialog() {
        // Custom logout confirmation; the content view's width is set after show() to 7/10 of the
        // display, e.g. 756 px on a 1080 px wide screen.
        final Dialog dialog = new Dialog(this, R.style.DialogTranslucent);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_style_white_no_title, null);
        dialog.setContentView(layout);
        Button cancel = (Button) layout.findViewById(R.id.downlist_item_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dialogContent = (TextView) layout.findViewById(R.id.del_dialog_size);
        TextView title = (TextView) layout.findViewById(R.id.del_dialog_title);
        title.setText("温馨提示");
        dialogContent.setText("是否确定注销?");
        Button sure = (Button) layout.findViewById(R.id.downlist_item_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Logout order: end the session, blank the remembered user name preference, open
                // the login screen, then close this one.
                LoginManager.GetInstance().logout();
                //清空本地保存的用户名
                SharedPrefsHelper.putStringPref(PersonalInfoActivity.this, "SHARE_USERNAME", "");
                openActivity(LoginActivity.class);
                PersonalInfoActivity.this.finish();
            }
        });
        dialog.show();
        ViewGroup.LayoutParams attributes = layout.getLayoutParams();
        attributes.width = (getWindowManager().getDefaultDisplay().getWidth() * 7) / 10;
        layout.setLayoutParams(attributes);
    }

    /**
     * Asks any openable image provider for a picture; its URI returns as REQUEST_PICK_PHOTO. If
     * starting fails, a message is shown instead.
     */
    private void pickImage() {
        try{
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }catch (Exception e){
            e.printStackTrace();
            FBSApplication.getInstance().showMessage("该手机不支持修改头像");
        }

    }

    /**
     * Each opening replaces nicknameInput with the new dialog's field. OK only copies the text
     * into nicknameView; nothing is sent until a save task, whose onPreExecute and handleResult
     * read nicknameInput. Once set, its text is sent on every later save, even if this dialog was
     * closed without OK.
     */
    private void showNicknameDialog() {

        final Dialog dialog = new Dialog(this, R.style.DialogTranslucent);
        View layout = LayoutInflater.from(this).inflate(R.layout.fbs_dialog_layout_1, null);
        Button ok = (Button) layout.findViewById(R.id.fbs_dialog_item_btn_ok);
        nicknameInput = (EditText) layout.findViewById(R.id.fbs_dialog_item_et);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                nicknameView.setText(nicknameInput.getText());
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        setDialogSize(layout);
    }

    /**
     * Widens the dialog content to 9/10 of the display, e.g. 972 px on a 1080 px screen.
     */
    public void setDialogSize(View layout) {
        ViewGroup.LayoutParams attributes = layout.getLayoutParams();
        attributes.width = (getWindowManager().getDefaultDisplay().getWidth() * 9) / 10;
        layout.setLayoutParams(attributes);
    }

    private void showSexDialog() {

        // Picking an item stores its index as text and shows its label; nothing is sent until the
        // save button is pressed.
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setItems(sexOptions, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedSex = which + "";
                        sexView.setText(sexLabel(selectedSex));
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is reached only in that
        // case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    Log.v("dbg", Build.MODEL);
                    // When the upper-cased model name contains "MI" or "HM" or equals "D5503", the
                    // picked URI is discarded and a second pick from MediaStore external images
                    // starts as REQUEST_PICK_GALLERY, whose result is cropped. For other models
                    // the returned URI goes straight to cropping.
                    if ((Build.MODEL != null && Build.MODEL.toUpperCase().contains("MI")) || Build.MODEL.toUpperCase().contains("HM") || Build.MODEL.toUpperCase().equals("D5503")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_GALLERY);
                    } else {
                        startCrop(data.getData());
                    }
                    break;
                case REQUEST_CAMERA:
                    // The camera path crops the fixed header file only when external storage is
                    // mounted.
                    if (isSdCardMounted()) {
                        startCrop(getHeaderUri());
                    } else {
                        FBSApplication.getInstance().showToast("未找到存储卡，无法存储照片！");
                    }
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
                case REQUEST_PICK_GALLERY:
                    if (data != null) {
                        startCrop(data.getData());
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
    * 检测sd卡状态
    * */
    private boolean isSdCardMounted() {
        // True only for the MEDIA_MOUNTED state; read-only or absent storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * startCrop asks for return-data, so the cropped bitmap arrives in the "data" extra; with no
     * extras nothing is uploaded.
     */
    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            final Bitmap photo = extras.getParcelable("data");
            uploadPhoto(photo);
        }
    }

    /**
     * Started with execute() on the default serial executor, not the activity's pool.
     */
    private void uploadPhoto(final Bitmap photo) {
        SaveInfoTask saveInfoTask = new SaveInfoTask(this, TYPE_PHOTO);
        saveInfoTask.setAvatar(photo);
        saveInfoTask.execute(0);
    }

    private Uri getHeaderUri() {
        // Resolves to <storage path>/temp/header.jpg.
        return Uri.fromFile(new File(NetworkUtils.getStoragePath(this) + "/temp", HEADER_FILE_NAME));
    }

    /**
     * Requests a square crop scaled to 150 x 150 with the bitmap returned in the result extras;
     * the result arrives as REQUEST_CROP. If no activity handles the action, a message is shown.
     */
    public void startCrop(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FBSApplication.getInstance().showMessage("您的手机暂不支持此功能");
        }
    }

    /**
     * Writes the bitmap to <storage path>/temp/head.png, creating the folder if needed and
     * overwriting the same file on each call. PNG is lossless, so the quality value does not
     * affect the output. Write errors are only printed, and the File is returned either way.
     */
    public File saveBitmapToFile(Bitmap bitmap) {
        File path = new File(NetworkUtils.getStoragePath(this) + "/temp");

        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(path, "head.png");
        //压缩图片

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets already submitted tasks finish but accepts no new ones; the cast holds
        // because the field is created by newFixedThreadPool.
        EventBus.getInstance().unregister(this);
        ((ExecutorService) executor).shutdown();
    }

    /**
     * One snapshot of every field the update query can carry, so each save resends the unchanged
     * values copied from userInfo along with the edited ones.
     */
    class ProfileForm {
        public String sex;
        public String nickname;
        public String photoCode;
        public String awardName;
        public String awardMobile;
        public String awardAddress;
        public String awardProvince;
        public String awardCity;
        public String awardZipCode;
        public String authToken;

        public ProfileForm() {
        }

        /**
         * Copies fields straight from userInfo, and the auth token through its getter.
         */
        public ProfileForm(UserInfo userInfo) {
            sex = userInfo.mSex;
            nickname = userInfo.mNickName;
            photoCode = userInfo.mPhCode;
            awardName = userInfo.awardName;
            awardMobile = userInfo.awardMobile;
            awardAddress = userInfo.awardAddress;
            awardProvince = userInfo.awardProvince;
            awardCity = userInfo.awardCity;
            awardZipCode = userInfo.awardZipCode;
            authToken = userInfo.getmAuthToken();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Returns "" with a toast when there is no form or its token is null or the text "null".
     * Otherwise it appends parameters in order: authToken and hCode as they are, nname and award
     * fields URL-encoded, and sex always, so a null sex becomes the text "null". A trimmed award
     * name over 50 or mobile over 20 characters returns "". Example: token "t1", nickname "a b",
     * sex "1", no award fields gives base?authToken=t1&nname=a+b&sex=1&email=....
     */
    public String buildUpdateUrl() {
        final String baseUrl = UrlConfig.getUpdateInfoUrl();

        String url = "";
        if (!(pendingForm != null && pendingForm.authToken != null && !pendingForm.authToken.toLowerCase().equals("null"))) {
            FBSApplication.getInstance().showToast("请先登录.");
            return url;
        }

        url = baseUrl + "?authToken=" + pendingForm.authToken;
        if (pendingForm.photoCode != null) {
            url = url + "&hCode=" + pendingForm.photoCode;
        }
        if (pendingForm.nickname != null) {
            url = url + "&nname=" + URLEncoder.encode(pendingForm.nickname);
        }
        url = url + "&sex=" + pendingForm.sex;

        if (pendingForm.awardName != null) {
            if (pendingForm.awardName.trim().length() > 50) {
                FBSApplication.getInstance().showToast("姓名过长");
                return "";
            }
            url = url + "&awardName=" + URLEncoder.encode(pendingForm.awardName);
        }
        if (pendingForm.awardMobile != null) {
            if (pendingForm.awardMobile.trim().length() > 20) {
                FBSApplication.getInstance().showToast("输入的号码太长");
                return "";
            }
            url = url + "&awardMobile=" + URLEncoder.encode(pendingForm.awardMobile);
        }
        if (pendingForm.awardAddress != null) {
            url = url + "&awardAddress=" + URLEncoder.encode(pendingForm.awardAddress);
        }
        if (pendingForm.awardProvince != null) {
            url = url + "&awardProvince=" + URLEncoder.encode(pendingForm.awardProvince);
        }
        if (pendingForm.awardCity != null) {
            url = url + "&awardCity=" + URLEncoder.encode(pendingForm.awardCity);
        }
        if (pendingForm.awardZipCode != null) {
            url = url + "&awardZipCode=" + URLEncoder.encode(pendingForm.awardZipCode);
        }
        // A fixed email parameter is always appended last.
        url = url + "&email=" + URLEncoder.encode("user@mail.example");

        return url;
    }

    /**
     * Shares the activity lock with the SaveInfoTask constructor, so installing a form and
     * building from it cannot interleave with another task replacing pendingForm.
     */
    private synchronized String buildUpdateUrl(ProfileForm form) {
        pendingForm = form;
        return buildUpdateUrl();
    }

    /**
     * Raw AsyncTask: doInBackground returns "ok" or null, and onPostExecute passes that to
     * handleResult on the UI thread.
     */
    public class SaveInfoTask extends AsyncTask {
        LoadingDialog progressDialog;
        private String type;
        /**
         * Response of the first request (the profile update, or the photo upload).
         */
        private RegisteredModel result = null;
        /**
         * Response of the follow-up update that stores the uploaded photo's code.
         */
        private RegisteredModel photoResult = null;
        private String url;
        private Bitmap avatar;
        /**
         * This task's own snapshot: onPreExecute sets its nickname and performSave its sex or
         * photo code before the URL is built.
         */
        private ProfileForm form;

        /**
         * Each new task replaces the activity-wide pendingForm with a fresh snapshot of userInfo.
         * buildUpdateUrl reads that shared field, so the task keeps its own form and puts it back
         * there before building a url.
         */
        public SaveInfoTask(Context context, String type) {
            this.type = type;
            synchronized (PersonalInfoActivity.this) {
                pendingForm = form = new ProfileForm(userInfo);
            }
        }

        public void setAvatar(Bitmap avatar) {
            this.avatar = avatar;
        }

        @Override
        protected Object doInBackground(Object[] arg0) {
            return performSave(arg0);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        /**
         * Runs on a worker thread. Returns null when the first response is null and "ok"
         * otherwise; the success flag is only checked later in handleResult. An unknown type sends
         * nothing and returns "ok".
         */
        protected String performSave(Object[] arg0) {

            if (type.equals(TYPE_NICKNAME)) {
                url = buildUpdateUrl(form);
                result = RegisteredUtil.registeredResult(url);
                if (result == null) {
                    return null;
                }
            } else if (type.equals(TYPE_PHOTO)) {
                // Upload parameters describe the whole bitmap as the region: x and y 0, w and h
                // its size, e.g. w=150 and h=150 for the cropped image. Only a successful upload
                // puts the returned code into the form and sends the update. Exceptions are
                // printed, so a failed upload leaves result null and the task returns null.
                Map<String, String> params = new HashMap<String, String>();
                url = UrlConfig.getUploadPhotoUrl();
                params.put("authToken", userInfo.getmAuthToken());
                params.put("x", "0");
                params.put("y", "0");
                params.put("w", "" + avatar.getWidth());
                params.put("h", "" + avatar.getHeight());
                try {
                    result = RegisteredUtil.uploadFilePost(url,
                            params, saveBitmapToFile(avatar));
                    if (result.getSuccess().equals("true")) {
                        form.photoCode = result.getValueObject().hpCode;
                        url = buildUpdateUrl(form);
                        photoResult = RegisteredUtil.registeredResult(url);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    return null;
                }
            } else if (type.equals(TYPE_SEX)) {
                // The form keeps userInfo's sex unless the user chose one in the dialog.
                if (selectedSex != null) {
                    form.sex = selectedSex;
                }
                url = buildUpdateUrl(form);
                result = RegisteredUtil.registeredResult(url);
                if (result == null) {
                    return null;
                }
            }

            return "ok";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(PersonalInfoActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("正在保存信息");
            }

            // Runs on the UI thread before doInBackground, so the typed nickname goes into every
            // task type's form.
            if (nicknameInput != null) {
                form.nickname = nicknameInput.getText().toString();
            }
            progressDialog.show();
        }

        /**
         * A null result means the first request failed. Otherwise each type checks its own success
         * flags before changing userInfo and the views; a photo needs both the upload response and
         * a successful follow-up update.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result == null) {
                FBSApplication.getInstance().showToast("网络异常，操作失败！");
            } else if (type.equals(TYPE_NICKNAME)) {
                if (this.result != null && this.result.getSuccess().equals("true")) {
                    userInfo.mNickName = nicknameInput.getText().toString();
                    nicknameView.setText(userInfo.getmNickName());
                } else {
                    FBSApplication.getInstance().showToast("昵称保存失败！");
                }
            } else if (type.equals(TYPE_PHOTO)) {
                if (this.result != null && this.photoResult != null && this.photoResult.getSuccess().equals("true")) {
                    if (this.result.getValueObject().hpCode != null) {
                        userInfo.mPhCode = this.result.getValueObject().hpCode;
                        final String headUrl = UrlConfig.getPhotoUrlPrefix() + "x_" + userInfo.mPhCode;
                        photoView.setImageURI(Uri.parse(headUrl));
                    }
                    FBSApplication.getInstance().showToast("头像上传成功！");
                } else {
                    FBSApplication.getInstance().showToast("头像上传失败！");
                }
            } else if (type.equals(TYPE_SEX)) {
                if (this.result != null && this.result.getSuccess().equals("true")) {
                    // Stores the sent value (a digit string or the previous sex) and shows it
                    // through getmSex, not sexLabel.
                    userInfo.mSex = form.sex;
                    sexView.setText(userInfo.getmSex());
                    if (nicknameInput != null) {
                        userInfo.mNickName = nicknameInput.getText().toString();
                    }
                    nicknameView.setText(userInfo.getmNickName());
                    FBSApplication.getInstance().showToast("保存成功！");
                } else {
                    FBSApplication.getInstance().showToast("保存失败！");
                }
            }
        }

    }

    /**
     * Maps codes to labels: "0" or any unknown or null value gives 保密, "1" gives 男, "2" gives 女;
     * e.g. "2" yields 女.
     */
    private String sexLabel(String sex) {
        String sexLabel = "保密";
        if (sex != null) {
            if (sex.equals("0")) {
                sexLabel = "保密";
            } else if (sex.equals("1")) {
                sexLabel = "男";
            } else if (sex.equals("2")) {
                sexLabel = "女";
            }
        }
        return sexLabel;
    }
}
