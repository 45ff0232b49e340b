/*
 * Lists one image per child of a navigation entity in a plain RecyclerView adapter, so the item
 * count follows the child list directly. Binding loads the child's picture with center crop and
 * sets a click handler that logs an Umeng event and navigates to that child. Errors while binding
 * are caught and logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

/**
 * @description 导航子项图片列表，点击后统计并跳转
 */
public class NavGridItemAdapter extends RecyclerView.Adapter<NavGridItemAdapter.GridItemHolder> {
    private Context context;
    private NavChildsEntity entity;

    public NavGridItemAdapter(Context context, NavChildsEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @NonNull
    @Override
    public GridItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridItemHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_5_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridItemHolder holder, int position) {
        try {
            // position is used directly as the child index, which matches the count reported by
            // getItemCount below.
            Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getChilds().get(position).getNavPictureUri())).centerCrop()
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(holder.picture);
            //item主题点击统计
            holder.rootView.setOnClickListener(v -> {
                // The lambda captures the bind-time position, so a tap reports and opens the child
                // that was at that index when the cell was bound.
                HashMap<String, String> event = new HashMap<>();
                event.put(StatEventKeys.businessNameKey, entity.getChilds().get(position).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.recommend5gfwdhjysClick, event);
                // The same child is used for both the event name and the navigation target.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, entity.getChilds().get(position));
            });
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the entity or its child list is null. For example, an entity with 7
        // children gives 7 cells, and one with a null child list gives none.
        return entity != null && entity.getChilds() != null ? entity.getChilds().size() : 0;
    }

    static class GridItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        AutoImage picture;

        public GridItemHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // rootView is the whole item view, so the entire cell is the tap target.
            rootView = itemView;
            picture = itemView.findViewById(R.id.ivGFWDF_5Pic);
        }
    }
}
