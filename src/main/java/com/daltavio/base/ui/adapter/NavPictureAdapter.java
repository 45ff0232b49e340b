/*
 * Shows a single picture card that represents a navigation entity. The picture and the tap target
 * come from the entity's first child, and the title is the entity's own nav name. Position is
 * ignored and the item count is not trimmed. A tap navigates using the first child and also sends
 * an analytics event to MobclickAgent, with the child's name under businessNameKey. Exceptions
 * during binding are logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

/**
 * 发现频道，1元购服务适配器
 */
public class NavPictureAdapter extends BaseNavAdapter {
    private NavChildsEntity navChilds;
    private Context context;

    public NavPictureAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navChilds) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //1. 绑定信息
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(navChilds.getChilds().get(0).getNavPictureUri()))
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(((PictureViewHolder) holder).picView);
            ((PictureViewHolder) holder).titleView.setText(navChilds.getNavName());

            //2. 点击

            ((PictureViewHolder) holder).rootView.setOnClickListener( v -> {
                // Navigation runs before the analytics event is recorded. The child is looked up
                // again at tap time rather than captured at bind time.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChilds.getChilds().get(0));
                HashMap<String,String> params = new HashMap<>();
                params.put(StatEventKeys.businessNameKey,navChilds.getChilds().get(0).getNavName());
                // The event's parameter map has one entry: the first child's nav name under
                // businessNameKey.
                MobclickAgent.onEvent(context,StatEventKeys.discover1gfxfwClick,params);
            });
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(context).inflate(
                R.layout.nav_1gfxfw_item, parent, false));
    }

    /**
     * 1元购服务
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picView;
        TextView titleView;

        /**
         * AutoUtils.autoSize scales the inflated view before the picture and title are looked up.
         */
        public PictureViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.rootView = view;
            this.picView = view.findViewById(R.id.iv1GFXFWPic);
            this.titleView = view.findViewById(R.id.tv1GFXFWTitle);
        }
    }
}
