/*
 * Renders a list of navigation children as image tiles, one per position. Each tile loads its
 * picture with Glide and opens its target on tap. The tap also sends an analytics event carrying
 * the item's navigation name. Binding failures are logged rather than thrown.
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
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class NavChildAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * The caller's list, held by reference and indexed directly by adapter position.
     */
    private List<NavChildsEntity> navList;

    public NavChildAdapter(Context context, LayoutHelper layoutHelper, int i, List<NavChildsEntity> list) {
        super(context, layoutHelper, i);
        this.context = context;
        this.navList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_myvip_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            // The picture URI goes through ApiUrls.toXFolderUrl. The default image shows while
            // loading and on error, and fitCenter scales the picture inside the view.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navList.get(position).getNavPictureUri()))
                    .fitCenter()
                    .placeholder(com.daltavio.base.R.mipmap.default_pic_bg)
                    .error(com.daltavio.base.R.mipmap.default_pic_bg)
                    .into(((NavViewHolder) holder).image);
            ((NavViewHolder) holder).itemView.setOnClickListener(view -> {
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context,navList.get(position));
                HashMap<String, String> map = new HashMap<>();
                // The event parameters map the business-name key to the item's navigation name.
                map.put(StatEventKeys.businessNameKey, navList.get(position).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.discoverPrivilegeBusinessClick, map);
            });
        } catch (Exception e) {
            // An out-of-range position or a failed cast ends up here and is logged.
            LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
    }

    static class NavViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView image;

        public NavViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(R.id.iv_vip_top);
        }
    }
}
