/*
 * Shows at most three child navigation entries of one NavChildsEntity as icon-and-name cells, each
 * with an optional colored tag. The item count is capped at three, and binding reads every field
 * afresh from navEntity's child list by position. A tap reports the child's name to analytics and
 * then hands the child entity to NavExtendParameterUtil for navigation. Any exception during
 * binding is caught and logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Map;

public class NavDetailAdapter extends RecyclerView.Adapter<NavDetailAdapter.NavDetailViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes to its child list show in the next count or bind, within the
     * cap of three.
     */
    private NavChildsEntity navEntity;

    public NavDetailAdapter(Context context, NavChildsEntity navEntity) {
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public int getItemCount() {
        // Cap at three: five children give 3, two give 2, and a null entity or null child list
        // gives 0.
        int result = 3;
        if (navEntity == null || navEntity.getChilds() == null) {
            result = 0;
        } else if (navEntity.getChilds().size() <= 3) {
            result = navEntity.getChilds().size();
        }
        return result;
    }

    @NonNull
    @Override
    public NavDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gjdh_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavDetailViewHolder holder, final int position) {
        try {
            // Returns before touching the holder, so a recycled holder keeps whatever a previous
            // bind left in it.
            if (navEntity == null || navEntity.getChilds() == null || navEntity.getChilds().size() <= 0) {
                return;
            }
            // Cropped to fill the icon view; the same placeholder stands in while loading and on
            // error.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position).getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                    .error(R.drawable.default_image_gray_corner_bigger_bg)
                    .into(holder.icon);

            holder.descriptionView.setText(navEntity.getChilds().get(position).getNavName());
            // The entity's name color is applied, with "#020202" passed as the fallback.
            AppEnvUtils.setTextColorWithFallback(holder.descriptionView, navEntity.getChilds().get(position).getNavNameClr(), "#020202");
            // A null or empty tag hides the badge; otherwise it gets the tag text, its color
            // (fallback "#ffffff") and a background built from the fill and stroke colors.
            if (TextUtils.isEmpty(navEntity.getChilds().get(position).getTag())) {
                holder.tipsView.setVisibility(View.GONE);
            } else {
                holder.tipsView.setVisibility(View.VISIBLE);
                holder.tipsView.setText(navEntity.getChilds().get(position).getTag());
                AppEnvUtils.setTextColorWithFallback(holder.tipsView, navEntity.getChilds().get(position).getTagClr(), "#ffffff");
                AppEnvUtils.setTagBackground(holder.tipsView, navEntity.getChilds().get(position).getTagBgClr(), navEntity.getChilds().get(position).getTagStrokeClr());
            }
            // The listener captures the position, not the child, so the child is looked up again
            // at tap time from the list's contents then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> recommendGjdhMap = new HashMap<>();
                    recommendGjdhMap.put(StatEventKeys.businessNameKey, navEntity.getChilds().get(position).getNavName());
                    MobclickAgent.onEvent(context, StatEventKeys.recommendGjdhClick, recommendGjdhMap);
                    // Analytics is sent before navigation, using the same child's name.
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(position));
                }
            });
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    static class NavDetailViewHolder extends RecyclerView.ViewHolder {
        AutoImage icon;
        TextView tipsView;
        TextView descriptionView;

        public NavDetailViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            icon = (AutoImage) itemView.findViewById(R.id.iv_icon);
            tipsView = (TextView) itemView.findViewById(R.id.iv_tips);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_descript);
        }
    }
}
