/*
 * Hosts a tabbed pager of child fragments below a search bar with rotating hot keywords and a
 * QR-scan icon. initData builds the pager adapter from the fragments array and the titles in
 * tabTitleIds, then adjusts tab margins after layout by reflection. initListeners reads cached
 * keyword entries on an IO thread, then on the main thread shows them or asks the NavDataFetcher
 * presenter to fetch them; the fetched result arrives in onDataLoaded, and both paths end in
 * updateSearchKeys. The QR icon opens the scanner only when camera permission is granted;
 * otherwise a dialog starts a permission request, and its listener and onActivityResult share
 * request code 1008.
 */
package com.daltavio.appMarket.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.google.android.material.tabs.TabLayout;
import com.daltavio.appMarket.R;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.fragement.ListStyleFragement;
import com.daltavio.base.ui.fragement.NavDataFetcher;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.fzslib.JniDefine;
import com.daltavio.fzslib.JniNative;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelFareFragment extends BaseFragment<IHttpCallBack, NavDataFetcher> implements IHttpCallBack{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlLifeSearch)
    AutoLinearLayout rlLifeSearch;
    @BindView(R.id.ivLifeQRIcon)
    ImageView ivLifeQRIcon;
    @BindView(R.id.tvLifeSearchKey)
    AutoScrollTextView tvLifeSearchKey;
    /**
     * Title string resources indexed by pager position; getPageTitle gives an empty title to any
     * position past the end of this array.
     */
    protected static final int[] tabTitleIds = new int[]{ R.string.welfare_Promotion, R.string.welfare_EarnGoldCoins, R.string.welfare_GoldShop};
    /**
     * Keyword entries shared by initListeners, onDataLoaded and updateSearchKeys; onDataLoaded
     * fills it only while it is empty, so repeated loads do not append duplicates.
     */
    private ArrayList<NavChildsEntity> navChilds;
    /**
     * Built on the first showPermissionDialog call and reused by later calls.
     */
    private Dialog permissionDialog;
    /**
     * Pager pages, created when the field is initialized; the length of this array is the page
     * count the adapter reports.
     */
    private Fragment[] fragments = new Fragment[]{ListStyleFragement.newInstance(JniNative.getInstance().getNaviId(JniDefine.PROMOTION_NAV), "PROMOTION_NAV_KEY")};

    @Override
    public boolean isLazyLoad() {
        // Defers to the page being shown and returns true only when that child fragment reports
        // lazy loading; any exception while resolving it, such as a pager with no adapter yet or a
        // page that is not a BaseFragment, falls back to the superclass answer.
        try {
            if (((BaseFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem())).isLazyLoad()) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            return super.isLazyLoad();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frm_app_welfare;
    }


    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // Starts as an empty list rather than null; when no cache entry exists, initListeners
        // leaves the list as it is, and its size of 0 then triggers a fetch.
        navChilds=new ArrayList<>();
        // The child fragment manager ties the lifecycle of the page fragments to this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int index) {
                return fragments[index];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitleIds.length > position ? getString(tabTitleIds[position]) : "";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the tab strip's children exist before margins are set; the two 20s are dp
        // values that setTabPadding converts to pixels.
        tabLayout.post(() -> setTabPadding(tabLayout,20, 20));

    }

    @Override
    protected void initListeners() {
        // The cache read runs on an IO thread, and the subscriber runs on the main thread because
        // it touches views and the presenter.
        Observable.create(subscriber->{
            if (CacheManager.getInstance(getActivity()).contains("SEARCH_HOT_NAV_KEY")){
                // Replaces the list with the entries parsed from the JSON string cached under
                // SEARCH_HOT_NAV_KEY.
                navChilds= (ArrayList<NavChildsEntity>) JsonUtils.parseList((String)CacheManager.getInstance(getActivity()).get("SEARCH_HOT_NAV_KEY"), NavChildsEntity.class);
                subscriber.onNext(navChilds);
                LogUtils.debug("缓存");
            }else {
                // The emitted value is only a signal; onNext reads the navChilds field, not its
                // argument.
                subscriber.onNext(null);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Fetches when the list is null or empty; the result comes back through
                        // onDataLoaded, which fills this same list.
                        if (navChilds==null){
                            mPresenter.fetchSearchHotNav(JniNative.getInstance().getNaviId(JniDefine.SEARCH_HOT_NAV));
                        }else if (navChilds.size()<=0){
                            mPresenter.fetchSearchHotNav(JniNative.getInstance().getNaviId(JniDefine.SEARCH_HOT_NAV));
                        }
                        // Runs even while a fetch is pending, so cached keys appear at once and an
                        // empty list produces an empty scroll list.
                        updateSearchKeys();
                    }
                });
    }
    /**
     * Copies each entry's nav name into the scrolling text view and starts scrolling only if it is
     * not already running, so repeated calls do not restart it. A click on any item opens the
     * lifeSearch route, whatever its position. The null checks cover calls made after unbind has
     * cleared the view.
     */
    private void updateSearchKeys(){
        ArrayList<String> navKeys = new ArrayList<>();
        if(navChilds==null) return;
        for (NavChildsEntity itemData : navChilds) {
            navKeys.add(itemData.getNavName());
        }
        if (tvLifeSearchKey!=null) {
            tvLifeSearchKey.setTextList(navKeys);
            if (!tvLifeSearchKey.isScrolling())
            tvLifeSearchKey.startScroll();
        }
        try {
            if (tvLifeSearchKey!=null)
                tvLifeSearchKey.setOnItemClickListener((position)-> Router.build("lifeSearch").go(getContext()));
        }catch (Exception e){
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Reads the private `slidingTabIndicator` field of TabLayout by reflection. If the field is absent or
     * cannot be read, tabs are left unchanged after logging.
     */
    public void setTabPadding(TabLayout tabLayout, int left, int right) {
        if (tabLayout==null)return;
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        if (tabStrip==null)return;
        tabStrip.setAccessible(true);

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        if (llTab==null)return;

        // Converts dp to pixels with the system display metrics; for example, 20 dp at density 3.0
        // gives 60 px, and the cast truncates any fraction.
        int left_dp =left;
        int left_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left_dp, Resources.getSystem().getDisplayMetrics());

        int right_dp = right;
        int right_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right_dp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            if (child != null) {
                // Padding is cleared so that only the margins set below separate the tabs.
                child.setPadding(0, 0, 0, 0);
                // A width of 0 with a weight of 1 gives each tab an equal share of the strip
                // width, whatever the length of its text.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left_px;
                params.rightMargin = right_px;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    @OnClick(R.id.rlLifeSearch)
    public void Search() {
        Router.build("lifeSearch").go(getContext());
    }

    @OnClick(R.id.ivLifeQRIcon)
    public void QR(){
        // With camera permission the scanner route opens directly; without it, the explanation
        // dialog leads to the permission request.
        if (PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
            Router.build("qrView").go(getContext());
        }else {
            showPermissionDialog(1008, permissionListener);
        }
    }

    /**
     * Handles the result of the camera request started from the dialog. On success it checks the
     * permission again, then opens the scanner for request code 1008 or sends the user to the
     * app's system settings page. On failure it opens settings only when the permission was
     * permanently denied, and otherwise shows a tip.
     */
    private PermissionListener permissionListener=new PermissionListener() {
        @Override
        public void onSucceed(int i, @NonNull List<String> list) {
            if (PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
                switch (i) {
                    case 1008:
                        Router.build("qrView").go(getContext());
                        break;
                }
            }else {
                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // Request code i comes back in onActivityResult, which shows a tip for 1008 if the
                // permission is still missing.
                startActivityForResult(intent, i);
            }
        }

        @Override
        public void onFailed(int i, @NonNull List<String> list) {
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), list)) {
                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, i);
            }else {
                Toast.makeText(getActivity(), getActivity().getString(com.daltavio.base.R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings round trip for the camera request gets extra handling; other request
        // codes reach only the superclass.
        if (requestCode == 1008 && !PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
            Toast.makeText(getContext(), getContext().getString(com.daltavio.base.R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a camera-permission explanation dialog whose allow button requests the permission with
     * the given code and listener and then dismisses the dialog. The dialog is built only on the
     * first call, so its button keeps the requestCode and callback captured then.
     */
    public void showPermissionDialog(int requestCode, PermissionListener mCallBack) {
        if (null == permissionDialog) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.singlepermissiondialog, null);
            permissionDialog = new Dialog(getContext(), R.style.DialogTranslucent2);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(view);
            // Touches outside the dialog do not close it, but the back key does.
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(true);

            ImageView ivPermissionIcon = (ImageView) permissionDialog.findViewById(R.id.iv_permission_icon);
            TextView tvDetailPermission = (TextView) permissionDialog.findViewById(R.id.tv_permission_detail);
            ivPermissionIcon.setBackgroundResource(R.drawable.permission_camera_icon);
            tvDetailPermission.setText(getContext().getString(R.string.Permission_Camera));

            final Button btnAllowPermission = (Button) permissionDialog.findViewById(R.id.btn_allow);

            btnAllowPermission.setOnClickListener((v) -> {
                    PermissionHelper.getInstance(getContext()).requestCameraPermission(requestCode, mCallBack);
                    permissionDialog.dismiss();
            });
        }
        permissionDialog.show();
    }

    @Override
    protected NavDataFetcher createPresenter() {
        return new NavDataFetcher(getActivity());
    }

    @Override
    public void onDataLoaded(Object viewModel, int uniqueId) {
        // Fills the list only when it exists and is empty, so a cached list is not overwritten and
        // a second result is not appended; the cast requires each result from this presenter to be
        // a NaviBarListEntity.
        if (navChilds!=null&&navChilds.size()==0){
            for (NavChildsEntity entity:((NaviBarListEntity) viewModel).getDatas()) {
                navChilds.add(entity);
            }
        }
        updateSearchKeys();
    }

    @Override
    public void onLoadError(Throwable throwable, int uniqueId) {

    }
}
