/*
 * Binds one tile per child of a navigation entity. Each tile shows the picture, name and attach
 * text of the child at the same position, and tapping it navigates using that child. Because the
 * constructor calls trimItemCount, the reported count is never larger than the number of children,
 * so every position can be looked up in the list. Exceptions during binding are logged through
 * LogUtils instead of being thrown.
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
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 发现频道，电费性质部分二, 好玩的、电费的、专题的
 */
public class NavGfwdfAdapter2 extends BaseNavAdapter {
    private NavChildsEntity navChilds;
    private Context context;

    public NavGfwdfAdapter2(Context context, LayoutHelper layoutHelper, int itemCount,
                          NavChildsEntity navChilds) {
        super(context, layoutHelper, itemCount);
        // trimItemCount reads only its argument, so it is safe to call before navChilds is stored.
        // For example, a request for 6 items with 4 children reports 4. With a null entity the
        // count stays as given, and each bind then throws and is logged.
        trimItemCount(navChilds);
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //1. 绑定数据
            Glide.with(context).load(ApiUrls.toXFolderUrl(navChilds.getChilds().get(position).getNavPictureUri()))
                    .fitCenter()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((GfwdfViewHolder)holder).picView);
            ((GfwdfViewHolder)holder).nameView.setText(navChilds.getChilds().get(position).getNavName());
            ((GfwdfViewHolder)holder).attachView.setText(navChilds.getChilds().get(position).getAttach());

            //2. 点击
            ((GfwdfViewHolder)holder).rootView.setOnClickListener(v -> {
                   NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChilds.getChilds().get(position));
            });
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GfwdfViewHolder(LayoutInflater.from(context).inflate(
                R.layout.nav_gfwdf_2_item, parent, false));
    }

    /**
     * 电费性质部分 2
     */
    static class GfwdfViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picView;
        TextView nameView;
        TextView attachView;

        /**
         * AutoUtils.autoSize scales the inflated view before its children are looked up.
         */
        public GfwdfViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.rootView = view;
            this.picView = view.findViewById(R.id.ivGFWDF_2Pic);
            this.nameView = view.findViewById(R.id.tvGFWDFName_2);
            this.attachView = view.findViewById(R.id.tvGFWDFAttach_2);
        }
    }
}
