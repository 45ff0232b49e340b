/*
 * A plain RecyclerView adapter that shows one tab per child of a navigation entity, each with a
 * logo, title and tips text. It is used as the inner adapter of NavNestedTabAdapter's four-column
 * grid. Tapping a tab navigates using that child and sends an analytics event. The first tab gets
 * a left-rounded background and the last a right-rounded one, so the row looks like one rounded
 * strip. Exceptions during binding are logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现频道底部导航
 */
public class NavTabAdapter extends RecyclerView.Adapter<NavTabAdapter.TabViewHolder> {
    /**
     * The initial empty list is replaced in the constructor by the entity's own child list, which
     * may be null. The item count treats null as 0.
     */
    private List<NavChildsEntity> childs = new ArrayList<>();
    private NavChildsEntity navChilds;
    private Context context;

    public NavTabAdapter(Context context, NavChildsEntity navChilds) {
        this.context = context;
        this.navChilds = navChilds;
        // The entity is used without a null check, so a null entity throws from this constructor.
        childs = navChilds.getChilds();
    }


    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        try {
            //1. 绑定信息
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(childs.get(position).getNavPictureUri()))
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(holder.logoView);
            holder.titleView.setText(navChilds.getChilds().get(position).getNavName());
            holder.tipsView.setText(navChilds.getChilds().get(position).getAttach());

            //2. 点击事件
            holder.itemLayout.setOnClickListener(v ->  {
                    // Navigation runs before the analytics event. The event records the tapped
                    // child's nav name under businessNameKey.
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, childs.get(position));
                    HashMap<String,String> params = new HashMap<>();
                    params.put(StatEventKeys.businessNameKey,navChilds.getChilds().get(position).getNavName());
                    MobclickAgent.onEvent(context,StatEventKeys.discoverDbdhClick,params);
            });

            //3. 背景配置
            if(position == 0){
                holder.itemLayout.setBackgroundResource(R.drawable.corner_left_bg_white);
            }else if(position == childs.size() - 1){
                holder.itemLayout.setBackgroundResource(R.drawable.corner_right_bg_white);
            }else{
                holder.itemLayout.setBackgroundResource(R.drawable.item_white_bg);
            }

        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public int getItemCount() {
        // A null child list gives 0 instead of throwing.
        return childs == null ? 0 : childs.size();
    }


    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavTabAdapter.TabViewHolder(LayoutInflater.from(context).inflate(
                R.layout.nav_fxdadh_item, parent, false));
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        ImageView logoView;
        TextView titleView;
        TextView tipsView;

        /**
         * AutoUtils.autoSize scales the inflated view before the four child views are looked up.
         */
        public TabViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.itemLayout = view.findViewById(R.id.layout_item);
            this.logoView = view.findViewById(R.id.iv_tab_logo);
            this.titleView = view.findViewById(R.id.tv_tab_title);
            this.tipsView = view.findViewById(R.id.tv_tab_tips);
        }
    }
}
