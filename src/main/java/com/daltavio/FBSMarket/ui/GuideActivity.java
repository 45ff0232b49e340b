/*
 * First-run guide screen with three inflated pages in a ViewPager. A row of dots tracks the
 * current page, and both swiping and dot clicks keep the two in step. The enter button on the last
 * page checks the storage and phone-state permissions. If they are granted, it opens MainActivity;
 * otherwise it shows a permission dialog that requests them through AndPermission. Grant, plain
 * denial and return from the settings page all end in MainActivity. On each resume, a
 * non-cancelable agreements dialog appears until the "isShowAgreements" preference is true, and
 * back exits the whole app.
 */
package com.daltavio.FBSMarket.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltavio.FBSMarket.MainActivity;
import com.daltavio.FBSMarket.R;
import com.daltavio.FBSMarket.ui.agreement.AgreementsDialog;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    public static final String TAG = GuideActivity.class.getSimpleName();
    /*
    引导界面布局类数组
    */
    private static final int[] guideLayouts = new int[]{R.layout.guide_view1, R.layout.guide_view2,
            R.layout.guide_view3};

    /**
     * 引导页面需要申请的权限的请求码
     */
    private static final int REQUEST_PERMISSIONS = 0x7D1;

    /* 三个底部圆点 */
    private ImageView[] dots;
    /**
     * 申请权限框
     */
    private Dialog permissionDialog;
    /**
     * 协议对话框
     */
    private Dialog agreementDialog;
    /**
     * ViewPager引导界面集合
     */
    private ViewPager viewPager;
    /**
     * 储存设备权限界面的引用
     */
    private AutoLinearLayout storageLayout, phoneStateLayout;
    /*
      当前圆点位置索引
     */
    private int currentDot;

    /**
     * 授权回调监听
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == REQUEST_PERMISSIONS) {
                launchActivity(MainActivity.class);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // An always-denied permission can no longer be prompted for, so this opens the app's
            // settings page instead; the return arrives in onActivityResult with the same code.
            // Otherwise a denial still continues to MainActivity.
            if (AndPermission.hasAlwaysDeniedPermission(GuideActivity.this, deniedPermissions)) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                GuideActivity.this.startActivityForResult(intent, requestCode);
            } else {
                if (requestCode == REQUEST_PERMISSIONS) {
                    // 取消授权
                    launchActivity(MainActivity.class);
                }
            }
        }
    };

    /**
     * 初始化底部圆点
     */
    private void initDots() {
        // Dots are the first N children of the container. Each dot's Integer tag is its page
        // index, which onClick reads back, and only the current dot is enabled.
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        dots = new ImageView[guideLayouts.length];
        for (int i = 0; i < guideLayouts.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        currentDot = 0;
        dots[currentDot].setEnabled(true);
    }

    /**
     * 是否展示协议对话框
     */
    private void showAgreementDialog() {
        // Shown on resume until the "isShowAgreements" pref is true, unless it is already open.
        // It cannot be closed with back.
        boolean isShow = SharedPrefsHelper.getBooleanPref(this, "isShowAgreements");
        if (isShow) return;
        if (agreementDialog != null && agreementDialog.isShowing()) return;

        Dialog mDialog = new AgreementsDialog(this, R.style.myMarkDialog);
        mDialog.setCancelable(false);
        mDialog.show();
        // Kept so that the next onResume sees the dialog showing and does not open a second one.
        agreementDialog = mDialog;
    }

    /**
     * 更新权限状态
     */
    private void updatePermissionViews() {
        // Shows a row only for a permission that is still missing, so the dialog lists just what
        // remains to grant.
        if (AndPermission.hasPermission(GuideActivity.this,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            storageLayout.setVisibility(View.GONE);
        } else {
            storageLayout.setVisibility(View.VISIBLE);
        }
        if (AndPermission.hasPermission(GuideActivity.this,
                "android.permission.READ_PHONE_STATE")) {
            phoneStateLayout.setVisibility(View.GONE);
        } else {
            phoneStateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请设备权限
     */
    private void requestPermissions(int requestCode) {
        // All three permissions are requested even if some are already granted; the outcome goes
        // to permissionCallback.
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE")
                .callback(permissionCallback)
                .start();
    }

    private void showPermissionDialog(final int requestCode) {
        // The dialog is built once and reused; the request code captured here is also used by
        // later clicks.
        if (permissionDialog == null) {
            View permsitionView = LayoutInflater.from(this).inflate(R.layout.permissiondialog, null);
            permissionDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(permsitionView);
            AutoUtils.autoSize(permsitionView);
            permissionDialog.setCanceledOnTouchOutside(false);
            // Neither back nor an outside touch closes the dialog, so the allow button is the only
            // way out.
            permissionDialog.setCancelable(false);

            storageLayout = (AutoLinearLayout) permissionDialog.findViewById(R.id.layout_storage);
            phoneStateLayout = (AutoLinearLayout) permissionDialog.findViewById(R.id.layout_Phonestate);

            Button btnAllow = (Button) permissionDialog.findViewById(R.id.btn_allow);
            btnAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissions(requestCode);
                    permissionDialog.dismiss();
                }
            });
        }

        //界面未关闭时才显示
        if (!isFinishing()) {
            //刷新当前权限状态
            updatePermissionViews();
            //显示权限申请弹框
            permissionDialog.show();
        }
    }

    /**
     * 设置当前圆点
     */
    private void setCurDot(int pos) {
        // Negative and unchanged positions are ignored. A dot click calls this directly and again
        // through onPageSelected, and the currentDot check makes the second call a no-op.
        if (pos < 0 || pos > guideLayouts.length || currentDot == pos) {
            return;
        }
        dots[pos].setEnabled(true);
        dots[currentDot].setEnabled(false);
        currentDot = pos;
    }

    /**
     * 设置当前视图位置
     */
    private void setCurView(int position) {
        // Out-of-range positions are ignored, so the pager never moves past the last page.
        if (position < 0 || position >= guideLayouts.length) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {
        // A failure while building the pages is only logged.
        try {

            //初始化视图
            List<View> views = new ArrayList<>();
            for (int i = 0; i < guideLayouts.length; i++) {
                View view = LayoutInflater.from(this).inflate(guideLayouts[i], null);
                AutoUtils.autoSize(view);
                // Only the last page's enter button gets the "enter" tag, which is how onClick
                // tells it apart from the dots' Integer tags.
                if (i == guideLayouts.length - 1) {
                    //获取最后一个界面进入首页按钮，添加属性值，设置监听器
                    Button button = (Button) view.findViewById(R.id.btn_enter);
                    button.setTag("enter");
                    button.setOnClickListener(this);
                }
                views.add(view);
            }

            viewPager = (ViewPager) findViewById(R.id.vp_guide);
            GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(views);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new PageChangeListener());

            //设置底部圆点
            initDots();

        } catch (Exception e) {
            LogUtils.printError(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reached after returning from the settings page opened by onFailed. It dismisses the
        // permission dialog if it is still showing, then opens MainActivity whether or not every
        // permission was granted.
        if (requestCode == REQUEST_PERMISSIONS) {
            //判断用户是否已经完全授权
            boolean isAllGranted = AndPermission.hasPermission(this,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE");

            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }

            if (isAllGranted && requestCode == REQUEST_PERMISSIONS) {
                launchActivity(MainActivity.class);
            } else {
                launchActivity(MainActivity.class);
            }
        }
    }

    @Override
    public void onBackPressed() {

        try {

            // After the task moves back, every activity tracked by AppManager is finished and the
            // process exits, rather than just this screen closing.
            moveTaskToBack(true);//该方法使应用程序退到后台，但仍在运行

            // 点击返回键结束进程
            AppManager.getAppManager().finishAllActivities();
            AppManager.getAppManager().exitApp();

        } catch (Exception e) {
            LogUtils.printError(Log.getStackTraceString(e));
        }

    }

    @Override
    public void onClick(View v) {

        // The guide-seen marker is written on every click, whether on a dot or on the enter
        // button.
        SharedPrefsHelper.putStringPref(this, "app_guide_key", "fzs_5_1_0");

        boolean isAllGranted = AndPermission.hasPermission(this,
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");

        if ("enter".equals(v.getTag())) {
            if (isAllGranted) {
                launchActivity(MainActivity.class);
            } else {
                showPermissionDialog(REQUEST_PERMISSIONS);
            }
        } else {
            // Dot tags are the Integer indices set in initDots; the view moves first and the dot
            // follows.
            int pos = (Integer) v.getTag();
            setCurView(pos);
            setCurDot(pos);
        }
    }

    //缓存引导界面视图，用于ViewPager视图因划动被清除时重新添加
    class GuidePagerAdapter extends PagerAdapter {

        /**
         * The pages are inflated once and kept here, and the adapter adds and removes the same
         * instances, so a page keeps its state when the pager drops it off screen.
         */
        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == (object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    /**
     * 监听页面滑动
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the dots in step with swipes.
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.guide_main);

        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

    }

    @Override
    protected void onPause() {

        super.onPause();

        // These calls mirror onResume's start and resume calls, so page time and session time are
        // closed together.
        MobclickAgent.onPageEnd(TAG);

        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {

        super.onResume();

        MobclickAgent.onPageStart(TAG);

        MobclickAgent.onResume(this);

        // Checked on every resume, so the agreements dialog comes back after the user leaves and
        // returns until the preference is set.
        showAgreementDialog();
    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();

    }
}
