/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday, province and city, and
 * avatar, with a completion bar. loadData shows the loading view and asks UserAvatarPresenter for
 * the profile. A successful fetch binds the views from UserSession. Each edit changes the screen's
 * private copy of the profile and calls saveUserInfo; the update result then either hands that
 * copy to the session or replaces it with a fresh copy from the session. An avatar goes through
 * TakePhoto (gallery pick, crop, compress), is uploaded, and its returned path is stored as hpCode
 * and saved like any other edit.
 */
package com.daltavio.mine.ui.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.TasksEventsEntity;
import com.daltavio.base.entity.mine.UpdateLoadPicEntity;
import com.daltavio.base.entity.mine.UserInfo;
import com.daltavio.base.entity.mine.UserInfoResult;
import com.daltavio.base.entity.mine.UserInfoResultBean;
import com.daltavio.base.global.TrackingConstants;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.TaskEventReporter;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.UserAvatarPresenter;
import com.daltavio.mine.ui.widget.ProvinceDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakeInvocationHandler;

/**
 * Receives presenter results through IHttpCallBack, picked photos through TakeResultListener,
 * permission checks through InvokeListener and address choices through OnProvinceSelectListener.
 * The route annotation registers it under "userInfo" for the router.
 */
@Route("userInfo")
public class UserInfoActivity extends BaseActivity<IHttpCallBack, UserAvatarPresenter> implements IHttpCallBack, TakePhoto.TakeResultListener, InvokeListener, ProvinceDialog.OnProvinceSelectListener {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    public static final String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R2.id.iv_userinfo_photo)
    ImageView ivUserinfoPhoto;
    @BindView(R2.id.tv_userinfo_name)
    TextView tvUserInfoName;
    @BindView(R2.id.rl_userinfo_nickname_layout)
    RelativeLayout rlUserInfoNickNameLayout;
    @BindView(R2.id.tv_userinfo_nickname)
    TextView tvUserInfoNickName;
    @BindView(R2.id.rl_userinfo_sex_layout)
    RelativeLayout rlUserinfoSexLayout;

    @BindView(R2.id.tv_userinfo_sex)
    TextView tvUserinfoSex;

    @BindView(R2.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R2.id.tv_address)
    TextView tv_address;

    /**
     * Item order matters: the chosen index plus one becomes the sex code. Index 0 saves "1" and
     * index 1 saves "2", the two codes sexCodeToText turns back into text.
     */
    private final String[] sexs = {"男", "女"};
    private String sexCode;
    private TakePhoto takePhoto;
    /**
     * Holds the call TakePhoto must delay until a permission answer arrives. It is set only by
     * invoke() when the check returns WAIT, and handed back in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Working copy that this screen edits and sends on save. bindUserInfoViews and every failed
     * update replace it, and it is null when the session holds no profile, which is why edits
     * check it first.
     */
    private UserInfo userInfo = new UserInfo();
    /**
     * Session user entity read in bindUserInfoViews; its staff code fills the name row and its
     * share mode picks the fallback avatar.
     */
    private FZSUserEntity userEntity;

    @BindView(R2.id.customPBar)
    ProgressBar customProgressBar;
    @BindView(R2.id.tv_progress)
    TextView tv_Progress;
    @BindView(R2.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R2.id.toolbar_close_layout)
    AutoLinearLayout toolbar_close_layout;
    /**
     * Completion percentage last shown, starting at 10. updateProgress uses it as the animation's
     * start value and then overwrites it with the new target.
     */
    private int progress = 10;
    /**
     * Kept so onDestroy can cancel an animation that is still running.
     */
    private ValueAnimator progressValueAnimator;

    private ProvinceDialog provinceDialog;

    /**
     * Birthday picker, built once and reused, so a second open keeps the date last chosen.
     */
    private DatePickerDialog dialog;

    private Dialog birthdaysureDialog;
    /**
     * Date waiting for confirmation. The confirm dialog is built once, so its save button reads
     * this field; a captured argument would stay the first date picked.
     */
    private String pendingBirthday;

    @BindView(R2.id.v_progress)
    View vProgress;
    @BindView(R2.id.v_progress_and_empty)
    View vProgressAndEmpty;
    @BindView(R2.id.v_error)
    View vError;
    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R2.id.btn_retry)
    Button btnRetry;
    /**
     * Token taken from the session entity, refreshed on every save.
     */
    private String authToken;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_userinfo_layout);
        TakePhoto takePhoto = getTakePhoto();
        // Restores TakePhoto's state saved in onSaveInstanceState, so a pick or crop still in
        // progress can deliver its result.
        takePhoto.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        toolbar_title.setText("个人信息");

    }

    //资料完成度达到100时发送完善资料事件
    private void checkCommitUserInfoTask() {
        //本地已有同一用户的记录时不再发送
        String commitUserInfoTask = SharedPrefsHelper.getStringPrefOrNull(this, "COMMITUSERINFOEVENT");
        // The null check below covers the case where nothing was stored or nothing could be
        // parsed.
        TasksEventsEntity tasksEventsEntity = JsonUtils.fromJson(commitUserInfoTask, TasksEventsEntity.class);
        // A stored record whose user id matches the current session user stops the event, so it
        // goes out once per user; a record for another user does not block it.
        if (tasksEventsEntity != null && tasksEventsEntity.getUserId().equals(UserSession.getInstance().userInfo.getUserId())) {
            return;
        }
        // Only a full profile counts. updateProgress reaches 100 only when all five fields are
        // filled: 20 for the nickname plus 20 each for avatar, sex, birthday and province.
        if (progress == 100) {
            TaskEventReporter.getInstance(this).sendEvent(TrackingConstants.ACT_TRACK_ID, 103);
        }
    }

    /**
     * Crop output is fixed at 200 by 200 pixels, the same as the 200-pixel limit in
     * configCompress; setWithOwnCrop(false) is passed to the builder.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(200).setOutputY(200);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    protected void loadData() {
        // Loading view first. The result arrives in onDataLoaded under USER_INFO_FETCH_TYPE, or in
        // onLoadError on failure.
        showLoading();
        mPresenter.fetchUserInfo();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // Tapping the photo row sets compression and options on the shared TakePhoto instance. It
        // then opens the gallery with crop into a new cache file named from the current time in
        // milliseconds, and the result comes back in takeSuccess.
        findViewById(R.id.UserinfoActivity_llPhoto).setOnClickListener(v -> {
            TakePhoto takePhoto = getTakePhoto();
            configCompress(takePhoto);
            configTakePhoto(takePhoto);
            takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")), getCropOptions());
        });
    }

    /**
     * Shows the progress view and hides the error view; runs before every fetch, including a
     * retry.
     */
    public void showLoading() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the combined progress and empty view once a fetch succeeds.
     */
    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Refills every row from UserSession after a successful fetch. It then sets the completion bar
     * without animation and checks the completion event.
     */
    private void bindUserInfoViews() {
        userEntity = UserSession.getInstance().getUserEntity();
        // userInfo is a copy of the session's object, so edits made on this screen reach the
        // session only after the server confirms the save.
        userInfo = copyOf(UserSession.getInstance().userInfo);
        // Without a session entity nothing is shown, and neither the progress bar nor the event
        // check runs.
        if (userEntity == null) {
            return;
        }
        // Every link of the chain is checked, so a partial entity leaves the name row as it was.
        if (userEntity.getValueObject() != null && userEntity.getValueObject().getUserInfo() != null && userEntity.getValueObject().getUserInfo().getUser() != null && userEntity.getValueObject().getUserInfo().getUser().getStaffCode() != null) {
            tvUserInfoName.setText(userEntity.getValueObject().getUserInfo().getUser().getStaffCode());
        }
        if (userInfo != null) {
            if (userInfo.getNickName() != null && !"".equals(userInfo.getNickName())) {
                tvUserInfoNickName.setText(userInfo.getNickName());
            } else {
                tvUserInfoNickName.setText("请设置");
            }

            // "1" and "2" map to the two entries of sexs; any other stored value shows the
            // not-filled text.
            if (userInfo.getAwardSex() != null && !"".equals(userInfo.getAwardSex())) {
                tvUserinfoSex.setText(sexCodeToText(userInfo.getAwardSex()));
            } else {
                tvUserinfoSex.setText("未填写");
            }
            // Reading share mode through the entity chain may hit a null link. Any throwable is
            // logged and the mode falls back to empty.
            try {
                shareMode = userEntity.getValueObject().getUserInfo().getUser().getShareMode();
            } catch (Throwable e) {
                LogUtils.error(Log.getStackTraceString(e));
                shareMode = "";
            }
            // Share mode "1", in any letter case, picks a different fallback avatar. headPic is
            // Glide's error image here and in takeSuccess.
            if (!shareMode.isEmpty() && "1".equalsIgnoreCase(shareMode)) {
                headPic = R.mipmap.mine_choujin_user_icon;
            } else {
                headPic = R.mipmap.user_default_head_image;
            }
            if (userInfo.getBirthday() != null && !"".equals(userInfo.getBirthday())) {
                tv_birthday.setText(userInfo.getBirthday());
            } else {
                tv_birthday.setText("未填写");
            }
            // The address row joins province and city with no separator. onProvinceSelected stores
            // the city together with the area, so the row shows all three parts.
            if (userInfo.getAwardProvince() != null && !"".equals(userInfo.getAwardProvince())) {
                tv_address.setText(userInfo.getAwardProvince() + userInfo.getAwardCity());
            } else {
                tv_address.setText("未填写");
            }
            // An hpCode without an http prefix is treated as a path under the personal folder URL,
            // which is prepended; a full URL is loaded as is.
            String imgurl = userInfo.getHpCode();
            if (imgurl != null && !imgurl.startsWith("http")) {
                imgurl = ApiUrls.getPersonalXFolferUrl() + userInfo.getHpCode();
            }
            // A SimpleTarget sets the drawable by hand, so on a failed load the error drawable
            // also reaches the view.
            Glide.with(this).load(imgurl).centerCrop().placeholder(R.mipmap.user_default_head_image).error(headPic).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ivUserinfoPhoto.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    ivUserinfoPhoto.setImageDrawable(errorDrawable);
                }
            });
        }
        // false skips the animation, so the bar jumps straight to the computed value on first
        // display.
        updateProgress(false);
        checkCommitUserInfoTask();
    }

    /**
     * Deep copy by a round trip through JSON, so later edits to the result do not touch the
     * source; null stays null.
     */
    private UserInfo copyOf(UserInfo source) {
        return source == null ? null : JsonUtils.fromJson(JsonUtils.toJson(source), UserInfo.class);
    }

    /**
     * Only a running animator is cancelled and cleared.
     */
    private void cancelProgressAnimation() {
        if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
            progressValueAnimator.cancel();
            progressValueAnimator = null;
        }

    }

    /**
     * Every edit ends here. It needs a session entity with a value object to get the token;
     * otherwise it asks the user to log in and sends nothing. The result comes back as
     * USER_INFO_UPDATE_TYPE.
     */
    private void saveUserInfo() {
        if (UserSession.getInstance().getUserEntity() == null || UserSession.getInstance().getUserEntity().getValueObject() == null) {
            Toast.makeText(this, "请先登录.", Toast.LENGTH_SHORT).show();
            return;
        }
        authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        if (userInfo != null) {
            mPresenter.updateUserInfo(authToken, userInfo);
        }
    }



    /**
     * Notice that the birthday cannot be changed; built on first use and reused.
     */
    private Dialog dateDialog;

    /**
     * 提示生日不允许修改
     */
    private void showBirthdayChangeDialog() {
        if (dateDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.ok_msg_dialog, null);
            dateDialog = new Dialog(this, R.style.myMarkDialog);
            dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dateDialog.setContentView(contentView);
            AutoUtils.autoSize(contentView);

            Button btnConfirm = dateDialog.findViewById(R.id.btn_ok);
            btnConfirm.setText("我知道了");
            btnConfirm.setTextColor(getResources().getColor(R.color.common_green));
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialog.dismiss();
                }
            });

            TextView tvDateHint = dateDialog.findViewById(R.id.tv_dialog_msg);
            TextView tvDateTitle = dateDialog.findViewById(R.id.tv_dialog_title);
            tvDateTitle.setVisibility(View.GONE);
            tvDateHint.setText("生日涉及会员权益不允许修改，如有问题请联系客服");
        }

        dateDialog.show();
    }

    private void showBirthdayPicker() {
        if (dialog == null) {
            // Null listener, because the date is read from the picker in the positive button
            // handler below. The picker starts at year 1990, month index 0 and day 1, with month 0
            // being January in DatePicker.
            dialog = new DatePickerDialog(this,null,1990,0,1);
            // Replacing the positive button sends the date to the confirm dialog first, so it is
            // never saved straight from the picker.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", (dialogInterface, which) -> {
                DatePicker dp = dialog.getDatePicker();
                int mYear = dp.getYear();
                int mMonth = dp.getMonth();
                int mDay = dp.getDayOfMonth();
                String birthdaymonth = "";
                String birthdayday = "";
                String cirthday = "";
                // DatePicker counts months from 0, so one is added before padding. For example
                // month index 2 and day 5 give "-03-05" after the year.
                if (mMonth + 1 < 10) {
                    birthdaymonth = "0" + (mMonth + 1);
                } else {
                    birthdaymonth = mMonth + 1 + "";
                }
                if (mDay < 10) {
                    birthdayday = "0" + mDay;
                } else {
                    birthdayday = mDay + "";
                }
                cirthday = new StringBuffer().append(mYear).append("-").append(birthdaymonth).append("-").append(birthdayday).toString();
                LogUtils.e("DatePickerDialog", cirthday);
                showSureDialog(cirthday);
            });
        }
        dialog.show();
    }

    /**
     * Unknown codes, "0" and null all map to the not-filled text; only "1" and "2" have their own
     * labels.
     */
    private String sexCodeToText(String sexCode) {
        if (sexCode == null) {
            return "未填写";
        }
        if ("0".equals(sexCode)) {
            return "未填写";
        } else if ("1".equals(sexCode)) {
            return "男";
        } else if ("2".equals(sexCode)) {
            return "女";
        } else {
            return "未填写";
        }
    }

    /**
     * Second step of a birthday change. The birthday can be set only while empty, so the user
     * confirms before anything is sent.
     */
    private void showSureDialog(String birthday) {
        pendingBirthday = birthday;
        if (birthdaysureDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.msg_dialog, null);
            birthdaysureDialog = new Dialog(this, R.style.myMarkDialog);
            birthdaysureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            birthdaysureDialog.setContentView(contentView);
            AutoUtils.autoSize(contentView);

            // Going back closes this dialog and reopens the picker, which still holds the chosen
            // date.
            Button cancel = birthdaysureDialog.findViewById(R.id.downlist_item_cancel);
            cancel.setText("返回修改");
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    birthdaysureDialog.dismiss();
                    showBirthdayPicker();

                }

            });

            TextView des = birthdaysureDialog.findViewById(R.id.del_dialog_size);
            TextView titledes = birthdaysureDialog.findViewById(R.id.del_dialog_title);
            titledes.setText("温馨提示");
            des.setText("生日涉及会员权益\n一旦保存就不允许修改，请正确填写");

            Button sure = birthdaysureDialog.findViewById(R.id.downlist_item_sure);
            sure.setText("保存");
            sure.setTextColor(getResources().getColor(R.color.common_green));
            // Saving closes both dialogs, shows the pending date and sends it through
            // saveUserInfo.
            sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    birthdaysureDialog.dismiss();
                    tv_birthday.setText(pendingBirthday);
                    if (userInfo != null) {
                        userInfo.setBirthday(pendingBirthday);
                        saveUserInfo();
                    }

                }
            });
        }

        birthdaysureDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry data are passed to TakePhoto, and any exception it throws is
        // dropped. super runs for every result.
        if (data != null) {
            try {
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Created once and wrapped by TakeInvocationHandler, which routes TakePhoto calls through
     * invoke() below so permissions are checked before the call runs.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakeInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending state, which onCreate restores.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fallback avatar, chosen in bindUserInfoViews from shareMode.
     */
    private int headPic = R.mipmap.user_default_head_image;
    String shareMode = "";

    /**
     * Uploads the compressed image and shows it at once from the local path. The saved hpCode
     * changes only when the upload result arrives in onDataLoaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        String imgPath = "";
        try {
            imgPath = result.getImage().getCompressPath();
            File file = new File(imgPath);
            // Splits at the last dot, so "/cache/a.jpg" gives path "/cache/a" and suffix "jpg" and
            // is renamed to "/cache/a.jpeg". A file already ending in ".jpeg" is kept as it is.
            String filepath = imgPath.substring(0, imgPath.lastIndexOf("."));
            String suffix = imgPath.substring(imgPath.lastIndexOf(".") + 1);
            LogUtils.d("takeSuccess path:" + imgPath + ",suffix:" + suffix + ",filepath:" + filepath);
            if (!"jpeg".equals(suffix)) {
               imgPath =  filepath + ".jpeg";
                File renameFile = new File(imgPath);

                // A failed rename is only logged. file is then rebuilt from the new path whether
                // or not the rename worked.
                if (!file.renameTo(renameFile)) {
                    LogUtils.d("file rename fail.");
                }
                file = new File(imgPath);
            }
            // The token is read straight from the session. A missing entity throws here and is
            // caught and logged below, so no upload starts.
            mPresenter.uploadAvatar(file ,UserSession.getInstance().getUserEntity().getValueObject().getAuthToken());
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        // Runs after the try block whether or not the upload started, with headPic as the error
        // image.
        Glide.with(this).load(imgPath).centerCrop().error(headPic).into(ivUserinfoPhoto);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the raw grant results to a permission type, then lets PermissionManager resume the
        // call stored in invokeParam through this listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Runs before each TakePhoto action. When the check must wait for the user, the call is kept
     * so onRequestPermissionsResult can run it later.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @OnClick(4982)
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.myInfoBackClick);

        finish();
    }

    /**
     * Opens a new nickname dialog on each tap. An empty or all-space entry is refused with a toast
     * and the dialog stays open.
     */
    @OnClick(R2.id.rl_userinfo_nickname_layout)
    public void onNickNameClick() {

        MobclickAgent.onEvent(this, StatEventKeys.myInfoNicknameClick);

        final Dialog nickname_dialog = new Dialog(this, R.style.fbs_dialog_alertTheme);
        View m_Inflater = LayoutInflater.from(this).inflate(R.layout.useract_dialog_layout, null);
        Button btn_ok = m_Inflater.findViewById(R.id.fbs_dialog_item_btn_ok);
        final EditText nickname = m_Inflater.findViewById(R.id.fbs_dialog_item_et);
        nickname_dialog.setContentView(m_Inflater);
        // The trimmed text is shown, stored in userInfo and saved; for example "  abc " is saved
        // as "abc".
        btn_ok.setOnClickListener(v -> {
            if (nickname.getText().toString().trim().length() > 0) {
                tvUserInfoNickName.setText(nickname.getText().toString().trim());
                if (userInfo != null) {
                    userInfo.setNickName(nickname.getText().toString().trim());
                    saveUserInfo();
                }
                nickname_dialog.dismiss();
            } else {
                Toast.makeText(this, "亲，昵称不能为空哦", Toast.LENGTH_SHORT).show();
            }

        });

        // Sized after show() to 70% of the display width and a quarter of its height, so a 1080 by
        // 1920 display gives 756 by 480.
        nickname_dialog.show();
        ViewGroup.LayoutParams params = m_Inflater.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        params.width = display.getWidth() * 7 / 10;
        params.height = display.getHeight() / 4;
        m_Inflater.setLayoutParams(params);
    }

    /**
     * Each pick is saved at once; see sexs for how the index becomes the code.
     */
    @OnClick(R2.id.rl_userinfo_sex_layout)
    public void onSexLayClick() {

        MobclickAgent.onEvent(this, StatEventKeys.myInfoSexClick);

        new AlertDialog.Builder(this).setTitle(null).setItems(sexs, (dialog, which) -> {
            // which is incremented before use, so list index 0 becomes "1".
            sexCode = (++which) + "";
            if (tvUserinfoSex != null) {
                tvUserinfoSex.setText(sexCodeToText(sexCode));
            }
            if (userInfo != null) {
                userInfo.setAwardSex(sexCode);
            }
            // Runs even when userInfo is null; the save then sends whatever copy is held.
            saveUserInfo();
        }).show();
    }

    /**
     * The birthday can be set only while it is empty. A filled birthday, or a null userInfo, shows
     * the notice that it cannot be changed.
     */
    @OnClick(R2.id.ll_birthday)
    public void getBirthDay() {
        if (userInfo != null && TextUtils.isEmpty(userInfo.getBirthday())) {
            showBirthdayPicker();
        } else {
            showBirthdayChangeDialog();
        }
    }

    /**
     * The province dialog is built once, pinned to the bottom at full screen width with wrapped
     * height. This activity receives the choice in onProvinceSelected.
     */
    @OnClick(R2.id.ll_address)
    public void getProvince() {
        if (provinceDialog == null) {
            provinceDialog = new ProvinceDialog(this, R.style.my_dialog);
            Window window = provinceDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
            lp.width = d.widthPixels; // 宽度为屏幕宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
            lp.alpha = 9.0f; // 透明度
            window.setAttributes(lp);
            provinceDialog.setSelectListener(this);
        }
        provinceDialog.showPicker();
    }

    /**
     * 计算资料完成度并更新进度，可选动画
     */
    private void updateProgress(boolean isAnimation) {
        // Starts at 10 with no nickname. A nickname sets the base to 20, and avatar, sex, birthday
        // and province each add 20. All five give 100, everything but the nickname gives 90, and
        // only a nickname gives 20. A sex stored as the not-filled text does not count.
        int targetProgress = 10;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getNickName())) {
                targetProgress = 20;
            }
            if (!TextUtils.isEmpty(userInfo.getHpCode())) {
                targetProgress += 20;
            }
            if (!TextUtils.isEmpty(userInfo.getAwardSex()) && !"未填写".equals(userInfo.getAwardSex())) {
                targetProgress += 20;
            }
            if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                targetProgress += 20;
            }
            if (!TextUtils.isEmpty(userInfo.getAwardProvince())) {
                targetProgress += 20;
            }
        }

        // The bar animates after a save and jumps on the first bind.
        if (isAnimation) {
            animateProgress(progress, targetProgress);
        } else {
            customProgressBar.incrementProgressBy(targetProgress);
            tv_Progress.setText(targetProgress + "%");
        }
        // progress takes the new value at once, even while the animation still runs, so the
        // checkCommitUserInfoTask call right after sees the final number.
        progress = targetProgress;
    }

    /**
     * 给进度设置动画
     *
     * @param progress       上次进度
     * @param targetProgress 目标进度
     */
    private void animateProgress(int progress, int targetProgress) {
        // 40 ms per percentage point, so going from 60 to 80 takes 800 ms.
        progressValueAnimator = ValueAnimator.ofInt(progress, targetProgress)
                .setDuration((targetProgress - progress) * 40);

        // Each frame writes the animated value to both the bar and the label; the null checks
        // guard against views that are already gone.
        progressValueAnimator.addUpdateListener(animation -> {
            if (customProgressBar != null) {
                int value = (int) animation.getAnimatedValue();

                customProgressBar.setProgress(value);

            }
            if (tv_Progress != null) {
                int value = (int) animation.getAnimatedValue();

                tv_Progress.setText(value + "%");
            }
        });
        progressValueAnimator.start();
    }

    private void configTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());

    }

    private void configCompress(TakePhoto takePhoto) {
        // Compression is first turned off and then turned on with a fresh config, so each pick
        // runs with these limits.
        takePhoto.onEnableCompress(null,false);
        // Size limit is 100 * 1024, that is 102400, and pixel limit is 200. enableReserveRaw(true)
        // keeps the uncompressed file.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(200)
                .enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //TAG为页面名称
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected UserAvatarPresenter createPresenter() {
        // The presenter reports back to this activity through IHttpCallBack.
        return new UserAvatarPresenter(this);
    }

    /**
     * A network failure of the profile fetch shows the error view with network text and a visible
     * retry button.
     */
    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fetch answered without the "0000" code shows the error view with data-error text. The
     * retry button's visibility is left as it is.
     */
    public void showDataError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    @OnClick({R2.id.btn_retry})
    public void retryBtn() {
        // Retry repeats the full fetch and shows the loading view again.
        loadData();
    }

    /**
     * Results are told apart by reqType, and t is cast to the type that request returns.
     */
    @Override
    public void onDataLoaded(Object t, int reqType) {
        switch (reqType) {
            case UserAvatarPresenter.AVATAR_UPLOAD_TYPE: {
                LogUtils.d("UserInfoPresenter.UPLOADIMAGETYPE  entity:" + JsonUtils.toJson(t));
                UpdateLoadPicEntity updateLoadPicEntity = (UpdateLoadPicEntity) t;
                // A successful upload stores the returned sub URL as hpCode and saves the profile.
                // A relative value is expanded with the personal folder URL in bindUserInfoViews.
                if (updateLoadPicEntity != null && updateLoadPicEntity.isSuccess()) {

                    if (userInfo != null) {
                        userInfo.setHpCode(updateLoadPicEntity.getValueObject().getSubUrl());
                        saveUserInfo();
                    }
                } else {
                    Toast.makeText(UserInfoActivity.this, "图像选择失败", Toast.LENGTH_SHORT).show();


                }
                break;
            }

            case UserAvatarPresenter.USER_INFO_UPDATE_TYPE: {
                UserInfoResultBean userInfoResultBean = (UserInfoResultBean) t;
                // Only the code "0000" counts as saved. The bar animates to the new completion,
                // the event check runs, and then the session gets a copy.
                if (userInfoResultBean != null && "0000".equals(userInfoResultBean.getCode())) {
                    Toast.makeText(UserInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    updateProgress(true);
                    checkCommitUserInfoTask();
                    // Hands a copy of the edited object to the session after the server confirms
                    // with "0000".
                    UserSession.getInstance().userInfo = copyOf(userInfo);
                } else if (userInfoResultBean != null) {
                    Toast.makeText(UserInfoActivity.this, userInfoResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    // Any other answer, or no answer object, drops the unsaved edits by copying
                    // the session profile back, so the next save starts from the last saved state.
                    userInfo = copyOf(UserSession.getInstance().userInfo);
                } else {
                    userInfo = copyOf(UserSession.getInstance().userInfo);
                }
                break;
            }

            case UserAvatarPresenter.USER_INFO_FETCH_TYPE: {
                UserInfoResult userInfoResult = (UserInfoResult) t;
                // Views are bound only when the fetch returns "0000"; bindUserInfoViews reads
                // UserSession, not this result object.
                if (userInfoResult != null && "0000".equals(userInfoResult.getCode())) {
                    hideProgressAndEmpty();
                    bindUserInfoViews();
                } else {
                    showDataError();
                }
                break;
            }
        }
    }


    @Override
    public void onLoadError(Throwable ex, int reqType) {
        // Only fetch and update failures are handled here; other request types are ignored.
        switch (reqType) {
            case UserAvatarPresenter.USER_INFO_FETCH_TYPE:
                showNetworkError();
                break;

            case UserAvatarPresenter.USER_INFO_UPDATE_TYPE:
                Toast.makeText(UserInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                // As with a rejected save, the edits are dropped by copying the session profile
                // back.
                userInfo = copyOf(UserSession.getInstance().userInfo);
                break;
        }
    }


    @Override
    public void onProvinceSelected(ProvinceDialog provinceDialog) {
        // Nothing changes unless both province and city are set. The area is optional and becomes
        // empty when missing.
        if (provinceDialog.getProvince() == null || provinceDialog.getCity() == null) {
            return;
        }
        // With "P", "C" and "A" the row shows "PCA", the province field gets "P" and the city
        // field gets "CA".
        String address = new StringBuilder().append(provinceDialog.getProvince())
                .append(provinceDialog.getCity())
                .append(provinceDialog.getArea() == null ? "" : provinceDialog.getArea())
                .toString();
        tv_address.setText(address);
        String province = provinceDialog.getProvince();
        String city = new StringBuilder().append(provinceDialog.getCity())
                .append(provinceDialog.getArea() != null ? provinceDialog.getArea() : "")
                .toString();
        if (userInfo != null) {
            userInfo.setAwardProvince(province);
            userInfo.setAwardCity(city);
            saveUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an animation that is still running when the screen is destroyed.
        cancelProgressAnimation();
    }
}
