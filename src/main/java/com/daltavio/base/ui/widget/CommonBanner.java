/*
 * Shows a paged image banner and sends taps on its entries to a listener, to analytics and to
 * BannerManager. The constructor reads the placeholder image and the corner settings from the
 * CommonBanner styleable attributes. For each page, onCreateItemView inflates a fresh layout and
 * loads the entry's image URL with Glide, with or without rounded corners, and attaches the click
 * handler. dispatchTouchEvent blocks dragging when scrolling is turned off or there are fewer than
 * two entries. onTitleSelect shows the selected entry's title and passes its index to the scroll
 * listener.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * desc   :  通用Banner
 */
public class CommonBanner extends BaseIndicatorBanner<BannerItemEntity, CommonBanner> {

    public interface OnBannerItemClickListener {
        void onBannerItemClick(BannerItemEntity entity);
    }

    public interface OnBannerScrollListener {
        void onBannerScrolled(int current);
    }

    /**
     * Runs before the analytics event and BannerManager.openItem; when it is null, only those two
     * steps run on a tap.
     */
    private OnBannerItemClickListener itemClickListener;
    private OnBannerScrollListener scrollListener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnBannerScrollListener(OnBannerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    /**
     * When false, dispatchTouchEvent swallows every ACTION_MOVE, so paging by drag stops while
     * down and up events still reach the pages.
     */
    private boolean scrollable = true;

    public void setScrollable(boolean isScrollable) {
        scrollable = isScrollable;
    }

    private String umengStatisticsId = "AD_normal_key";

    public void setUMStatisticsId(String key) {
        umengStatisticsId = key;
    }

    public CommonBanner(Context context) {
        this(context, null);
    }

    public CommonBanner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private boolean isCorner = false;

    /**
     * Null unless the attribute supplies it; onCreateItemView then fills it once with the
     * default_banner mipmap, and every later page reuses it.
     */
    private Drawable defaultDrawable;

    private ColorDrawable placeholderBackground;

    /**
     * Used only when isCorner is true; a value of 0 or less selects the one-argument
     * RoundedBitmapTransformation constructor.
     */
    private int bannerCornerRadius;

    public CommonBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        placeholderBackground = new ColorDrawable(context.getResources().getColor(R.color.main_bg_gray));
        // When an attribute is absent, defaultDrawable stays null, isCorner is false and the
        // radius is 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonBanner);
        defaultDrawable = typedArray.getDrawable(R.styleable.CommonBanner_defaultDrawable);
        isCorner = typedArray.getBoolean(R.styleable.CommonBanner_isCorner, false);
        bannerCornerRadius = typedArray.getInt(R.styleable.CommonBanner_bannerCornerRadius, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!scrollable) {
                // Returning true marks the move as consumed without calling super, so the pager
                // never sees it.
                return true;
            }
            // With mDatas null or holding fewer than two entries, move events are swallowed too, so a
            // single page cannot be dragged.
            if (mDatas == null || mDatas.size() < 2) {
                return true;
            }
        }
        // Every action other than a blocked move goes through the base banner as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public View onCreateItemView(int i) {
        // A fresh layout is inflated for every call. If mDatas is null or empty, it is returned with no
        // image and no click handler.
        View inflate = View.inflate(mContext, R.layout.common_banner_image, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        if (mDatas != null && mDatas.size() != 0) {
            // i must be a valid index into mDatas.
            final BannerItemEntity entity = mDatas.get(i);
            String imgUrl = entity.getImgUrl();
            if (defaultDrawable == null) {
                defaultDrawable = mContext.getResources().getDrawable(R.mipmap.default_banner);
            }

            try {
                // Chooses one of three requests. For example, with isCorner true and radius 8, it
                // applies CenterCrop and then RoundedBitmapTransformation with 8. With radius 0 it
                // applies the same two transforms with the default rounding, and with isCorner
                // false it applies only centerCrop.
                if (isCorner) {
                    if (bannerCornerRadius > 0) {
                        Glide.with(mContext).load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).
                                bitmapTransform(
                                        new CenterCrop(mContext),
                                        new RoundedBitmapTransformation(mContext, bannerCornerRadius))
                                .placeholder(defaultDrawable).into(imageView);
                    } else {
                        Glide.with(mContext).load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).
                                bitmapTransform(
                                        new CenterCrop(mContext),
                                        new RoundedBitmapTransformation(mContext))
                                .placeholder(defaultDrawable).into(imageView);
                    }
                } else {
                    Glide.with(mContext).load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                            .placeholder(defaultDrawable).into(imageView);
                }

            } catch (Exception e) {
                // A failure while building the request is only logged; the view is still returned
                // and still gets its click handler.
                LogUtils.error(Log.getStackTraceString(e));
            }

            imageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBannerItemClick(entity);
                }
                // The event id comes from getLocationOrigin and the title goes under
                // businessNameKey. If onEvent throws, openItem is skipped and the error is logged,
                // but the listener has already run.
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StatEventKeys.businessNameKey, entity.getTitle());
                    MobclickAgent.onEvent(mContext, entity.getLocationOrigin(), params);
                    BannerManager.getInstance(mContext).openItem(entity);
                } catch (Throwable throwable) {
                    LogUtils.error(Log.getStackTraceString(throwable));
                }
            });
        }
        return inflate;
    }

    @Override
    public void onTitleSelect(TextView tv, int i) {
        // The title and the scroll callback are updated only when data is present; otherwise the
        // TextView keeps its previous text.
        if (mDatas != null && mDatas.size() != 0) {
            final BannerItemEntity entity = mDatas.get(i);
            tv.setText(entity.getTitle());
            if (scrollListener != null) {
                scrollListener.onBannerScrolled(i);
            }
        }
    }
}
