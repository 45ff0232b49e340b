/*
 * Binds picture cells from navEntity's children, each with a name and attach text, reading the
 * child at position + 1 so the first child is never shown here. trimItemCount from BaseNavAdapter
 * is called with the entity during construction. Tapping a cell passes its child entity to
 * NavExtendParameterUtil. The extra picture view is hidden for the cell at position 2 and shown
 * for every other position.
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

public class NavPicture41Adapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navEntity;

    public NavPicture41Adapter(Context context, LayoutHelper helper, int count, NavChildsEntity navChildsEntity) {
        super(context, helper, count);
        // Runs while context and navEntity are still null, so it gets the entity only through its
        // argument.
        this.trimItemCount(navChildsEntity);
        this.context = context;
        this.navEntity = navChildsEntity;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            NavPicture41ViewHolder viewHolder = (NavPicture41ViewHolder) holder;
            // Offset of one: position 0 binds child 1 and position 2 binds child 3; a list shorter
            // than position + 2 throws, which is caught below. fitCenter keeps the whole picture
            // visible.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position + 1).getNavPictureUri()))
                    .fitCenter()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(viewHolder.picture);

            viewHolder.name.setText(navEntity.getChilds().get(position + 1).getNavName());

            viewHolder.attach.setText(navEntity.getChilds().get(position + 1).getAttach());
            // The lambda captures the position and reads the child again at tap time, applying the
            // same +1 offset.
            viewHolder.rootView.setOnClickListener(view -> {
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(position + 1));
            });

            // Both branches are needed because visibility persists on recycled holders.
            if (position == 2) {
                viewHolder.extraPicture.setVisibility(View.GONE);
            } else {
                viewHolder.extraPicture.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // The cell keeps whatever was set before the failure.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavPicture41ViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_4_1_vertical_item, parent, false));
    }

    /**
     * The same ids as NavPicture42ViewHolder are used for picture, name and attach, plus one extra
     * picture view.
     */
    static class NavPicture41ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picture;
        TextView name;
        TextView attach;
        ImageView extraPicture;

        public NavPicture41ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            picture = (ImageView) itemView.findViewById(R.id.ivGFWDF_3Pic);
            name = (TextView) itemView.findViewById(R.id.tvGFWDFName_3);
            attach = (TextView) itemView.findViewById(R.id.tvGFWDFAttach_3);
            extraPicture = (ImageView) itemView.findViewById(R.id.ivGFWDF_4_1Pic);
        }
    }
}
