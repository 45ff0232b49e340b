/*
 * Fills a two-part navigation card. One half shows child 0 of navEntity with a running countdown
 * and up to two items from countDownEntity, and the other shows child 1 with its picture, title
 * and optional tag. onBindViewHolder sets text, colours, images and click handlers;
 * onViewAttachedToWindow restarts the countdown from the remaining time, and
 * onViewDetachedFromWindow stops it. The card background is navEntity's own picture when it loads,
 * otherwise both halves get white cornered backgrounds. Taps send analytics events whose keys
 * depend on eventFlag and then navigate to child 0 or child 1.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.appMarket.CountDownTimeEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.daltavio.base.ui.widget.countdownview.CountdownConfig;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavCXDHAdapter extends BaseNavAdapter {
    private NavChildsEntity navEntity;
    /**
     * Countdown source. getType picks the styling, getTs is the duration started on bind, endTime
     * and offsetTime give the remaining time on attach, and getDatas supplies up to two items.
     */
    private CountDownTimeEntity countDownEntity;
    private Context context;
    /**
     * Selects between the v680Cxdh and v680Xsqg analytics key families on taps. The constructor
     * always overwrites the true default.
     */
    private boolean eventFlag = true;
    /**
     * Optional. It reaches cv_countdown only if it is non-null when the holder is bound, so it
     * must be set before binding to apply to that bind.
     */
    private CountdownView.OnCountdownEndListener countdownEndListener;

    public NavCXDHAdapter(Context context, LayoutHelper layoutHelper, int i, CountDownTimeEntity countDownEntity, NavChildsEntity navEntity, boolean event) {
        // context, layoutHelper and i go to BaseNavAdapter; this class keeps its own context
        // reference for Glide, inflation and analytics.
        super(context, layoutHelper, i);
        this.context = context;
        this.navEntity = navEntity;
        this.countDownEntity = countDownEntity;
        this.eventFlag = event;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base-class binding runs before this class fills its views.
        super.onBindViewHolder(holder, position);
        // Child 1 feeds the sale half and child 0 the countdown half. If a step throws, for
        // example with fewer than two children, the catch logs it and every later step of this
        // bind is skipped.
        try {
            ((NavViewHolder) holder).tv_sale_title.setText(navEntity.getChilds().get(1).getNavName());
            AppEnvUtils.setTextColorWithFallback(((NavViewHolder) holder).tv_sale_title, navEntity.getChilds().get(1).getNavNameClr(), "#444444");
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(1).getNavPictureUri())).centerCrop().placeholder(R.drawable.default_image_gray_corner_bigger_bg)
            .error(R.drawable.default_image_gray_corner_bigger_bg).into(((NavViewHolder) holder).iv_sale);

            ((NavViewHolder) holder).tv_countdown_title.setText(navEntity.getChilds().get(0).getNavName());
            AppEnvUtils.setTextColorWithFallback(((NavViewHolder) holder).tv_countdown_title, navEntity.getChilds().get(0).getNavNameClr(), "#444444");
            // Attached before start is called, so the listener is in place for this run of the
            // countdown.
            if (countdownEndListener != null) {
                ((NavViewHolder) holder).cv_countdown.setOnCountdownEndListener(countdownEndListener);
            }
            //填充倒计时
            if (countDownEntity.getType() == 1) {
                ((NavViewHolder) holder).tv_countdown_state.setText("进行中");
                ((NavViewHolder) holder).layout_countdown_view.setBackgroundResource(R.drawable.bg_shape_label_2);
                ((NavViewHolder) holder).cv_countdown.setBackgroundResource(R.drawable.bg_shape_label_2_half);
                // Type 1 uses the common_theme_red colour for the time background and border and
                // the bg_shape_label_2 backgrounds. Every other type value uses
                // countdown_view_bg_yellow and the bg_shape_label_3 backgrounds. Both configs show
                // hours, use text size 30, draw a time background and hide the hour suffix.
                CountdownConfig countdownConfig = new CountdownConfig
                        .Builder()
                        .setShowHour(Boolean.valueOf(true))
                        .setTimeTextSize(30f)
                        .setShowTimeBackground(true)
                        .setTimeBackgroundColor(context.getResources().getColor(R.color.common_theme_red))
                        .setSuffixTextSize(30f)
                        .setHideHourSuffix(true)
                        .setBorderColor(context.getResources().getColor(R.color.common_theme_red))
                        .build();
                ((NavViewHolder) holder).cv_countdown.applyConfig(countdownConfig);
            } else {
                ((NavViewHolder) holder).tv_countdown_state.setText("未开始");
                ((NavViewHolder) holder).layout_countdown_view.setBackgroundResource(R.drawable.bg_shape_label_3);
                ((NavViewHolder) holder).cv_countdown.setBackgroundResource(R.drawable.bg_shape_label_3_half);
                CountdownConfig countdownConfig = new CountdownConfig.Builder().setShowHour(Boolean.valueOf(true))
                        .setTimeTextSize(30f)
                        .setShowTimeBackground(true)
                        .setTimeBackgroundColor(context.getResources().getColor(R.color.countdown_view_bg_yellow))
                        .setSuffixTextSize(30f)
                        .setHideHourSuffix(true)
                        .setBorderColor(context.getResources().getColor(R.color.countdown_view_bg_yellow))
                        .build();
                ((NavViewHolder) holder).cv_countdown.applyConfig(countdownConfig);
            }
            // getTs is used directly as the duration here. When the row is then attached,
            // onViewAttachedToWindow restarts the countdown from endTime if that result is
            // positive.
            LogUtils.debug("refreshTime Ts:" + countDownEntity.getTs());
            //设置倒计时所需要的时间
            ((NavViewHolder) holder).cv_countdown.start(countDownEntity.getTs());

            // The tag is shown only when child 1 has a non-empty tag; otherwise it is set to GONE,
            // so a recycled row does not keep an old tag.
            if (!TextUtils.isEmpty(navEntity.getChilds().get(1).getTag())) {
                ((NavViewHolder) holder).tv_sale_label.setVisibility(View.VISIBLE);
                ((NavViewHolder) holder).tv_sale_label.setText(navEntity.getChilds().get(1).getTag());
                // The tag text falls back to #FC4850, and its background and stroke colours come
                // from the same child.
                AppEnvUtils.setTextColorWithFallback(((NavViewHolder) holder).tv_sale_label, navEntity.getChilds().get(1).getTagClr(), "#FC4850");
                AppEnvUtils.setTagBackground(((NavViewHolder) holder).tv_sale_label,
                        navEntity.getChilds().get(1).getTagBgClr(), navEntity.getChilds().get(1).getTagStrokeClr());
                ViewUtils.setMiddleBoldText(((NavViewHolder) holder).tv_sale_label);
            } else {
                ((NavViewHolder) holder).tv_sale_label.setVisibility(View.GONE);
            }

            //抢购配置
            if (countDownEntity != null && countDownEntity.getDatas() != null && !countDownEntity.getDatas().isEmpty()) {
                // Item logo URLs are loaded as given, without ApiUrls.toXFolderUrl. With exactly
                // one item only this slot is filled, and the second slot's views keep whatever
                // they showed before.
                Glide.with(context).load(countDownEntity.getDatas().get(0).getLogoUrl()).centerCrop().placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg).into(((NavViewHolder) holder).iv_countdown_left);
                ((NavViewHolder) holder).tv_salePrice_left.setText("¥" + countDownEntity.getDatas().get(0).getSalePrice());
                // The market price below gets its paint flags replaced by exactly anti-alias plus
                // strike-through.
                ViewUtils.setMiddleBoldText(((NavViewHolder) holder).tv_salePrice_left);
                ((NavViewHolder) holder).tv_marketPrice_left.setText("¥" + countDownEntity.getDatas().get(0).getMarketPrice());
                ((NavViewHolder) holder).tv_marketPrice_left.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // This slot needs at least two entries, and entries past index 1 are never shown.
            if (countDownEntity != null && countDownEntity.getDatas() != null && countDownEntity.getDatas().size() > 1) {
                Glide.with(context).load(countDownEntity.getDatas().get(1).getLogoUrl()).centerCrop().placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg).into(((NavViewHolder) holder).iv_countdown_right);
                ((NavViewHolder) holder).tv_salePrice_right.setText("¥" + countDownEntity.getDatas().get(1).getSalePrice());
                ViewUtils.setMiddleBoldText(((NavViewHolder) holder).tv_salePrice_right);
                ((NavViewHolder) holder).tv_marketPrice_right.setText("¥" + countDownEntity.getDatas().get(1).getMarketPrice());
                ((NavViewHolder) holder).tv_marketPrice_right.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            //倒计时
            ((NavViewHolder) holder).layout_countdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 marks the countdown half in the event key, and navigation uses child
                    // 0 as read at click time.
                    if (eventFlag){
                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v680Cxdh, 0));
                    }else {
                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v680Xsqg, 0));
                    }
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(0));
                }
            });

            //限时抢购
            ((NavViewHolder) holder).layout_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 1 marks the sale half. A second event also carries child 1's name
                    // under businessNameKey, and its key depends on eventFlag as well.
                    if (eventFlag) {
                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v680Cxdh, 1));
                        HashMap<String, String> businessNameMap = new HashMap<>();
                        businessNameMap.put(StatEventKeys.businessNameKey, navEntity.getChilds().get(1).getNavName());
                        MobclickAgent.onEvent(context, StatEventKeys.v5100RecommendCxdhClick, businessNameMap);
                    } else {
                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v680Xsqg, 1));
                        HashMap<String, String> businessNameMap = new HashMap<>();
                        businessNameMap.put(StatEventKeys.businessNameKey, navEntity.getChilds().get(1).getNavName());
                        MobclickAgent.onEvent(context, StatEventKeys.v650XsqgClick, businessNameMap);
                    }
                    // Navigation to child 1 happens after both analytics events.
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(1));
                }
            });

            // The background is applied last, so an exception in any earlier step skips it.
            applyItemBackground((NavViewHolder) holder, navEntity);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new NavViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_cxhd_item, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof NavViewHolder) {
            // Remaining time is endTime minus the current time shifted back by offsetTime. For
            // example, endTime 100000, now 95000 and offset 2000 give 100000 - 93000 = 7000, so
            // the countdown restarts at 7000. A result of zero or less leaves the countdown as
            // bind started it.
            long l = countDownEntity.getEndTime() - (System.currentTimeMillis() - countDownEntity.getOffsetTime());
            if (l > 0)
                ((NavViewHolder) holder).updateCountdown(l);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stopping on detach halts the countdown while the row is offscreen. Attach recomputes the
        // remaining time from the clock, so the shown value catches up.
        if (holder instanceof NavViewHolder) {
            ((NavViewHolder) holder).cv_countdown.stop();
        }
    }

    /**
     * Chooses the card background from navEntity's own picture URI. A null entity leaves the views
     * untouched. An empty URI or a failed load gives the white cornered halves, and a successful
     * load gives the picture behind transparent halves.
     */
    private void applyItemBackground(NavViewHolder viewHolder, NavChildsEntity navChilds) {
        if (navChilds == null) {
            return;
        }
        if (!TextUtils.isEmpty(navChilds.getNavPictureUri())) {


            // The picture is loaded into tmpIV to get the callbacks. On success the drawable
            // becomes the whole item's background, and both halves turn transparent so it shows
            // through. Each callback returns false, so Glide still completes its normal handling
            // of tmpIV.
            Glide.with(context).load((ApiUrls.toXFolderUrl(navChilds.getNavPictureUri()))).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    // A failed load applies the same white-corner fallback as the empty-URI
                    // branch.
                    viewHolder.layout_sale.setBackgroundResource(R.drawable.corner_top_right_bg_white);
                    viewHolder.layout_countdown.setBackgroundResource(R.drawable.corner_top_left_bg_white);
                    viewHolder.itemView.setBackgroundResource(R.drawable.transparent_bg);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    viewHolder.layout_sale.setBackgroundResource(R.drawable.transparent_bg);
                    viewHolder.layout_countdown.setBackgroundResource(R.drawable.transparent_bg);
                    viewHolder.itemView.setBackground(glideDrawable);
                    return false;
                }
            }).into(viewHolder.tmpIV);
        } else {
            viewHolder.layout_sale.setBackgroundResource(R.drawable.corner_top_right_bg_white);
            viewHolder.layout_countdown.setBackgroundResource(R.drawable.corner_top_left_bg_white);
            viewHolder.itemView.setBackgroundResource(R.drawable.transparent_bg);
        }
    }

    /**
     * Stored only, and applied to cv_countdown on the next bind.
     */
    public void setOnCountdownEndListener(CountdownView.OnCountdownEndListener countdownEnd) {
        this.countdownEndListener = countdownEnd;
    }

    /**
     * Holder for nav_cxhd_item, whose sixteen fields are filled by ButterKnife through
     * NavCXDHAdapter$NavViewHolder_ViewBinding.
     */
    static class NavViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_sale_title)
        TextView tv_sale_title;

        @BindView(R2.id.iv_sale)
        AutoImage iv_sale;

        @BindView(R2.id.tv_countdown_title)
        TextView tv_countdown_title;

        @BindView(R2.id.cv_countdown)
        CountdownView cv_countdown;

        @BindView(R2.id.iv_countdown_left)
        AutoImage iv_countdown_left;

        @BindView(R2.id.tv_salePrice_left)
        TextView tv_salePrice_left;

        @BindView(R2.id.tv_marketPrice_left)
        TextView tv_marketPrice_left;

        @BindView(R2.id.iv_countdown_right)
        AutoImage iv_countdown_right;

        @BindView(R2.id.tv_salePrice_right)
        TextView tv_salePrice_right;

        @BindView(R2.id.tv_marketPrice_right)
        TextView tv_marketPrice_right;

        @BindView(R2.id.layout_countdown)
        View layout_countdown;

        @BindView(R2.id.layout_sale)
        View layout_sale;

        @BindView(R2.id.layout_countdown_view)
        AutoLinearLayout layout_countdown_view;

        @BindView(R2.id.tv_countdown_state)
        TextView tv_countdown_state;

        @BindView(R2.id.tv_sale_label)
        TextView tv_sale_label;

        @BindView(R2.id.tmpIV)
        ImageView tmpIV;


        public NavViewHolder(View itemView) {
            super(itemView);
            // autoSize rescales the row before bind fills the annotated fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Positive values restart cv_countdown with that duration, and zero or less stops it and
         * shows all zeros. onViewAttachedToWindow calls it only with positive values, so the zero
         * branch is reached only by other callers.
         */
        public void updateCountdown(long refreshTime) {
            LogUtils.debug("refreshTime:" + refreshTime);
            if (refreshTime > 0) {
                cv_countdown.start(refreshTime);
            } else {
                cv_countdown.stop();
                cv_countdown.showAllZero();
            }
        }
    }
}
