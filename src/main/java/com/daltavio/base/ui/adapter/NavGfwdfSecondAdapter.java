/*
 * Binds one navigation card whose title strip takes the entity's own picture as its background and
 * whose body shows the first child's picture. The bind stops early when the entity is null, and
 * again when it has no children or a null first child. After that second check it sets the title
 * text and a click handler that navigates with the first child. Exceptions are caught and logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 标题背景图加首个子项图片的导航项
 */
public class NavGfwdfSecondAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * The entity's picture is used for the title background, and its first child's picture is used
     * for the body.
     */
    private NavChildsEntity navEntity;

    public NavGfwdfSecondAdapter(Context context, LayoutHelper layoutHelper, int offset, NavChildsEntity navEntity) {
        super(context, layoutHelper, offset);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GfwdfSecondViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_1gfwdf_2_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Returns before any view is touched, so a recycled holder keeps its previous content.
            if (navEntity == null) {
                return;
            }
            // Loads the picture into a SimpleTarget sized 1008 by 113 and sets it as the title
            // layout's background when it is ready. The load is asynchronous, so the background
            // can arrive after the rest of the bind.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getNavPictureUri())).into(new SimpleTarget<GlideDrawable>(1008, 113) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ((GfwdfSecondViewHolder) holder).titleLayout.setBackground(resource);
                }
            });

            // When this returns, the background request is already running, but the picture, title
            // text and click handler stay as they were.
            if (navEntity.getChilds() == null || navEntity.getChilds().get(0) == null) {
                return;
            }
            // Loads the first child's picture with fitCenter scaling and a placeholder only; no
            // error image is set.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(0).getNavPictureUri()))
                    .fitCenter()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((GfwdfSecondViewHolder) holder).picImage);
            ((GfwdfSecondViewHolder) holder).titleText.setText(navEntity.getNavName());

            ((GfwdfSecondViewHolder) holder).rootView.setOnClickListener(view -> {
                // Reads the first child at click time and navigates with it.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(0));
            });
        } catch (Exception e) {
            // Logs the stack trace without rethrowing.
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Caches the root, the title strip layout, the picture and the title text.
     */
    static class GfwdfSecondViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout titleLayout;
        ImageView picImage;
        TextView titleText;

        public GfwdfSecondViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated card for the screen before its children are looked up.
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            picImage = (ImageView) itemView.findViewById(R.id.ivGFWDF_1Pic);
            titleText = (TextView) itemView.findViewById(R.id.tvGFWDFTitle_1);
        }
    }
}
