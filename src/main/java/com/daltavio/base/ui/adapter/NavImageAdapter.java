/*
 * A plain RecyclerView adapter, not a vlayout section, that shows one picture card per child of a
 * navigation entity. The item count is the number of children, or 0 when the entity or its child
 * list is null. Each bind loads the child's picture center-cropped with rounded corners, and
 * tapping the card navigates using that child. Exceptions during binding are logged.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *  新闻中心样式
 *
 */
public class NavImageAdapter extends RecyclerView.Adapter<NavImageAdapter.ImageViewHolder> {
    /**
     * May be null; getItemCount then returns 0, so no bind is requested.
     */
    private NavChildsEntity navChilds;
    private Context context;

    public NavImageAdapter(Context context, NavChildsEntity navChilds) {
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(@NonNull NavImageAdapter.ImageViewHolder holder, int position) {
        try {
            //1. 绑定信息
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(navChilds.getChilds().get(position).getNavPictureUri()))
                    .bitmapTransform(new CenterCrop(context), new RoundedBitmapTransformation(context, 5))
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(holder.imageView);

            //2. 点击事件
            holder.itemLayout.setOnClickListener(v -> NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChilds.getChilds().get(position)));
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }
    @Override
    public int getItemCount() {
        return navChilds != null && navChilds.getChilds() != null ? navChilds.getChilds().size() : 0;
    }

    @NonNull
    @Override
    public NavImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hdzx_item_layout, parent, false);
        return new ImageViewHolder(view);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private AutoImage imageView;
        private View itemLayout;

        /**
         * AutoUtils.autoSize scales the inflated view before the image and layout views are looked
         * up.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.imageView = itemView.findViewById(R.id.image);
            this.itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }
}
