/*
 * Shows one full-width header image for a navigation entity and sizes it to the screen before
 * Glide loads it. The bind reads the screen width from the Activity and derives the height from a
 * fixed 750 by 884 ratio. It writes both into the image's layout params, then loads the entity's
 * picture. Any failure is logged.
 */
package com.daltavio.base.ui.adapter;

import android.app.Activity;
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
import com.daltavio.base.utils.FileSizeFormatter;
import com.zhy.autolayout.utils.AutoUtils;

public class TopImageAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Single entity whose picture fills the header. Every bind uses it, whatever the position.
     */
    private NavChildsEntity navEntity;

    public TopImageAdapter(Context context, LayoutHelper layoutHelper, int i, NavChildsEntity navEntity) {
        super(context, layoutHelper, i);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopImageViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_myvip_main_top, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Casting context to Activity requires an Activity. Any other context throws, and the
            // catch below logs it.
            int screenWidth = FileSizeFormatter.getScreenWidth((Activity) context);
            // The float division keeps the fraction. A 1080 px wide screen gives 1080 / 750 =
            // 1.44, times 884 = 1272.96, truncated to 1272. Integer division would give 1 and a
            // height of 884.
            int height = (int) ((float) screenWidth / 750 * 884);
            LogUtils.logTagged("topic", "width:" + screenWidth + "," + "height:" + height);
            ViewGroup.LayoutParams layoutParams = ((TopImageViewHolder) holder).image.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = height;
            ((TopImageViewHolder) holder).image.setLayoutParams(layoutParams);
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getNavPictureUri()))
                    .fitCenter()
                    .placeholder(com.daltavio.base.R.mipmap.default_pic_bg)
                    .error(com.daltavio.base.R.mipmap.default_pic_bg)
                    .into(((TopImageViewHolder) holder).image);
        } catch (Exception e) {
            LogUtils.logStackTrace(Log.getStackTraceString(e));
        }
    }

    static class TopImageViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView image;

        public TopImageViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(R.id.iv_vip_top);
        }
    }
}
