/*
 * Shows one privilege banner taken from the first child of a navigation entity. Binding loads that
 * child's picture with a center crop and a RoundedBitmapTransformation. A click on the whole item
 * navigates by that child entity and records a discover-privilege event.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

public class VipPrivilegeAdapter extends BaseNavAdapter {

    private Context context;

    private NavChildsEntity navEntity;

    public VipPrivilegeAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity entity) {
        super(context, layoutHelper, itemCount);
        this.context = context;

        this.navEntity = entity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Only child 0 is used. An empty child list throws IndexOutOfBoundsException here,
            // which is caught and logged, so neither the image nor the click listener is set.
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(0).getNavPictureUri()))
                    .bitmapTransform(new CenterCrop(context), new RoundedBitmapTransformation(context))
                    .placeholder(R.drawable.default_image_gray_corner_bg)
                    .error(R.drawable.default_image_gray_corner_bg)
                    .into(((VipViewHolder) holder).icon);

            ((VipViewHolder) holder).root.setOnClickListener(view -> {
                // The child entity is read again when the click happens, so it follows any change
                // to the entity's children after binding.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(0));

                MobclickAgent.onEvent(context, StatEventKeys.discoverPrivilegeClick);
            });
        } catch(Exception e){
            // Logs failures such as a null entity or a holder of another type instead of breaking
            // the list.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_myvip_item, parent, false));
    }

    /**
     * The root view takes the clicks, while the icon view receives the picture.
     */
    static class VipViewHolder extends RecyclerView.ViewHolder{

        View root;

        ImageView icon;

        public VipViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            root = itemView;

            icon = (ImageView) itemView.findViewById(R.id.iv_privilege);
        }

    }

}
