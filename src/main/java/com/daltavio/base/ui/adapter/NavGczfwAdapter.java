/*
 * Binds one promotional card from a navigation entity and its first child. It shows the child's
 * picture through Glide, the section name, and the child's title, subtitle and optional discount,
 * each coloured from a colour field with a fixed fallback. Every child access goes through
 * getChilds().get(0), so the entity needs at least one child; otherwise the exception is caught
 * and logged and the row stays partly bound. Tapping the card records an analytics event keyed by
 * the child's name and then navigates with that first child.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavGczfwAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Must be non-null and have a non-empty child list for the card to bind fully.
     */
    private NavChildsEntity navEntity;

    public NavGczfwAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity navEntity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GczfwViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gczfw_1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // The URL comes from the first child's picture via ApiUrls.toXFolderUrl. The gray
            // rectangle is shown while loading and on failure.
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(0).getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(((GczfwViewHolder) holder).adImage);

            ((GczfwViewHolder) holder).navNameText.setText(navEntity.getNavName());
            // Passes the entity's colour string, with "#333333" as the fallback argument.
            AppEnvUtils.setTextColorWithFallback(((GczfwViewHolder) holder).navNameText,
                    navEntity.getNavNameClr(),
                    "#333333");

            ((GczfwViewHolder) holder).titleText.setText(navEntity.getChilds().get(0).getNavName());
            // Title colour comes from the first child, with "#000000" as the fallback argument.
            AppEnvUtils.setTextColorWithFallback(((GczfwViewHolder) holder).titleText,
                    navEntity.getChilds().get(0).getNavNameClr(),
                    "#000000");

            ((GczfwViewHolder) holder).subTitleText.setText(navEntity.getChilds().get(0).getAttach());
            // The subtitle is the child's attach text, with "#999999" as the fallback argument.
            AppEnvUtils.setTextColorWithFallback(((GczfwViewHolder) holder).subTitleText,
                    navEntity.getChilds().get(0).getAttachClr(),
                    "#999999");

            // The discount view is set only for a non-empty string; otherwise it keeps its layout
            // default or text from an earlier bind of a recycled holder.
            if (!TextUtils.isEmpty(navEntity.getChilds().get(0).getDiscount())) {
                ((GczfwViewHolder) holder).discountText.setText(navEntity.getChilds().get(0).getDiscount());
                AppEnvUtils.setTextColorWithFallback(((GczfwViewHolder) holder).discountText,
                        navEntity.getChilds().get(0).getDiscountClr(),
                        "#fd1315");
            }

            ((GczfwViewHolder) holder).itemView.setOnClickListener(view -> {
                //友盟统计
                HashMap<String, String> map = new HashMap<>();
                // The analytics parameter is the first child's name stored under businessNameKey.
                map.put(StatEventKeys.businessNameKey, navEntity.getChilds().get(0).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.recommend1gczfwClick, map);
                // Navigates with the first child, not with the section entity.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(0));
            });
        } catch (Exception e) {
            // Any failure above, such as an empty child list, ends here and is logged without
            // rethrowing.
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Caches the image and text views of the card layout.
     */
    static class GczfwViewHolder extends RecyclerView.ViewHolder {
        AutoImage adImage;
        TextView navNameText;
        TextView titleText;
        TextView subTitleText;
        TextView discountText;
        TextView discountDescText;

        public GczfwViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated card for the screen before its children are looked up.
            AutoUtils.autoSize(itemView);
            adImage = (AutoImage) itemView.findViewById(R.id.iv_ad);
            navNameText = (TextView) itemView.findViewById(R.id.tv_navName);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            subTitleText = (TextView) itemView.findViewById(R.id.tv_subTitle);
            discountDescText = (TextView) itemView.findViewById(R.id.tv_discountDescription);
        }
    }
}
