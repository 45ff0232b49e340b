/*
 * Binds picture cells from navEntity's children, each with a name and attach text, reading the
 * child at position + 1 so the first child is never shown here. trimItemCount from BaseNavAdapter
 * is called with the entity during construction. A tap records an analytics event titled with the
 * child's name and then passes that child to NavExtendParameterUtil for navigation. Apart from the
 * centerCrop image scaling and the analytics call, it matches NavPicture41Adapter without the
 * extra picture.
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
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

public class NavPicture42Adapter extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity navEntity;

    public NavPicture42Adapter(Context context, LayoutHelper helper, int count, NavChildsEntity entity) {
        super(context, helper, count);
        // Runs while context and navEntity are still null, so it gets the entity only through its
        // argument.
        this.trimItemCount(entity);
        this.context = context;
        this.navEntity = entity;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            NavPicture42ViewHolder viewHolder = (NavPicture42ViewHolder) holder;
            // Offset of one: position 0 binds child 1; a list shorter than position + 2 throws,
            // and the exception is caught below. centerCrop fills the view and may cut the
            // picture's edges.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position + 1).getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(viewHolder.picture);

            viewHolder.name.setText(navEntity.getChilds().get(position + 1).getNavName());

            viewHolder.attach.setText(navEntity.getChilds().get(position + 1).getAttach());

            // The lambda captures the position and re-reads the child at tap time for both the
            // event and navigation.
            viewHolder.rootView.setOnClickListener(view -> {
                Map<String, String> life4gfwdh2ClickMap = new HashMap<>();
                // The event title is the same child's name shown in the cell.
                life4gfwdh2ClickMap.put(StatEventKeys.titleKey, navEntity.getChilds().get(position + 1).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.life4gfwdh2Click, life4gfwdh2ClickMap);
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(position + 1));
            });
        } catch (Exception e) {
            // Only logged; the cell keeps whatever was set before the failure.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout shares the picture, name and attach ids that NavPicture41ViewHolder looks up.
        return new NavPicture42ViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_4_2_vertical_item, parent, false));
    }

    static class NavPicture42ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picture;
        TextView name;
        TextView attach;

        public NavPicture42ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            picture = (ImageView) itemView.findViewById(R.id.ivGFWDF_3Pic);
            name = (TextView) itemView.findViewById(R.id.tvGFWDFName_3);
            attach = (TextView) itemView.findViewById(R.id.tvGFWDFAttach_3);
        }
    }
}
