/*
 * Draws one promo tile from a navigation section. The section's own picture goes in the small icon
 * and its first child's picture in the large image. The section name is the title and its attach
 * text the subtitle. Every bind reads only the stored entity and ignores the position, so each
 * position shows the same content. A tap always opens the route "AppGameMainActivity".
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
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

public class NavDoubleItemAdapter extends BaseNavAdapter {

    private Context context;
    /**
     * The only data source for this tile; the constructor stores it and each bind reads its
     * picture, first child, name and attach text.
     */
    private NavChildsEntity navEntity;

    static class NavDoubleItemHolder extends RecyclerView.ViewHolder{

        View rootView;
        ImageView smallIcon,picView;
        TextView titleView, nameView;

        public NavDoubleItemHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.rootView = itemView;
            smallIcon = (ImageView) itemView.findViewById(R.id.ivGFWDF_1_smallIcon);
            picView = (ImageView) itemView.findViewById(R.id.ivGFWDF_1Pic);
            titleView = (TextView) itemView.findViewById(R.id.tvGFWDFTitle_1);
            nameView = (TextView) itemView.findViewById(R.id.tvGFWDFName_1);
        }
    }


    public NavDoubleItemAdapter(Context context , LayoutHelper layoutHelper, int count, NavChildsEntity navEntity) {
        super(context , layoutHelper, count);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // centerCrop fills the icon's bounds, and default_pic_bg shows while the image loads.
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(navEntity.getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((NavDoubleItemHolder)holder).smallIcon);

            // An empty child list leaves the large picture on its placeholder.
            if (navEntity.getChilds() != null && !navEntity.getChilds().isEmpty()) {
                // Only the first child is read; any later children do not appear in this tile.
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(0).getNavPictureUri()))
                        .centerCrop()
                        .placeholder(R.mipmap.default_pic_bg)
                        .into(((NavDoubleItemHolder)holder).picView);
            } else {
                ((NavDoubleItemHolder)holder).picView.setImageResource(R.mipmap.default_pic_bg);
            }
            ((NavDoubleItemHolder)holder).titleView.setText(navEntity.getNavName());
            ((NavDoubleItemHolder)holder).nameView.setText(navEntity.getAttach());

            ((NavDoubleItemHolder)holder).rootView.setOnClickListener(v -> {
                // The route is fixed and passes no data from the section or its children.
                Router.build("AppGameMainActivity").go(context);
            });
        }catch (Exception e){
            // Exceptions while binding, such as a null section, are logged instead of crashing the
            // list.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout supplies the four view ids that the holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_4_2_top_item, parent, false);
        return new NavDoubleItemHolder(view);
    }
}
