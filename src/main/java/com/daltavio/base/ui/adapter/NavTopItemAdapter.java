/*
 * Binds a top card for a navigation entity. It shows the entity's own picture as a small icon, its
 * first child's picture as the main image, the entity name as the title and its attach text as a
 * second line. Tapping anywhere on the card navigates to the first child, and no analytics event
 * is sent. Binding errors are caught and logged.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class NavTopItemAdapter extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity entity;

    public NavTopItemAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Both images use fitCenter with default_pic_bg as placeholder, and no error image is
            // set.
            Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getNavPictureUri())).fitCenter()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((TopItemHolder) holder).smallIcon);
            // The first child is read without a size check. An entity without children throws
            // here, the exception is logged, and the text and click handler are not set.
            Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getChilds().get(0).getNavPictureUri())).fitCenter()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((TopItemHolder) holder).picture);
            ((TopItemHolder) holder).title.setText(entity.getNavName());
            ((TopItemHolder) holder).name.setText(entity.getAttach());

            ((TopItemHolder) holder).rootView.setOnClickListener(v -> {
                // The first child is looked up again when the card is tapped.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, entity.getChilds().get(0));
            });
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopItemHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_4_2_top_item, parent, false));
    }

    static class TopItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView smallIcon, picture;
        TextView title, name;

        public TopItemHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // rootView is the whole card, which makes the entire card the click target.
            rootView = itemView;
            smallIcon = (ImageView) itemView.findViewById(R.id.ivGFWDF_1_smallIcon);
            picture = (ImageView) itemView.findViewById(R.id.ivGFWDF_1Pic);
            title = (TextView) itemView.findViewById(R.id.tvGFWDFTitle_1);
            name = (TextView) itemView.findViewById(R.id.tvGFWDFName_1);
        }
    }
}
