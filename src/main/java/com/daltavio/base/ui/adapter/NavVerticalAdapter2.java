/*
 * Lists the children of a navigation entity vertically, skipping the first child so each row shows
 * the child one past its position. Each row has a picture and a name and navigates to its child
 * when tapped. Errors during binding are caught and logged. The constructor hands the entity to
 * trimItemCount before the fields are set.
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
 * @description 导航纵向布局，减少了第一个Item
 */
public class NavVerticalAdapter2 extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity entity;

    public NavVerticalAdapter2(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity) {
        super(context, layoutHelper, count);
        // trimItemCount gets the entity argument directly, because the context and entity fields
        // are still unset at this point.
        trimItemCount(entity);
        this.context = context;
        this.entity = entity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalItemHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_4_3_vertical_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Offset by one: position 0 shows child 1 and position 2 shows child 3, so the first
            // child never appears in this list.
            Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getChilds().get(position + 1).getNavPictureUri())).fitCenter()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((VerticalItemHolder) holder).picture);
            ((VerticalItemHolder) holder).name.setText(entity.getChilds().get(position + 1).getNavName());

            ((VerticalItemHolder) holder).rootView.setOnClickListener(v -> {
                // The lambda captures position, so a tap opens the same shifted child that was
                // bound.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, entity.getChilds().get(position + 1));
            });
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    static class VerticalItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picture;
        TextView name;

        public VerticalItemHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // rootView is the whole row, so the entire row is the click target.
            rootView = itemView;
            picture = (ImageView) itemView.findViewById(R.id.ivGFWDF_4_3Pic);
            name = (TextView) itemView.findViewById(R.id.tvGFWDFName_4_3);
        }
    }
}
