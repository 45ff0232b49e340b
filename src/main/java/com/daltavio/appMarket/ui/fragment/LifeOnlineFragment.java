/*
 * Builds a scrolling home screen from server-driven navigation entries. Each entry becomes one
 * vlayout sub-adapter inside a single RecyclerView, and the screen also has a fading title bar,
 * floating top and right icons, a once-per-day-limited popup ad, and loading and error panels.
 * Navigation data is first read from a disk cache on an IO thread, then refreshed through the
 * presenter. Every presenter reply comes back through onDataLoaded or onLoadError with a numeric
 * type code. Those handlers store the data in fields such as goods lists, countdowns and nav
 * entities, then call buildNavAdapters, which rebuilds the whole section list from navEntities.
 * EventBus events handle city changes, scroll state, user-info changes and the post-update popup
 * check. initView must have created adapterList and delegateAdapter before any of these rebuilds
 * run.
 */
package com.daltavio.appMarket.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.appMarket.R2;
import com.daltavio.appMarket.holder.RefreshOriginInfo;
import com.daltavio.appMarket.presenter.PromotionsPresenter;
import com.daltavio.appMarket.ui.adapter.CardServiceNavAdapter;
import com.daltavio.appMarket.ui.adapter.CardServiceNavNewAdapter;
import com.daltavio.appMarket.ui.adapter.DPFLServiceAdapter;
import com.daltavio.appMarket.ui.adapter.FLRKServiceAdapter;
import com.daltavio.appMarket.ui.adapter.MFFLNavAdapter;
import com.daltavio.appMarket.ui.adapter.MainTaokeFragmentAdapter;
import com.daltavio.appMarket.ui.adapter.MainTravelAdapter;
import com.daltavio.appMarket.ui.adapter.NavDSFragmentAdapter;
import com.daltavio.appMarket.ui.adapter.NavNewsFlowAdapter;
import com.daltavio.appMarket.ui.widget.HomeAdDialogFragment;
import com.daltavio.base.R;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.db.GreenDaoUtils;
import com.daltavio.base.entity.appMarket.CountDownTimeEntity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.base.AppAdShowEntity;
import com.daltavio.base.entity.base.BaiduGPSInfoBean;
import com.daltavio.base.entity.base.LifeNewsInfo;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.TaokeRecommendResultBean;
import com.daltavio.base.entity.base.UserLabelNavResultEntity;
import com.daltavio.base.event.CitySelectEvent;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.event.PositionViewEvent;
import com.daltavio.base.event.ScrollOriginEvent;
import com.daltavio.base.event.UpdateDialogEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BannerWithImageAdapter;
import com.daltavio.base.ui.adapter.GridSectionAdapter;
import com.daltavio.base.ui.adapter.NavAdAdapter;
import com.daltavio.base.ui.adapter.NavBannerGroupAdapter;
import com.daltavio.base.ui.adapter.NavCXDHAdapter;
import com.daltavio.base.ui.adapter.NavDefaultAdapter;
import com.daltavio.base.ui.adapter.NavGczfwAdapter;
import com.daltavio.base.ui.adapter.NavGfwdfAdapter;
import com.daltavio.base.ui.adapter.NavHDDH1Adapter;
import com.daltavio.base.ui.adapter.NavHKFWAdapter;
import com.daltavio.base.ui.adapter.NavHorizontalAdapter;
import com.daltavio.base.ui.adapter.NavPagedAdapter;
import com.daltavio.base.ui.adapter.NavPagerAdapter2;
import com.daltavio.base.ui.adapter.NavRecyclerItemAdapter;
import com.daltavio.base.ui.adapter.NavSHKBAdapter;
import com.daltavio.base.ui.adapter.NavServiceAdapter;
import com.daltavio.base.ui.adapter.NavSwztAdapter;
import com.daltavio.base.ui.adapter.NavTXFWAdapter;
import com.daltavio.base.ui.adapter.NavTopItemAdapter;
import com.daltavio.base.ui.adapter.NavTpdhAdapter;
import com.daltavio.base.ui.adapter.SwlbGoodsAdapter;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.ui.widget.persistent.ParentRecyclerView;
import com.daltavio.base.service.BaiduLocationHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.ViewUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.PasswordDialogManager;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.ClipboardUtil;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.ScreenUtils2;
import com.daltavio.fzslib.JniDefine;
import com.daltavio.fzslib.JniNative;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own presenter callback, so every load result arrives in onDataLoaded or onLoadError.
 * It also acts as the countdown-end listener for the countdown sections that buildNavAdapters
 * creates.
 */
public class LifeOnlineFragment extends BaseFragment<IHttpCallBack, PromotionsPresenter> implements IHttpCallBack,
        CountdownView.OnCountdownEndListener {

    /**
     * Serves as the log tag and as this screen's origin id. ScrollOriginEvent is filtered against
     * it, PositionViewEvent carries it, and the DSTAB, DGWZ and taoke adapters receive it.
     */
    private static final String TAG = "LifeOnlineFragment";

    /**
     * These views are injected by ButterKnife. Many methods below null-check them first, so that
     * they do nothing instead of touching a view that is not bound.
     */
    @BindView(R2.id.vProgress)
    View vProgress;
    @BindView(R2.id.vError)
    View vError;
    @BindView(R2.id.layout_title_bar)
    View layoutTitleBar;
    @BindView(R2.id.recommend_title_bar)
    AutoRelativeLayout recommend_title_bar;
    @BindView(R2.id.tv_search_key)
    TextView tvSearchKey;
    @BindView(R2.id.iv_life_news)
    ImageView ivLifeNews;
    @BindView(R2.id.iv_top_nav)
    ImageView ivTopNav;
    @BindView(R2.id.iv_right_nav)
    ImageView ivRightNav;
    @BindView(R2.id.layout_search_bar)
    View layoutSearchBar;
    @BindView(R2.id.rvLifeMain)
    ParentRecyclerView rvLifeMain;
    @BindView(R2.id.new_dot)
    View newsDot;
    @BindView(R2.id.loading_view)
    View loadingView;
    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R2.id.vProgressAndEmpty)
    View vProgressAndEmpty;
    @BindView(R2.id.btn_retry)
    Button btnRetry;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;

    /**
     * Created once on the first rebuild that reaches a DSTAB entry, then added again as the same
     * instance on later rebuilds. Unlike the card and tab adapters, it is never refreshed with the
     * new entry.
     */
    private NavDSFragmentAdapter stabAdapter;
    /**
     * Built once from the first child's article and URL of the DGWZ entry. Later rebuilds reuse it
     * without reading the entry again.
     */
    private NavNewsFlowAdapter newsFlowAdapter;
    /**
     * Kept across rebuilds. On later rebuilds it receives the new entry through refreshData
     * instead of being recreated, so any state it holds survives a navigation refresh.
     */
    private CardServiceNavAdapter cardBenefitsAdapter;

    //社区头条
    public static final String NAV_SWZT = "SWZT";
    //促销导航块
    public static final String NAV_CXDH = "CXDH";
    //1个导航块
    public static final String NAV_1GCZFW = "1GCZFW";
    //多个导航块
    public static final String NAV_DGCZFW = "DGCZFW";
    //周末特惠
    public static final String NAV_SHTT = "SHTT";
    // 电信放心购头部
    public static final String NAV_1GFWDH = "1GFWDH";
    //推荐产品所有+三网合一
    public static final String NAV_2GFWDH = "2GFWDH";
    //终端产品
    public static final String NAV_3GFWDH = "3GFWDH";
    //生活服务
    public static final String NAV_4GFWDH = "4GFWDH";
    //电信宽带所有
    public static final String NAV_4GFWDH1 = "4GFWDH1";
    // 电信移动增值服务----------老页面
    public static final String NAV_4GFWDH2 = "4GFWDH2";
    // 电信爱机服务----------老页面
    public static final String NAV_4GFWDH3 = "4GFWDH3";
    //5.0产品及服务
    public static final String NAV_5GFWDHJYS = "5GFWDHJYS";
    //对标导航上下排列2个
    public static final String NAV_DBDHCD2 = "DBDHCD2";
    //5个对标链接，banner展示，横向
    public static final String NAV_DBDH = "DBDH";
    //对标导航（首页顶部）
    public static final String NAV_DBDH1 = "DBDH1";
    //图片导航
    public static final String NAV_TPDH = "TPDH";
    //天翼服务
    public static final String NAV_TXFW = "TXFW";
    //号卡服务
    public static final String NAV_HKFW = "HKFW";
    //双屋类别
    public static final String NAV_SWLB = "SWLB";
    //推荐产品
    public static final String NAV_DSTAB = "DSTAB";
    //新闻播报
    public static final String NAV_DGWZ = "DGWZ";
    //生活快报
    public static final String NAV_SHKB = "SHKB";
    // 通讯服务
    public static final String NAV_COMMUNICATION_SERVICES = "CommunicationServices";
    // 会员服务
    public static final String NAV_CARD_BENEFITS = "cardBenefits";
    //免费福利
    public static final String NAV_MFFL = "MFFL";
    //淘客规则tab
    public static final String NAV_TAOKE_FAQ = "taokeFaq";
    //会员服务新
    public static final String NAV_CARD_BENEFITS_NEW = "cardBenefitsNew";
    //分类入口tab
    public static final String NAV_TAB_FLRK = "tabFLRK";
    //电商分流tab
    public static final String NAV_TAB_DPFL = "tabDPFL";
    //定时导航
    public static final String NAV_DH1FG = "DH1FG";
    //云闪付是否展示
    public static final String NAV_YLSF_ZF = "ylsfZF";
    //开机广告导航
    public static final String NAV_STARTED = "started";
    // 国际导航
    public static final String NAV_GJDH = "GJDH";
    // 普通导航
    public static final String NAV_PTDH = "PTDH";
    // 轮播广告
    public static final String NAV_LBGG = "LBGG";
    // 活动广告
    public static final String NAV_HDGG = "HDGG";
    /**
     * Built lazily by showLoadingDialog and shown only for a city change. It is dismissed when the
     * travel goods reply arrives under code 1113, in either the success or the error handler.
     */
    private ACProgressFlower loadingDialog;
    //列表累计滑动距离
    private int hideRightNavIcon = 0;
    // 缓存管理器
    private CacheManager cacheManager;

    //导航数据
    private List<NavChildsEntity> navEntities = new ArrayList<>();
    //社区头条
    private List<GoodsDetail> swztGoods = new ArrayList<>();
    //双屋类别
    private List<GoodsDetail> swlbGoods = new ArrayList<>();
    //电商分流分类
    private List<GoodsListCategory> goodsCategories = new ArrayList<>();
    //是否处于显示状态
    private boolean resumed = false;
    //首页弹窗导航对象
    private NavChildsEntity homeNavEntity;
    //顶部导航对象
    private NavChildsEntity topNavEntity;
    //右浮动导航对象
    private NavChildsEntity rightNavEntity;
    //导航标题透明度最大的滑动高度
    private int titleBarMaxScroll = 255;
    /**
     * Like the other adapters kept in fields, it is created on first use in buildNavAdapters and
     * then refreshed in place with each new entry.
     */
    private MFFLNavAdapter mfflAdapter;
    private CardServiceNavNewAdapter cardBenefitsNewAdapter;
    private FLRKServiceAdapter tabFlrkAdapter;
    private DPFLServiceAdapter tabDpflAdapter;
    /**
     * The CXDH section is added only while this is non-null and its type is not 0. It is set from
     * the 2222 reply and replaced in onEnd.
     */
    private CountDownTimeEntity cxdhCountdown;//促销导航倒计时
    /**
     * Gates the DH1FG section in the same way. It is set from the 3333 reply and cleared in onEnd
     * until a new reply arrives.
     */
    private CountDownTimeEntity dh1fgCountdown;//定时导航倒计时
    /**
     * Kept so that onEnd can ask for the promotion again after a countdown finishes, without going
     * back through the navigation data.
     */
    private String cxdhSchemeNo; //促销导航scheme
    private String dh1fgSchemeNo; //定时导航scheme
    private String dh1fgClientId; //定时导航clientId
    /**
     * Passed to the DelegateAdapter so that the layout manager and the adapter share the same
     * layout helpers. Each sub-adapter supplies its own SingleLayoutHelper.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * A LinkedList created in initView that is cleared and refilled in place on every rebuild.
     * refreshAdapters then hands this same list to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapterList;
    /**
     * Reused across rebuilds. setData is called on every rebuild so that a new city name or a new
     * goods list reaches the existing instance.
     */
    private MainTravelAdapter mainTravelAdapter;
    /**
     * Matched case-insensitively in buildNavAdapters. The HDDH1 section gets the shared newsList,
     * like the SHKB section.
     */
    public static final String NAV_HDDH1 = "HDDH1";
    //出行
    private final String chwlsyKey = "CHWLSY";

    /**
     * Taken from the first child of the CHWLSY entry in the 1110 reply. City and GPS events reuse
     * it to reload travel goods under code 1113, so it stays null until that reply has been
     * handled.
     */
    private String cityCategoryId;
    /**
     * The current city for the travel section. A CitySelectEvent naming this same city is ignored,
     * and GPS lookups fall back to this default value when no saved city exists.
     */
    private String cityName = "广州市";
    /**
     * Stays null until the first successful 1113 reply, and the travel section is skipped while it
     * is null. A successful reply with no items sets it to an empty list, which still shows the
     * section.
     */
    private List<GoodsDetail> mainTravelGoods;
    //淘客类别
    private final String taokeTabKey = "taokeTab";
    private MainTaokeFragmentAdapter taokeAdapter;
    /**
     * Saved while the taoke section is built so that the 1117 reply can be passed to taokeAdapter
     * together with the entry it belongs to.
     */
    private NavChildsEntity taokeEntity;

    private static final String KEY_CURRENT_THEME = "current_theme";

    /**
     * The same list object is handed to the HDDH1 and SHKB adapters. refreshNewsList clears and
     * refills this object rather than replacing it, so those adapters keep a reference to the
     * current contents.
     */
    private List<LifeNewsInfo> newsList = new ArrayList<>();

    /**
     * Built once by showPermissionDialog and reused on every later camera-permission prompt.
     */
    private Dialog permissionDialog;
    /**
     * Receives the runtime camera-permission result requested from the permission dialog. The code
     * it uses in the settings intent comes back to onActivityResult.
     */
    private PermissionListener permissionCallback = new PermissionListener() {

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // When hasAlwaysDeniedPermission returns true for the denied list, the app details settings screen is
            // opened with the same request code. Otherwise only a toast is shown.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
            }
        }

        // Camera permission is checked again here rather than trusting the grant list. Only
        // request code 1008 opens the QR scanner, and other granted codes do nothing.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            if (PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
                switch (requestCode) {
                    case 1008:
                        Router.build("qrView").go(getContext());
                        break;
                }
            } else {
                // Reached when the grant callback fires but the helper still reports no camera
                // permission. The user is then sent to this app's system details screen with the
                // same request code.
                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            }
        }
    };

    // 隐藏右浮动图标
    private void hideRightNavIcon(){
        if (ivRightNav != null) {
            ivRightNav.animate()
                    .translationX(ivRightNav.getWidth() * 2 / 3)
                    .alpha(0.5f)
                    .setDuration(500);
        }
    }

    // 显示图标
    private void showRightNavIcon(){
        // Brings the icon back to its resting place after a one-second delay. The field is read
        // again inside the delayed runnable because the view may have been released during that
        // second.
        if (ivRightNav != null) {
            ivRightNav.postDelayed(() -> {
                if (ivRightNav != null) {
                    ivRightNav.animate()
                            .translationX(0)
                            .alpha(1f)
                            .setDuration(500);
                }
            }, 1000); // 延迟显示
        }
    }

    /**
     * Only calls dismiss when the dialog exists and is showing, so it is harmless when no city
     * change is in progress.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads the cached navigation JSON on an IO thread, then handles it on the main thread. There,
     * it starts the network refresh, issues the per-entry detail requests, and either builds the
     * sections or shows placeholders.
     */
    private void loadNavData() {
        //获取缓存的导航数据
        Observable.create(subscriber -> {
            // The cache holds the raw JSON string. JsonUtils parses it into a NaviBarListEntity
            // off the main thread.
            if (cacheManager.contains("LIFE_NAV_CACHE_5.5.0")) {
                subscriber.onNext(JsonUtils.fromJson(
                        (String) cacheManager.get("LIFE_NAV_CACHE_5.5.0"), NaviBarListEntity.class));
            } else {
                // Emits null when no cache exists, so onNext still runs. That way the network
                // refresh is still issued and placeholder cards are shown.
                subscriber.onNext(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when reading or parsing the cache fails. In that case the
                        // refresh request in onNext is not issued, and only the retry button can
                        // start loading again.
                        showDataError();
                    }

                    @Override
                    public void onNext(Object o) {
                        //先加载缓存数据，显示；然后去刷新数据
                        ((PromotionsPresenter) mPresenter).loadLifeNavCache(JniNative.getInstance().getNaviId(JniDefine.NAVI_TYPE));
                        NaviBarListEntity obj = (NaviBarListEntity) o;
                        if (obj != null && obj.getDatas() != null && obj.getDatas().size() != 0) {
                            // The cached list object itself becomes navEntities. A later 1110
                            // reply clears and refills it in place.
                            navEntities = obj.getDatas();
                            //社区头条，双屋类别，倒计时，
                            for (NavChildsEntity navChildsEntity : obj.getDatas()) {
                                String css = navChildsEntity.getCss();
                                if (NAV_SWZT.equalsIgnoreCase(css)
                                        && navChildsEntity.getChilds() != null
                                        && !navChildsEntity.getChilds().isEmpty()) {
                                    LogUtils.d("CategoryId:" + navChildsEntity.getChilds().get(0).getCategoryId());
                                    ((PromotionsPresenter) mPresenter)
                                            .loadGoodsList(navChildsEntity.getChilds().get(0).getCategoryId(), 1111, null);

                                } else if (NAV_SWLB.equalsIgnoreCase(css)
                                        && navChildsEntity.getChilds() != null
                                        && !navChildsEntity.getChilds().isEmpty()) {
                                    ((PromotionsPresenter) mPresenter)
                                            .loadGoodsList(navChildsEntity.getChilds().get(0).getCategoryId(), 1112, null);

                                } else if (NAV_CXDH.equalsIgnoreCase(css)
                                        && navChildsEntity.getChilds() != null
                                        && !navChildsEntity.getChilds().isEmpty()) {
                                    //获取促销导航详情和倒计时
                                    cxdhSchemeNo = navChildsEntity.getChilds().get(0).getSchemeNo();
                                    // No promotion request is made for an empty scheme.
                                    // cxdhCountdown then stays unset, so the CXDH section is not
                                    // shown.
                                    if (!TextUtils.isEmpty(cxdhSchemeNo)) {
                                        ((PromotionsPresenter) mPresenter).loadPromotions(cxdhSchemeNo);
                                    }
                                } else if (NAV_DH1FG.equalsIgnoreCase(css)
                                        && navChildsEntity.getChilds() != null
                                        && !navChildsEntity.getChilds().isEmpty()) {
                                    //获取定时导航详情和倒计时
                                    dh1fgSchemeNo = navChildsEntity.getChilds().get(0).getSchemeNo();
                                    // The client id is saved next to the scheme so that onEnd can
                                    // repeat the same DH1FG request later.
                                    dh1fgClientId = navChildsEntity.getChilds().get(0).getClientId();
                                    if (!TextUtils.isEmpty(dh1fgSchemeNo)) {
                                        ((PromotionsPresenter) mPresenter).loadPromotionsByScheme(dh1fgSchemeNo, dh1fgClientId);
                                    }
                                }
                            }

                            // Builds sections from the cache right away. Sections that need goods
                            // or countdowns are skipped until those replies arrive and rebuild the
                            // list.
                            buildNavAdapters();

                        } else {
                            // With no usable cache, skeleton cards fill the screen until the
                            // network reply arrives.
                            showPlaceholderCards();
                        }
                    }
                });
    }

    /**
     * Replaces all sections with a single NavDefaultAdapter whose entry has three empty children,
     * which acts as a three-card placeholder.
     */
    private void showPlaceholderCards() {
        adapterList.clear();
        NavChildsEntity placeholderEntity = new NavChildsEntity();
        List<NavChildsEntity> placeholderChilds = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            placeholderChilds.add(new NavChildsEntity());
        }
        placeholderEntity.setChilds(placeholderChilds);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapterList.add(new NavDefaultAdapter(getActivity(),singleLayoutHelper,1,placeholderEntity));

        // Pushes the single placeholder adapter into the RecyclerView through the same deferred
        // path used for real sections.
        refreshAdapters();
    }


    /**
     * Posts the update to the RecyclerView's queue so that it runs on the main thread after the
     * current pass. delegateAdapter is cleared first so that setAdapters starts from an empty set,
     * and it then receives the freshly rebuilt adapterList.
     */
    private void refreshAdapters() {
        if (rvLifeMain != null) {
            rvLifeMain.post(() -> {
                // 更新 delegateAdapter
                if (delegateAdapter != null) {
                    delegateAdapter.clear();
                    delegateAdapter.setAdapters(adapterList);
                    delegateAdapter.notifyDataSetChanged();
                }

                // 确保更新 RecyclerView
                if (rvLifeMain != null && rvLifeMain.getAdapter() != null) {
                    // getAdapter returns the delegateAdapter set in initView, so the same adapter
                    // is notified a second time here.
                    rvLifeMain.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    // 显示加载弹窗
    private void showLoadingDialog() {
        // Built only on the first call. Its text and petal sizes are scaled by AutoUtils relative
        // to the screen width.
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(requireContext())
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在请求..")
                    .fadeColor(Color.DKGRAY)
                    .build();

        }

        // Pressing back dismisses the dialog and consumes the key, so the fragment does not
        // receive that back press. The pending travel reload continues anyway.
        loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true;
            }
            return false;
        });

        // Shown when the city changes. It is dismissed by the 1113 success or error branch.
        loadingDialog.show();
    }

    /**
     * Updates the new-item dot from the database flag, copies at most the first two stored news
     * items into newsList, and then rebuilds the view.
     */
    private void refreshNewsList() {

        if (GreenDaoUtils.getInstance().isHasNewNews()) {
            if (newsDot != null) {
                newsDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (newsDot != null) {
                newsDot.setVisibility(View.GONE);
            }
        }
        // If one row comes back, newsList holds one item. If two come back, it holds both in the
        // returned order. If none come back, newsList is emptied so the news sections show
        // nothing.
        List<LifeNewsInfo> savedNews = GreenDaoUtils.getInstance().queryNewsList(0, 2);
        if (savedNews != null && savedNews.size() > 0) {
            newsList.clear();
            if (savedNews.size() == 1) {
                newsList.add(savedNews.get(0));
            } else if (savedNews.size() > 1) {
                newsList.add(savedNews.get(0));
                newsList.add(savedNews.get(1));
            }
        } else {
            newsList.clear();
        }
        // Only re-sets the existing adapters. newsList was changed in place, so no section needs
        // rebuilding.
        refreshAdapters();
    }

    //多个导航nav生成多个独立的Adapter，构建Adapter列表
    private void buildNavAdapters() {
        if (navEntities != null && navEntities.size() > 0) {
            // The list is rebuilt from scratch every time. Reused adapters, such as the card and
            // tab ones, are added again rather than kept in place.
            adapterList.clear();

            for (NavChildsEntity e : navEntities) {
                String css = e.getCss();

                if (e.getChilds() == null || e.getChilds().isEmpty()) {
                    continue;
                }
                // Most keys are compared with equalsIgnoreCase. For example, both gjdh and GJDH
                // produce a horizontal section.
                if (NAV_GJDH.equalsIgnoreCase(css)) {
                    // 国际导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavHorizontalAdapter adapter = new NavHorizontalAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(adapter);
                } else if (NAV_PTDH.equalsIgnoreCase(css)) {
                    // 普通导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavPagerAdapter2 adapter = new NavPagerAdapter2(getActivity(),singleLayoutHelper,1 , e,true);
                    adapterList.add(adapter);
                }  else if (NAV_LBGG.equalsIgnoreCase(css)) {
                    // 轮播导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    // The child check repeats the skip test above, so a banner section is built
                    // whenever this entry has at least one child.
                    if (e.getChilds() != null && e.getChilds().size() > 0){
                        adapterList.add(new BannerWithImageAdapter(getActivity(),singleLayoutHelper,1 , e, StatEventKeys.bannerEventKey));
                    }
                } else if (NAV_HDGG.equalsIgnoreCase(css)) {
                    // 活动导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    if (e.getChilds() != null && e.getChilds().size() > 0){
                        adapterList.add(new NavAdAdapter(getActivity(),singleLayoutHelper,1 , e));
                    }
                } else if (NAV_CXDH.equalsIgnoreCase(css)) {
                    //促销导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    // The countdown reply may not have arrived yet on the first rebuild. The 2222
                    // handler rebuilds once it has, which makes the section appear then. A type of
                    // 0 keeps the section hidden.
                    if (cxdhCountdown != null && cxdhCountdown.getType() != 0) {
                        //有倒计时时显示促销导航
                        NavCXDHAdapter CXDHAdapter = new NavCXDHAdapter(getActivity(),singleLayoutHelper,1 , cxdhCountdown, e,true);
                        // Registering this fragment sends the countdown end to onEnd, which
                        // reloads both countdowns and rebuilds.
                        CXDHAdapter.setOnCountdownEndListener(this);
                        adapterList.add(CXDHAdapter);
                    }
                } else if (NAV_HDDH1.equalsIgnoreCase(css)) {
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    // Gets the shared newsList, so refreshNewsList can update its items without
                    // creating a new adapter.
                    NavHDDH1Adapter hdddh1Adapter = new NavHDDH1Adapter(getActivity(),singleLayoutHelper,1 , e, newsList);
                    adapterList.add(hdddh1Adapter);
                } else if (NAV_SWZT.equalsIgnoreCase(css)) {
                    //社区头条
                    if (swztGoods != null && swztGoods.size() > 0) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        NavSwztAdapter swztAdapter = new NavSwztAdapter(getActivity(),singleLayoutHelper,1 , swztGoods, e.getNavName(), e.getCategoryId());
                        adapterList.add(swztAdapter);
                    }
                } else if (NAV_SWLB.equalsIgnoreCase(css)) {
                    //双屋类别
                    if (swlbGoods != null && swlbGoods.size() > 0) {
                        // Keeps only goods whose productDesc is exactly the string true. For
                        // example, if 5 goods arrive and 2 have true, the section shows those 2.
                        // If none match, no section is added.
                        List<GoodsDetail> swlbNewGoods = new ArrayList<>();
                        for (GoodsDetail goodsDetail : swlbGoods) {
                            if ("true".equals(goodsDetail.getProductDesc())) {
                                swlbNewGoods.add(goodsDetail);
                            }
                        }
                        //只展示productDesc为"true"的商品
                        if (swlbNewGoods.size() > 0) {
                            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                            SwlbGoodsAdapter swlbGoodsAdapter = new SwlbGoodsAdapter(getActivity(),singleLayoutHelper,1 , swlbNewGoods, e);
                            adapterList.add(swlbGoodsAdapter);
                        }
                    }
                } else if (NAV_1GCZFW.equalsIgnoreCase(css)) {
                    //1个导航块
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavGczfwAdapter gczfwAdapter = new NavGczfwAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(gczfwAdapter);
                } else if (NAV_DGCZFW.equalsIgnoreCase(css)) {
                    //多个导航块
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavServiceAdapter serviceAdapter = new NavServiceAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(serviceAdapter);
                } else if (NAV_1GFWDH.equalsIgnoreCase(css)) {
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavGfwdfAdapter gfwdfAdapter = new NavGfwdfAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(gfwdfAdapter);
                } else if (NAV_4GFWDH.equalsIgnoreCase(css)) {
                    //生活服务
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavRecyclerItemAdapter recyclerItemAdapter = new NavRecyclerItemAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(recyclerItemAdapter);
                } else if (NAV_5GFWDHJYS.equalsIgnoreCase(css)) {
                    //5.0产品及服务
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    // e is never null here and its children were already checked above, so this
                    // guard always passes.
                    if (e != null && e.getChilds() != null) {
                        GridSectionAdapter dgwzAdapter;
                        dgwzAdapter = new GridSectionAdapter(getActivity(),singleLayoutHelper,1 , e);
                        adapterList.add(dgwzAdapter);
                    }
                } else if (NAV_DBDH.equalsIgnoreCase(css)) {
                    //对标导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavBannerGroupAdapter bannerGroupAdapter = new NavBannerGroupAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(bannerGroupAdapter);
                } else if (NAV_DBDH1.equalsIgnoreCase(css)) {
                    //对标导航：上下两个
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavTopItemAdapter navTopAdapter = new NavTopItemAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(navTopAdapter);
                } else if (NAV_TPDH.equalsIgnoreCase(css)) {
                    //图片导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavTpdhAdapter tpdhAdapter = new NavTpdhAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(tpdhAdapter);
                } else if (NAV_TXFW.equalsIgnoreCase(css)) {
                    //天翼服务
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavTXFWAdapter txfwAdapter = new NavTXFWAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(txfwAdapter);
                } else if (NAV_HKFW.equalsIgnoreCase(css)) {
                    //号卡服务
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavHKFWAdapter hkfwAdapter = new NavHKFWAdapter(getActivity(),singleLayoutHelper,1 , e);
                    adapterList.add(hkfwAdapter);
                } else if (NAV_SHKB.equalsIgnoreCase(css)) {
                    //生活快报
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavSHKBAdapter shkbAdapter = new NavSHKBAdapter(getActivity(),singleLayoutHelper,1 , e, newsList);
                    adapterList.add(shkbAdapter);
                } else if (NAV_COMMUNICATION_SERVICES.equalsIgnoreCase(css)) {
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    NavPagedAdapter navPagedAdapter = new NavPagedAdapter(getActivity(),singleLayoutHelper,1 , e,true);
                    adapterList.add(navPagedAdapter);
                } else if (NAV_CARD_BENEFITS.equals(css)) {
                    // 权益
                    if (cardBenefitsAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        // Needs the child fragment manager, which suggests the adapter hosts
                        // fragments. That is why it is kept and refreshed instead of being
                        // rebuilt.
                        cardBenefitsAdapter = new CardServiceNavAdapter(requireContext(), getChildFragmentManager(), e,singleLayoutHelper,1);
                    } else {
                        cardBenefitsAdapter.refreshData(e);
                    }
                    adapterList.add(cardBenefitsAdapter);
                } else if (NAV_CARD_BENEFITS_NEW.equals(css)) {
                    // 新版权益
                    if (cardBenefitsNewAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        cardBenefitsNewAdapter = new CardServiceNavNewAdapter(requireContext(), getChildFragmentManager(), e,singleLayoutHelper,1);
                    } else {
                        cardBenefitsNewAdapter.refreshData(e);
                    }
                    adapterList.add(cardBenefitsNewAdapter);
                }  else if (NAV_MFFL.equals(css)) {
                        if (mfflAdapter == null) {
                            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                            mfflAdapter = new MFFLNavAdapter(requireContext(), e, singleLayoutHelper, 1);
                        } else {
                            mfflAdapter.refreshData(e);
                        }
                        adapterList.add(mfflAdapter);
                } else if (NAV_DSTAB.equalsIgnoreCase(css)) {
                    //推荐产品
                    if(stabAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        int distanceHeight = ScreenUtils2.getActivityRealHeight(getActivity())-(getStatusBarHeight(getActivity())
                                        + AutoUtils.getPercentHeightSize(434));
                        if (ScreenUtils2.hasNavigationBar(getActivity())) {
                            distanceHeight -= ScreenUtils2.getNavigationBarHeight(getActivity());
                        }
                        // The sticky height is the status bar plus a scaled 144, and it is set
                        // only when the adapter is first created.
                        rvLifeMain.setStickyHeight(getStatusBarHeight(getActivity()) + AutoUtils.getPercentHeightSize(144));
                        stabAdapter = new NavDSFragmentAdapter(TAG, e, distanceHeight, this, getActivity(),singleLayoutHelper,1);
                    }
                    adapterList.add(stabAdapter);
                    // Stops the loop. Entries listed after DSTAB never become sections, so this
                    // section is always the last one.
                    break;
                } else if (NAV_DGWZ.equals(css)) {
                    //新闻播报
                    if (newsFlowAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        // Reads the first child's article and URL. The non-empty check at the top
                        // of the loop guarantees that child exists.
                        newsFlowAdapter = new NavNewsFlowAdapter(TAG, e.getChilds().get(0).getArticle(), e.getChilds().get(0).getUrl(), this,singleLayoutHelper,1);
                    }
                    adapterList.add(newsFlowAdapter);
                    // Like DSTAB, this ends the loop so that the news flow is the final section.
                    break;
                } else if (chwlsyKey.equals(css)) {
                    //出行
                    if (mainTravelGoods != null) {
                        if (mainTravelAdapter == null) {
                            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                            mainTravelAdapter = new MainTravelAdapter(requireActivity(), singleLayoutHelper, 1);
                        }
                        mainTravelAdapter.setData(cityName, e, mainTravelGoods);
                        adapterList.add(mainTravelAdapter);
                    }

                } else if (taokeTabKey.equals(css)) {
                    //淘客
                    if (taokeAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        // Same calculation as the DSTAB height but with a scaled 511. For example,
                        // 2000 − (60 + 470) = 1470, and then the navigation-bar height is
                        // subtracted if a navigation bar is present.
                        int distanceHeight = ScreenUtils2.getActivityRealHeight(requireActivity())-(getStatusBarHeight(requireActivity())
                                + AutoUtils.getPercentHeightSize(511));
                        if (ScreenUtils2.hasNavigationBar(requireActivity())) {
                            distanceHeight -= ScreenUtils2.getNavigationBarHeight(requireActivity());
                        }
                        rvLifeMain.setStickyHeight(getStatusBarHeight(requireActivity()) + AutoUtils.getPercentHeightSize(144));
                        taokeAdapter = new MainTaokeFragmentAdapter(TAG, distanceHeight, getChildFragmentManager(), requireActivity(), singleLayoutHelper, 1);

                    }
                    // Remembered so that the 1117 handler can pass the matching entry to setData.
                    taokeEntity = e;
                    ((PromotionsPresenter) mPresenter).loadTaokeRecommend(e.getAreaCode());
                    adapterList.add(taokeAdapter);

                    // Ends the loop, so this section is the last one.
                    break;
                } else if (NAV_TAB_FLRK.equalsIgnoreCase(css)) {
                    // Set before the reuse check, so it is applied on every rebuild, unlike the
                    // DSTAB and taoke sticky heights.
                    rvLifeMain.setStickyHeight(getStatusBarHeight(requireActivity()) + AutoUtils.getPercentHeightSize(137));
                    if (tabFlrkAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        tabFlrkAdapter = new FLRKServiceAdapter(requireContext(), getChildFragmentManager(), e, singleLayoutHelper, 1);
                    } else {
                        tabFlrkAdapter.refreshData(e);
                    }
                        adapterList.add(tabFlrkAdapter);
                } else if (NAV_TAB_DPFL.equalsIgnoreCase(css)) {
                    if (tabDpflAdapter == null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        // Created without category data. The 1114 handler later fills it through
                        // refreshData with goodsCategories.
                        tabDpflAdapter = new DPFLServiceAdapter(requireContext(), getChildFragmentManager(), singleLayoutHelper, 1);
                    }
                    adapterList.add(tabDpflAdapter);
                } else if (NAV_DH1FG.equalsIgnoreCase(css)) {
                    //定时导航
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    // Works like the CXDH gate but uses dh1fgCountdown. onEnd clears that value,
                    // so the section drops out until the 3333 reply returns.
                    if (dh1fgCountdown != null && dh1fgCountdown.getType() != 0) {
                        //有倒计时时显示定时导航
                        NavCXDHAdapter dh1fgAdapter = new NavCXDHAdapter(requireContext(), singleLayoutHelper, 1, dh1fgCountdown, e, true);
                        dh1fgAdapter.setOnCountdownEndListener(this);
                        adapterList.add(dh1fgAdapter);
                    }
                }
                else if (NAV_TAOKE_FAQ.equalsIgnoreCase(css)) {
                    //淘客规则faq
                    if (e.getChilds() == null || e.getChilds().isEmpty() || TextUtils.isEmpty(e.getChilds().get(0).getFaq())){
                        continue;
                    }
                    UserSession.getInstance().setTaokefaq(e.getChilds().get(0).getFaq());
                }
                else if (NAV_YLSF_ZF.equalsIgnoreCase(css)) {
                    //云闪付展示
                    if (e.getChilds() == null || e.getChilds().isEmpty()) {
                        continue;
                    }

                    if (TextUtils.isEmpty(e.getChilds().get(0).getAttach())){
                        continue;
                    }

                    UserSession.getInstance().setSuportUmByH5(e.getChilds().get(0).getAttach());
                }

            }
            // Shows the rebuilt sections and hides the combined progress and empty panel.
            refreshAdapters();
            hideEmptyState();
        } else {
            // Reached when there are no entries at all, for example on a rebuild triggered by a
            // goods reply after the navigation list was found empty.
            showDataError();
        }
    }

    /**
     * Changes only the background drawable's alpha, on a 0 to 255 scale. The view's own alpha is
     * changed separately while the refresh header is pulled.
     */
    private void setTitleBarAlpha(int i) {
        if (layoutTitleBar == null) {
            return;
        }
        layoutTitleBar.getBackground().setAlpha(i);
    }

    /**
     * 升级接口处理完毕后，再处理口令弹框和首页弹窗导航
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAppUpdateShowEvent(UpdateDialogEvent updateDialogEvent) {
        LogUtils.d("topic", "升级接口处理完毕OnAppUpdateShowEvent");
        // The check is started before checkNeedShow so that the manager is active when the
        // clipboard is inspected.
        PasswordDialogManager.INSTANCE.startCheck(true);
        //检查粘贴板口令弹框
        PasswordDialogManager.INSTANCE.checkNeedShow(getActivity(), getChildFragmentManager(), isShown -> {
            //口令弹框弹出时不弹首页弹窗导航
            if (!isShown) {
                String clipText = ClipboardUtil.INSTANCE.getClipboardText(requireContext());
                // If the trimmed clipboard text is a shopping link that contains a promo code, the
                // popup ad is skipped entirely and is not queued for later.
                if (clipText != null &&
                        !clipText.isEmpty() &&
                        StringUtils.isShoppingLink(clipText.trim()) &&
                        StringUtils.containsPromoCode(clipText.trim())) {
                    return;
                }
                // If the 9001 reply has already arrived, the ad is tried now. Otherwise the flag
                // makes the 9001 handler try it when the data lands.
                if (homeNavEntity != null) {
                    //尝试弹出
                    isNeedShowHomeAd = false;
                    showHomeAd(homeNavEntity);
                } else {
                    //数据返回后再尝试弹出
                    LogUtils.d("topic", "mHomeNavEntity还没有数据");
                    isNeedShowHomeAd = true;
                }
            }
        });
    }

    /**
     * Opens the scanner directly when the camera is allowed. Otherwise it shows the explanation
     * dialog, which requests the permission with code 1008.
     */
    @OnClick(R2.id.iv_qr_scan)
    public void QR() {
        if (PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
            Router.build("qrView").go(getContext());
        } else {
            //开启相机权限
            showPermissionDialog(1008, permissionCallback);
        }
    }

    @OnClick(R2.id.layout_search_bar)
    public void Search() {
        Router.build("globalSearch").go(getContext());
        // Logs a search-box click event with the analytics library after starting the search
        // screen.
        MobclickAgent.onEvent(getContext(), StatEventKeys.v680Ssk);
    }

    /**
     * Code 1008 comes back here from the app-details settings screen opened by the permission
     * callback. Only a toast is shown if the permission is still missing, and the scanner is not
     * opened automatically.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1008:
                //检查相机权限
                if (!PermissionHelper.getInstance(getContext()).hasCameraPermission()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The cache manager is obtained here because loadNavData and showHomeAd read it and need a
     * context to create it.
     */
    @Override
    public void onAttach(@NonNull @org.jetbrains.annotations.NotNull Context context) {
        super.onAttach(context);
        cacheManager = CacheManager.getInstance(context);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so the subscribers stay active across
     * view recreation and pauses.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles scroll-state reports from other lists that tag themselves with this TAG. State 1
     * hides the right icon and state 0 shows it, like the RecyclerView's own dragging and idle
     * states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollOriginEvent scrollOriginEvent) {
        if (scrollOriginEvent == null || !TAG.equals(scrollOriginEvent.getOrigin())) {
            return;
        }
        switch (scrollOriginEvent.getScrollState()) {
            case 1:
                hideRightNavIcon();
                break;
            case 0:
                showRightNavIcon();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing this flag blocks showHomeAd while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * News is re-read from the database on every resume, so the dot and news sections reflect
     * entries saved while the screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNewsList();

        resumed = true;
    }

    @OnClick(R2.id.iv_life_news)
    public void openLifeNews() {
        Router.build("lifeNewsList").go(getContext());
        MobclickAgent.onEvent(getContext(), StatEventKeys.lifeShttClick);
    }

    /**
     * Logged-out users are sent to login instead. When an entry exists, it navigates by that entry
     * and logs a click event with the entry's name.
     */
    @OnClick(R2.id.iv_right_nav)
    public void openRightPackage() {
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.build("login").go(getContext());
            return;
        }
        if (rightNavEntity != null) {
            NavExtendParameterUtil.INSTANCE.navigateByEntity(getContext(),rightNavEntity);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StatEventKeys.businessNameKey, rightNavEntity.getNavName());
            MobclickAgent.onEvent(getContext(), StatEventKeys.v680Ychd, hashMap);
        }
    }

    /**
     * Works like openRightPackage but for the top icon's entry, and logs a different event key.
     */
    @OnClick(R2.id.iv_top_nav)
    public void openTopPackage() {
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.build("login").go(getContext());
            return;
        }
        if (topNavEntity != null) {
            NavExtendParameterUtil.INSTANCE.navigateByEntity(getContext(),topNavEntity);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StatEventKeys.businessNameKey, topNavEntity.getNavName());
            MobclickAgent.onEvent(getContext(), StatEventKeys.v680Dbhd, hashMap);
        }
    }

    /**
     * Repeats the same loads as initListeners: cache-then-network navigation, the two page-data
     * keys, news and user-label navigation.
     */
    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        showLoading();
        loadNavData();
        ((PromotionsPresenter) mPresenter).loadPageData("fzsAndroidtkss", 6666);
        ((PromotionsPresenter) mPresenter).loadPageData("fzsAndroidZfwa", 7777);
        ((PromotionsPresenter) mPresenter).loadLifeNews(0, 20);
        ((PromotionsPresenter) mPresenter).loadUserLabelNav();
    }

    @Override
    protected int getLayoutId() {
        return com.daltavio.appMarket.R.layout.frg_life_main2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // All first-time loading starts here. The progress panel is shown before any request is
        // issued.
        showLoading();
        loadNavData();
        ((PromotionsPresenter) mPresenter).loadPageData("fzsAndroidtkss", 6666);
        ((PromotionsPresenter) mPresenter).loadPageData("fzsAndroidZfwa", 7777);
        ((PromotionsPresenter) mPresenter).loadLifeNews(0, 20);
        ((PromotionsPresenter) mPresenter).loadUserLabelNav();
    }

    /**
     * Shows progress and hides the error panel without changing the retry button.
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
     * Uses the network-warning icon and texts and makes the retry button visible.
     */
    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.appMarket.R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(com.daltavio.appMarket.R.string.app_network_exception));
            tv_extra_tips.setText(getString(com.daltavio.appMarket.R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the combined progress and empty container that wraps both panels, once sections have
     * been built.
     */
    public void hideEmptyState() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showNetworkError, this does not change the retry button's visibility.
     */
    public void showDataError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.appMarket.R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(com.daltavio.appMarket.R.string.app_data_exception));
            tv_extra_tips.setText(getString(com.daltavio.appMarket.R.string.app_data_exception_description));
        }
    }

    @Override
    protected PromotionsPresenter createPresenter() {
        return new PromotionsPresenter(getActivity());
    }

    /**
     * Reloads travel goods only when the city actually changes. The loading dialog stays up until
     * the 1113 reply or its error is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CitySelectEvent event) {
        if (!event.getCity().equals(cityName)){
            showLoadingDialog();
            cityName = event.getCity();
            ((PromotionsPresenter) mPresenter).loadGoodsList(cityCategoryId, 1113, cityName);
        }
    }

    /**
     * Re-reads the saved GPS city, falling back to the default when there is none, and reloads
     * travel goods. No loading dialog is shown and there is no same-city check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParamEvent event) {
        if (event.getType().equals("do_type_get_gps")) {
            BaiduGPSInfoBean b = BaiduLocationHelper.getSavedGps();
            if (b != null && b.getCity() != null && !TextUtils.isEmpty(b.getCity())){
                cityName = b.getCity();
            }else {
                cityName = "广州市";
            }
            ((PromotionsPresenter) mPresenter).loadGoodsList(cityCategoryId, 1113, cityName);
        }
    }


    /**
     * Sets up the transparent title bar, the virtual layout list, the refresh listener, the
     * scroll-driven title fade and right-icon animation, and the sticky listener. It creates
     * adapterList, which every rebuild uses.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(View view) {
        setTitleBarAlpha(0);
        // A square of a scaled 180 width units is shared by the warning icon and the loading view,
        // so the two have the same size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(180),
                AutoUtils.getPercentWidthSize(180));
        iv_progress_warning.setLayoutParams(layoutParams);
        loadingView.setLayoutParams(layoutParams);
        layoutManager = new VirtualLayoutManager(getActivity());
        rvLifeMain.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) rvLifeMain.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvLifeMain.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rvLifeMain.setAdapter(delegateAdapter);
        adapterList = new LinkedList<>();

        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtils.e("PurposeListener", "onRefresh");
                //刷新navi请求
                ((PromotionsPresenter) mPresenter).loadLifeNavCache(JniNative.getInstance().getNaviId(JniDefine.NAVI_TYPE));
                ((PromotionsPresenter) mPresenter).loadPageData("fzsAndroidtkss", 6666);
                ((PromotionsPresenter) mPresenter).loadPageData("fzsAndroidZfwa", 7777);
                ((PromotionsPresenter) mPresenter).loadLifeNews(0, 20);
                ((PromotionsPresenter) mPresenter).loadUserLabelNav();
                // Tells other listeners that a pull-to-refresh was started from this screen.
                EventBus.getDefault().post(new RefreshOriginInfo(true, "LifeOnlineFragmentPullRefresh"));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No more data is loaded. The footer is simply closed after a 2000 ms delay.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderStartAnimator(header, headerHeight, maxDragHeight);
                LogUtils.e("PurposeListener", "onHeaderStartAnimator");
            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                LogUtils.e("PurposeListener", "onHeaderFinish");
            }

            // 下拉时标题栏随下拉百分比渐隐
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshHeader, boolean isDragging, float percent, int pullHeight, int maxHeadHeight, int extendHeight) {
                LogUtils.e("PurposeListener", "onHeaderMoving");
                try{
                    layoutTitleBar.setAlpha(1-Math.min(percent, 1));
                    hideRightNavIcon=0;
                    setTitleBarAlpha(0);
                }catch (Throwable e){

                }
            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int bottomPullUpToCloseBase, int height) {
                super.onHeaderReleased(header, bottomPullUpToCloseBase, height);
                LogUtils.e("PurposeListener", "onHeaderReleased maxDragHeight："+height);
            }
        });


        rvLifeMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hideRightNavIcon();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showRightNavIcon();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The field named hideRightNavIcon adds up the vertical scroll distance and drives
                // the title background alpha.
                hideRightNavIcon += dy;
                if (hideRightNavIcon <= 0) {
                    // 顶部完全透明
                    setTitleBarAlpha(0);
                } else if (hideRightNavIcon > 0 && hideRightNavIcon <= titleBarMaxScroll) {
                    // Alpha rises linearly with distance up to titleBarMaxScroll. With the value
                    // 255, scrolling 100 px gives alpha 100, and anything past 255 px stays fully
                    // opaque.
                    int alpha = (int) (255 * (hideRightNavIcon * 1.0f / titleBarMaxScroll));
                    setTitleBarAlpha(alpha);
                } else {
                    if (layoutTitleBar != null) {
                        layoutTitleBar.getBackground().setAlpha(255);
                    }
                }
            }
        });


        // When the sticky header lets go, a PositionViewEvent with position −1 and this TAG is
        // posted. The listener must return a value, so it returns null.
        rvLifeMain.setStickyListener(isSticky -> {
            if (!isSticky){
                EventBus.getDefault().post(new PositionViewEvent(false,-1,null,TAG));
            }
            return null;
        });

    }

    /**
     * Reloads the user-label navigation in two cases: a refresh request while logged in, or a
     * non-refresh event while logged out. The other two combinations do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event){
        if(event.isReflashUserInfo() && UserSession.getInstance().isLoggedIn()) {
            ((PromotionsPresenter) mPresenter).loadUserLabelNav();
        }
        if(!event.isReflashUserInfo() && !UserSession.getInstance().isLoggedIn()) {
            ((PromotionsPresenter) mPresenter).loadUserLabelNav();
        }
    }

    /**
     * The dialog is built only on the first call. The click listener captures this first call's
     * request code and callback, and later calls reuse them.
     */
    private void showPermissionDialog(int requestCode, PermissionListener permissionCallback) {

        if (permissionDialog == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(com.daltavio.appMarket.R.layout.singlepermissiondialog, null);
            permissionDialog = new Dialog(getContext(), com.daltavio.appMarket.R.style.DialogTranslucent2);
            // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
            permissionDialog.requestWindowFeature(1);
            permissionDialog.setContentView(inflate);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(true);
            ImageView ivPermissionIcon = (ImageView) permissionDialog
                    .findViewById(com.daltavio.appMarket.R.id.iv_permission_icon);
            TextView tvPermissionDetail = (TextView) permissionDialog
                    .findViewById(com.daltavio.appMarket.R.id.tv_permission_detail);
            ivPermissionIcon
                    .setBackgroundResource(com.daltavio.appMarket.R.drawable.permission_camera_icon);
            tvPermissionDetail
                    .setText(getContext().getString(com.daltavio.appMarket.R.string.Permission_Camera));
            Button btnAllow = (Button) permissionDialog.findViewById(com.daltavio.appMarket.R.id.btn_allow);
            btnAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The runtime permission request starts before the explanation dialog closes.
                    // Its result comes back through the callback captured here.
                    PermissionHelper.getInstance(getContext()).requestCameraPermission(requestCode, permissionCallback);
                    permissionDialog.dismiss();
                }
            });
        }
        permissionDialog.show();
    }

    /**
     * Dispatches each presenter reply by the type code it was requested with. Most branches store
     * data in a field and then call buildNavAdapters to rebuild every section.
     */
    @Override
    public void onDataLoaded(Object result, int type) {
        if (type == 1110) {
            if(refreshLayout != null) {
                // Ends the pull-to-refresh spinner after 500 ms whether the data is usable or not.
                refreshLayout.finishRefresh(500);
            }
            NaviBarListEntity obj = (NaviBarListEntity) result;
            // An empty reply shows an error only when nothing is on screen yet. Sections already
            // built from the cache or an earlier reply are kept.
            if (obj == null || obj.getDatas() == null || obj.getDatas().size() == 0) {
                if(navEntities == null || navEntities.size() == 0) {
                    showDataError();
                    Toast.makeText(getContext(), "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // navEntities is emptied and refilled in place, so the list object built from the
            // cache becomes the network copy.
            navEntities.clear();

            // Tracks whether any entry is a STARTED entry, so that stale splash values can be
            // cleared after the loop.
            boolean hasStartedAd = false;
            for (NavChildsEntity navChildsEntity : obj.getDatas()) {
                navEntities.add(navChildsEntity);
                //社区头条，双屋类别，倒计时，
                String css = navChildsEntity.getCss();
                if (NAV_SWZT.equalsIgnoreCase(css)
                        && navChildsEntity.getChilds() != null
                        && !navChildsEntity.getChilds().isEmpty()) {
                    LogUtils.d("CategoryId:" + navChildsEntity.getChilds().get(0).getCategoryId());
                    ((PromotionsPresenter) mPresenter)
                            .loadGoodsList(navChildsEntity.getChilds().get(0).getCategoryId(), 1111, null);

                } else if (NAV_SWLB.equalsIgnoreCase(css)
                        && navChildsEntity.getChilds() != null
                        && !navChildsEntity.getChilds().isEmpty()) {
                    ((PromotionsPresenter) mPresenter)
                            .loadGoodsList(navChildsEntity.getChilds().get(0).getCategoryId(), 1112, null);

                } else if (NAV_CXDH.equalsIgnoreCase(css)) {
                    if (navChildsEntity.getChilds() != null
                            && !navChildsEntity.getChilds().isEmpty()) {
                        //获取促销导航详情和倒计时
                        cxdhSchemeNo = navChildsEntity.getChilds().get(0).getSchemeNo();
                        if (!TextUtils.isEmpty(cxdhSchemeNo)) {
                            ((PromotionsPresenter) mPresenter).loadPromotions(cxdhSchemeNo);
                        }
                    }
                } else if (NAV_DH1FG.equalsIgnoreCase(css)) {
                    if (navChildsEntity.getChilds() != null
                            && !navChildsEntity.getChilds().isEmpty()) {
                        //获取定时导航详情和倒计时
                        dh1fgSchemeNo = navChildsEntity.getChilds().get(0).getSchemeNo();
                        dh1fgClientId = navChildsEntity.getChilds().get(0).getClientId();
                        if (!TextUtils.isEmpty(dh1fgSchemeNo)) {
                            ((PromotionsPresenter) mPresenter).loadPromotionsByScheme(dh1fgSchemeNo, dh1fgClientId);
                        }
                    }
                } else if (chwlsyKey.equalsIgnoreCase(css)) {
                    if (navChildsEntity.getChilds() != null
                            && !navChildsEntity.getChilds().isEmpty()) {
                        //出行
                        cityCategoryId = navChildsEntity.getChilds().get(0).getCategoryId();
                        // Uses the last saved GPS city if it has one, otherwise the default, and
                        // then loads travel goods under code 1113.
                        BaiduGPSInfoBean b = BaiduLocationHelper.getSavedGps();
                        if (b != null && b.getCity() != null && !TextUtils.isEmpty(b.getCity())){
                            cityName = b.getCity();
                        }else {
                            cityName = "广州市";
                        }
                        ((PromotionsPresenter) mPresenter).loadGoodsList(cityCategoryId, 1113, cityName);
                    }

                } else if (NAV_TAB_DPFL.equals(css)
                        && navChildsEntity.getChilds() != null
                        && !navChildsEntity.getChilds().isEmpty()) {
                    ((PromotionsPresenter) mPresenter).loadChannelResult(navChildsEntity.getChilds().get(0).getCategoryId(), 1114);
                } else if (NAV_STARTED.equalsIgnoreCase(css)) {
                    //缓存开机广告
                    SharedPrefsHelper.putStringPref(getActivity(), "Splash_URL_5.0", navChildsEntity.getNavPictureUri());
                    SharedPrefsHelper.putStringPref(getActivity(), "Splash_objType", navChildsEntity.getADtype());
                    SharedPrefsHelper.putStringPref(getActivity(), "Splash_nativeParam", navChildsEntity.getNativeParam());
                    hasStartedAd = true;
                }
            }
            // With no STARTED entry, all three splash preferences are overwritten with empty
            // strings so that an old splash is not kept.
            if (! hasStartedAd){
                //没有开机广告导航时清除开机广告的缓存
                SharedPrefsHelper.putStringPref(getActivity(), "Splash_URL_5.0", "");
                SharedPrefsHelper.putStringPref(getActivity(), "Splash_objType", "");
                SharedPrefsHelper.putStringPref(getActivity(), "Splash_nativeParam", "");
            }
            buildNavAdapters();

        } else if (type == 9000) {
            UserLabelNavResultEntity object = (UserLabelNavResultEntity) result;
            if (object == null || object.getDatas() == null || !object.getSuccess()) {
                ivTopNav.setVisibility(View.GONE);
                ivRightNav.setVisibility(View.GONE);
                homeNavEntity = null;
                topNavEntity = null;
                rightNavEntity = null;
                return;
            }
            //用户获取导航ID成功
            UserLabelNavResultEntity.DataBean datas = object.getDatas();
            // Each non-empty id is requested under its own code: home 9001, top 9002, right 9003.
            // An empty id clears that slot right away and hides its icon.
            if (!TextUtils.isEmpty(datas.getHomeNavId())) {
                ((PromotionsPresenter) mPresenter).loadPageData(datas.getHomeNavId(), 9001);
            } else {
                homeNavEntity = null;
            }
            if (!TextUtils.isEmpty(datas.getTopNavId())) {
                ((PromotionsPresenter) mPresenter).loadPageData(datas.getTopNavId(), 9002);
            } else {
                topNavEntity = null;
                ivTopNav.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(datas.getRightFloatNavId())) {
                ((PromotionsPresenter) mPresenter).loadPageData(datas.getRightFloatNavId(), 9003);
            } else {
                rightNavEntity = null;
                ivRightNav.setVisibility(View.GONE);
            }

        } else if (type == 9001) {
            //首页弹窗广告位
            NaviBarListEntity obj = (NaviBarListEntity) result;
            if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
                LogUtils.d("topic", "获取到mHomeNavEntity，isNeedShowHomeAd：" + isNeedShowHomeAd);
                homeNavEntity = obj.getDatas().get(0);
                if (isNeedShowHomeAd) {
                    showHomeAd(homeNavEntity);
                    isNeedShowHomeAd = false;
                }
            } else {
                homeNavEntity = null;
            }
        } else if (type == 9002) {
            //顶部广告位
            NaviBarListEntity obj = (NaviBarListEntity) result;
            if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
                topNavEntity = obj.getDatas().get(0);
                ivTopNav.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(ApiUrls.toXFolderUrl(obj.getDatas().get(0).getNavPictureUri()))
                        .centerCrop()
                        .into(ivTopNav);
            } else {
                topNavEntity = null;
                ivTopNav.setVisibility(View.GONE);
            }
        } else if (type == 9003) {
            //右浮广告位
            NaviBarListEntity obj = (NaviBarListEntity) result;
            if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
                rightNavEntity = obj.getDatas().get(0);
                ivRightNav.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(ApiUrls.toXFolderUrl(obj.getDatas().get(0).getNavPictureUri()))
                        .centerCrop()
                        .into(ivRightNav);
            } else {
                rightNavEntity = null;
                ivRightNav.setVisibility(View.GONE);
            }
        } else if (type == 6666) {
            NaviBarListEntity obj = (NaviBarListEntity) result;
            if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
                for (int i = 0; i < obj.getDatas().size(); i++) {
                    if(obj.getDatas().get(i).getCss().equals("hot")){
                        String packageDesc = obj.getDatas().get(i).getTips();
                        if(packageDesc == null || packageDesc.isEmpty()){
                            tvSearchKey.setText(com.daltavio.appMarket.R.string.life_search_key);
                        } else {
                            tvSearchKey.setText(packageDesc);
                        }
                        break;
                    }
                }
            }
        } else if (type == 8888) {
            refreshNewsList();
        } else if (type == 1111) {
            GoodsListResult goodsListResult = (GoodsListResult) result;
            if (goodsListResult != null && goodsListResult.isSuccess()
                    && goodsListResult.getDatas() != null && goodsListResult.getDatas().size() > 0) {
                swztGoods.clear();
                swztGoods.addAll(goodsListResult.getDatas());
                buildNavAdapters();
            }
        } else if (type == 1112) {
            GoodsListResult goodsListResult = (GoodsListResult) result;
            if (goodsListResult != null && goodsListResult.isSuccess()
                    && goodsListResult.getDatas() != null && goodsListResult.getDatas().size() > 0) {
                swlbGoods.clear();
                swlbGoods.addAll(goodsListResult.getDatas());
                buildNavAdapters();
            }
        } else if (type == 2222) {
            cxdhCountdown = (CountDownTimeEntity) result;
            buildNavAdapters();
        } else if (type == 3333) {
            dh1fgCountdown = (CountDownTimeEntity) result;
            buildNavAdapters();
        } else if (type == 1113){
            dismissLoadingDialog();
            GoodsListResult goodsListResult = (GoodsListResult) result;
            if (goodsListResult != null && goodsListResult.isSuccess()) {
                if (goodsListResult.getDatas() != null && goodsListResult.getDatas().size() > 0) {
                    mainTravelGoods = goodsListResult.getDatas();
                }else {
                    mainTravelGoods = new ArrayList<>();
                }

                buildNavAdapters();
            }
        } else if (type == 1114) {
            GoodsListCategoryResult categoryResult = (GoodsListCategoryResult) result;
            if (categoryResult != null && categoryResult.isSuccess()) {
                goodsCategories.clear();
                goodsCategories.addAll(categoryResult.getDatas());
                if (tabDpflAdapter != null) {
                    tabDpflAdapter.refreshData(goodsCategories);
                }
            }
        }else if (type == 1117){
            TaokeRecommendResultBean bean = (TaokeRecommendResultBean) result;
            if (bean == null){
                return;
            }
            taokeAdapter.setData(taokeEntity,bean.getData());
        }else if (type == 7777){
            NaviBarListEntity obj = (NaviBarListEntity) result;
            if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
                if(obj.getDatas().get(0).getNavName()!=null){
                    UserSession.getInstance().setmMorePayType(obj.getDatas().get(0).getNavName());
                }
                if(obj.getDatas().get(0).getCategoryIdPay()!=null){
                    UserSession.getInstance().setmSortStr(obj.getDatas().get(0).getCategoryIdPay());
                }
            }else {
                UserSession.getInstance().setmMorePayType("");
            }
        }
    }

    /**
     * Handles failed requests by type code, mostly by hiding the related icon or resetting the
     * related value.
     */
    @Override
    public void onLoadError(Throwable tr, int type) {
        // If sections already exist, a failed network refresh rebuilds them from navEntities.
        // Otherwise the network-error panel with retry is shown. The toast appears in both cases.
        if (type == 1110) {
            if(refreshLayout != null) {
                refreshLayout.finishRefresh(500);
            }
            if(navEntities.size() > 0) {
                buildNavAdapters();
            }else{
                showNetworkError();
            }
            Toast.makeText(getContext(), getString(com.daltavio.appMarket.R.string.card_dialog_netFail), Toast.LENGTH_SHORT).show();
        } else if (type == 9000) {

            ivTopNav.setVisibility(View.GONE);
            ivRightNav.setVisibility(View.GONE);
            homeNavEntity = null;
            topNavEntity = null;
            rightNavEntity = null;
        } else if (type == 9001) {
            homeNavEntity = null;
        } else if (type == 9002) {
            ivTopNav.setVisibility(View.GONE);
            topNavEntity = null;
        } else if (type == 9003) {
            ivRightNav.setVisibility(View.GONE);
            rightNavEntity = null;
        } else if (type == 6666) {
            // Falls back to the default search hint when the hint request fails.
            tvSearchKey.setText(com.daltavio.appMarket.R.string.life_search_key);
        } else if (type == 8888) {
            // Even when the news request fails, the screen is refreshed from whatever news the
            // database already holds.
            refreshNewsList();
        } else if (type == 7777){
            UserSession.getInstance().setmMorePayType("");
        } else if (type == 1113) {
            // A failed travel reload still dismisses the city-change loading dialog so it does not
            // stay on screen.
            dismissLoadingDialog();
        }
    }

    /**
     * Falls back to 25 dp converted to pixels when the reported height is zero or less. For
     * example, at a density of 3 that is 75 px.
     */
    private int getStatusBarHeight(Context context) {

        int statusBarHeight = ViewUtils.getStatusBarHeight(context);
        if(statusBarHeight <= 0) {
            statusBarHeight = ViewUtils.dipToPx(context, 25);
        }
        return statusBarHeight;
    }

    //是否需要在数据返回后弹出首页弹窗广告
    private boolean isNeedShowHomeAd = false;

    // Show-count cache jobs run one after another on this single thread.
    private static final Scheduler AD_SHOW_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Shows the popup ad at most advertisingFrequency times per calendar day while the fragment is
     * resumed. The count is kept as date and number JSON in the cache. A frequency of zero or less
     * disables the ad.
     */
    private void showHomeAd(NavChildsEntity entity) {
        LogUtils.d("topic", "showMainDialog");
        if (entity == null || !resumed) {
            return;
        }
        int maxShow = entity.getAdvertisingFrequency();
        if (maxShow <= 0) {
            return;
        }
        //需要先查询展示次数
        boolean shouldShow = false;
        //如果是新的一天则重置缓存的展示次数
        if (cacheManager.contains("LIFE_HOME_ADS_SHOW_KEY")) {
            AppAdShowEntity adShowEntity = JsonUtils.fromJson((String) cacheManager.get("LIFE_HOME_ADS_SHOW_KEY"), AppAdShowEntity.class);
            //如果为空，则直接弹窗
            if (adShowEntity == null) {
                // A cache value that cannot be parsed is treated like no record, so the ad is
                // shown.
                shouldShow = true;
            } else if (DateUtils.getCurrentDateStr().equals(adShowEntity.getDate())) {
                //如果还是当天，验证展示次数是否超量
                if (adShowEntity.getNum() < maxShow) {
                    shouldShow = true;
                } else {
                    shouldShow = false;
                }
            } else {
                //如果是新的一天，数据要更新
                Observable.create(subscriber -> {
                    adShowEntity.setDate(DateUtils.getCurrentDateStr());
                    adShowEntity.setNum(0);
                    String s = JsonUtils.toJson(adShowEntity);
                    cacheManager.put("LIFE_HOME_ADS_SHOW_KEY", s);
                    subscriber.onCompleted();
                }).subscribeOn(AD_SHOW_SCHEDULER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                shouldShow = true;
            }
        } else {
            //如果是首次展示
            shouldShow = true;
        }

        if (!shouldShow) {
            return;
        }
        String imgUrl = entity.getNavPictureUri();
        // If serialization fails, an empty string is passed to the dialog together with the
        // picture URL.
        String json = "";
        try {
            json = JsonUtils.toJson(entity);
        } catch (Exception e) {
            LogUtils.printStackTrace(Log.getStackTraceString(e));
        }
        HomeAdDialogFragment fragment = HomeAdDialogFragment.newInstance(imgUrl,json);
        // Shown through the child fragment manager with a fixed tag.
        fragment.show(getChildFragmentManager(), "HomeADDialog");
        LogUtils.d("topic", "HomeADDialog_show:" + json);
        //显示次数+1，缓存更新
        Observable.create(subscriber -> {
            if (cacheManager.contains("LIFE_HOME_ADS_SHOW_KEY")) {
                AppAdShowEntity adShowEntity = JsonUtils.fromJson((String) cacheManager.get("LIFE_HOME_ADS_SHOW_KEY"), AppAdShowEntity.class);
                if (adShowEntity == null) {
                    adShowEntity = new AppAdShowEntity();
                }
                adShowEntity.setDate(DateUtils.getCurrentDateStr());
                adShowEntity.setNum(adShowEntity.getNum()+1);
                String s = JsonUtils.toJson(adShowEntity);
                cacheManager.put("LIFE_HOME_ADS_SHOW_KEY", s);
            }else{
                AppAdShowEntity adShowEntity = new AppAdShowEntity();
                adShowEntity.setDate(DateUtils.getCurrentDateStr());
                adShowEntity.setNum(1);
                String s = JsonUtils.toJson(adShowEntity);
                cacheManager.put("LIFE_HOME_ADS_SHOW_KEY", s);
            }
            subscriber.onCompleted();
        }).subscribeOn(AD_SHOW_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Called when either countdown section reaches zero, because both register this fragment. Both
     * promotions are requested again, so each finish refreshes the CXDH and DH1FG data together.
     */
    @Override
    public void onEnd(CountdownView cv) {
        LogUtils.d("onEnd----");
        cxdhCountdown = null;
        // The CXDH countdown is taken straight from the presenter's current value. The DH1FG
        // countdown stays null until its new reply arrives.
        cxdhCountdown = ((PromotionsPresenter) mPresenter).getCountDownTime();
        ((PromotionsPresenter) mPresenter).loadPromotions(cxdhSchemeNo);

        dh1fgCountdown = null;
        ((PromotionsPresenter) mPresenter).loadPromotionsByScheme(dh1fgSchemeNo, dh1fgClientId);

        // Rebuilds at once, so the DH1FG section disappears and the CXDH section reflects the
        // presenter's countdown until the new replies rebuild the list again.
        buildNavAdapters();
    }
}
