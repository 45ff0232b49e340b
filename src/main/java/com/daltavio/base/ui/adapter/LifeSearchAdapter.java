/*
 * Drives the search header of a life section. With no banner items it shows a scrolling keyword
 * search bar. Once updateData supplies banners, it switches to a banner layout that also carries
 * search and scan entries. Both layouts open the "lifeSearch" route on tap, and open "qrView" from
 * the scan icon only with camera permission. Without that permission, a lazily built dialog leads
 * into PermissionHelper and then permissionCallback. When a WidgetHolder is set, it keeps the
 * first bound banner holder, so later creations and binds reuse it instead of restarting the
 * banner.
 */
package com.daltavio.base.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.event.WidgetHolder;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.ui.widget.BannerViewHolder;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LifeSearchAdapter extends BaseNavAdapter {
    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_SEARCH = 21;
    private static final int TYPE_BANNER = 22;
    private Context context;

    /**
     * When set, it stores the banner holder after its first full bind. onCreateViewHolder then
     * returns that stored holder, and onBindViewHolder reloads its source only when
     * pendingBannerRefresh is set.
     */
    private WidgetHolder bannerChangeListener;

    /**
     * Built on the first requestCameraPermission call and reused after that.
     */
    private Dialog permissionDialog;

    /**
     * Keyword source for the search bar. The constructor replaces it with the caller's list, so
     * updateData fills that same list.
     */
    private ArrayList<NavChildsEntity> navList = new ArrayList<>();

    private ArrayList<BannerItemEntity> bannerItems = new ArrayList<>();

    /**
     * Set by updateData and cleared by the next bind of a stored banner holder, so new banners
     * reach the reused holder once.
     */
    private boolean pendingBannerRefresh = false;

    public LifeSearchAdapter(Context context, LayoutHelper layoutHelper, int i, ArrayList<NavChildsEntity> entities) {
        super(context, layoutHelper, i);
        this.context = context;
        navList = entities;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, chosen only by whether banners exist. A null or empty
        // list gives the search bar.
        if (bannerItems == null || bannerItems.size() == 0) {
            return TYPE_SEARCH;
        } else {
            return TYPE_BANNER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Search bar holder: the layout and the scrolling keyword both open the search screen. The
        // scan icon opens the QR screen only when camera permission is held.
        if (viewType != TYPE_BANNER) {
            SearchViewHolder searchViewHolder = new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.frg_life_search_with_bar, parent, false));
            searchViewHolder.searchLayout.setOnClickListener(view -> {
                Router.build("lifeSearch").go(context);
            });
            searchViewHolder.qrIcon.setOnClickListener(view -> {
                if (PermissionHelper.getInstance(context).hasCameraPermission()) {
                    Router.build("qrView").go(context);
                } else {
                    requestCameraPermission(1004, permissionCallback);
                }
            });
            searchViewHolder.keywordText.setOnItemClickListener(position -> {
                Router.build("lifeSearch").go(context);
            });
            return searchViewHolder;
        } else {
            // A holder kept by the WidgetHolder is returned as it is, with its banner and
            // listeners, instead of inflating a new one.
            if (bannerChangeListener != null && bannerChangeListener.getWidget() != null) {
                return bannerChangeListener.getWidget();
            }
            BannerViewHolder bannerItemViewHolder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.frg_life_search_banner, parent, false));
            bannerItemViewHolder.lifeSearchLayout.setOnClickListener(view -> {
                MobclickAgent.onEvent(context, StatEventKeys.lifeSearchClick);
                Router.build("lifeSearch").go(context);
            });
            bannerItemViewHolder.lifeQrLayout.setOnClickListener(view -> {
                if (PermissionHelper.getInstance(context).hasCameraPermission()) {
                    MobclickAgent.onEvent(context, StatEventKeys.lifeScanClick);
                    Router.build("qrView").go(context);
                } else {
                    requestCameraPermission(1004, permissionCallback);
                }
            });

            return bannerItemViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SearchViewHolder) {
            try {
                ArrayList<String> textList = new ArrayList<String>();
                // A null keyword list returns from inside the try and leaves the previous text
                // list in place.
                if (navList == null) {
                    return;
                }
                for (NavChildsEntity navChildsEntity : navList) {
                    textList.add(navChildsEntity.getNavName());
                }
                ((SearchViewHolder) holder).keywordText.setTextList(textList);
                // This check keeps a rebind from restarting a keyword scroll that is already
                // running.
                if (!((SearchViewHolder) holder).keywordText.isScrolling()) {
                    ((SearchViewHolder) holder).keywordText.startScroll();
                }
            } catch (Exception e) {
                LogUtils.logStackTrace(Log.getStackTraceString(e));
            }
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.banner.setUMStatisticsId(StatEventKeys.lifeBannerClick);
            // Looping and auto-scroll need at least two banners. Zero or one turns both off.
            if (bannerItems.size() > 1) {
                viewHolder.banner.setLoopEnabled(true);
                viewHolder.banner.setAutoScrollEnable(true);
            } else {
                viewHolder.banner.setAutoScrollEnable(false);
                viewHolder.banner.setLoopEnabled(false);
            }
            if (bannerChangeListener != null && bannerChangeListener.getWidget() != null) {
                // With a stored holder, the banner source is reset only after updateData. Other
                // rebinds keep the current source and only schedule the ViewPager field change
                // below.
                if (pendingBannerRefresh) {
                    pendingBannerRefresh = false;
                    viewHolder.banner.setSource(bannerItems).startScroll();
                } else {
                    ViewPager viewPager = viewHolder.banner.getViewPager();
                    if (viewPager != null) {
                        // 延迟 500ms 通过反射将 ViewPager 的 mFirstLayout 置为 false
                        viewPager.postDelayed(() -> {
                            try {
                                // 此处使用的是mFirstLayout的字段，如果SDK更新了，可能需要更新该变量名，否则反射会失效
                                Field field = ViewPager.class.getDeclaredField("mFirstLayout");
                                field.setAccessible(true);
                                field.set(viewPager, false);
                            } catch (Exception e) {
                                LogUtils.logStackTrace(Log.getStackTraceString(e));
                            }
                        }, 500);
                    }
                }
            } else {
                // First banner bind: loads the source, then stores the holder so later creations
                // reuse it.
                viewHolder.banner.setSource(bannerItems).startScroll();
                if (bannerChangeListener != null) {
                    bannerChangeListener.setWidget(viewHolder);
                }
            }
        }
    }

    public void setBannerChangeListener(WidgetHolder bannerChangeListener) {
        this.bannerChangeListener = bannerChangeListener;
    }

    /**
     * Keywords are taken only while the list is empty, so later navigation lists are ignored once
     * it has entries. Banners are replaced on every call, and the flag makes the next bind reload
     * them. The list is the one passed to the constructor, so addAll also fills the caller's list.
     */
    public void updateData(List<NavChildsEntity> navigations, ArrayList<BannerItemEntity> banners) {
        if (navList.size() == 0) {
            navList.addAll(navigations);
        }
        bannerItems = banners;
        pendingBannerRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Only the first call builds the dialog, and its allow button keeps that call's permissionCode
     * and callback. Later calls show the same dialog with those values. Tapping allow starts the
     * system request and dismisses the dialog.
     */
    public void requestCameraPermission(int permissionCode, PermissionListener callback) {
        if (permissionDialog == null) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.singlepermissiondialog, null);
            permissionDialog = new Dialog(context, R.style.DialogTranslucent2);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(rootView);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(true);

            ImageView backgroundImgView = (ImageView) permissionDialog.findViewById(R.id.iv_permission_icon);
            TextView textView = (TextView) permissionDialog.findViewById(R.id.tv_permission_detail);
            backgroundImgView.setBackgroundResource(R.drawable.permission_camera_icon);
            textView.setText(context.getString(R.string.Permission_Camera));
            ((Button) permissionDialog.findViewById(R.id.btn_allow)).setOnClickListener(view -> {
                PermissionHelper.getInstance(context).requestCameraPermission(permissionCode, callback);
                permissionDialog.dismiss();
            });
        }
        permissionDialog.show();
    }

    /**
     * Receives the result of the camera request started from the dialog. Both branches that open
     * system settings cast context to BaseActivity, so the context must be one.
     */
    private PermissionListener permissionCallback = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Permission is checked again after a reported success. If it is still missing, the
            // app details settings screen opens instead of the QR route.
            if (PermissionHelper.getInstance(context).hasCameraPermission()) {
                if (requestCode == 1004) {
                    Router.build("qrView").go(context);
                }
            } else {
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                ((BaseActivity) context).startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A permanently denied permission can only be granted from system settings, so that
            // screen opens. Otherwise a toast explains why the camera is needed.
            if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                ((BaseActivity) context).startActivityForResult(intent, requestCode);

            } else {
                Toast.makeText(context, context.getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Holds the search bar views. As an inner class, it keeps a reference to the adapter.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout searchLayout;
        ImageView qrIcon;
        AutoScrollTextView keywordText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            searchLayout = itemView.findViewById(R.id.rlLifeSearch);
            qrIcon = itemView.findViewById(R.id.ivLifeQRIcon);
            keywordText = itemView.findViewById(R.id.tvLifeSearchKey);
        }
    }
}
