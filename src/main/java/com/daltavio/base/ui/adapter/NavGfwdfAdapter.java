/*
 * Binds one navigation card showing the first child's picture and the section name coloured from
 * the entity. A tap records an analytics event with the first child's name and navigates with that
 * child. The entity must be non-null and have at least one child; a failure anywhere in the bind
 * is caught and logged, leaving the remaining views unset.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavGfwdfAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Must have at least one child, because the image and the click both use getChilds().get(0).
     */
    private NavChildsEntity navEntity;

    /**
     * The parameter named offset is passed to the base class in the same place where the sibling
     * adapters pass count.
     */
    public NavGfwdfAdapter(Context context, LayoutHelper layoutHelper, int offset, NavChildsEntity navEntity) {
        super(context, layoutHelper, offset);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GfwdfViewHolder(
                LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Loads the first child's picture cropped to fill, with the gray rectangle shown while
            // loading and on error.
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(0).getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(((GfwdfViewHolder) holder).adImage);

            ((GfwdfViewHolder) holder).navNameText.setText(navEntity.getNavName());
            // Passes the entity's colour string, with "#333333" as the fallback argument.
            AppEnvUtils.setTextColorWithFallback(((GfwdfViewHolder) holder).navNameText,
                    navEntity.getNavNameClr(),
                    "#333333");

            ((GfwdfViewHolder) holder).itemView.setOnClickListener(view -> {
                //友盟统计
                HashMap<String, String> map = new HashMap<>();
                // The first child's name is sent under businessNameKey with the
                // recommend1gfwdhClick event.
                map.put(StatEventKeys.businessNameKey, navEntity.getChilds().get(0).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.recommend1gfwdhClick, map);
                // Navigates with the first child, not with the section entity.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(0));
            });
        } catch (Exception e) {
            // Logged without rethrowing, so a bad entity leaves the card partly bound.
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Holds only the name text and the picture used by the bind.
     */
    static class GfwdfViewHolder extends RecyclerView.ViewHolder {
        TextView navNameText;
        AutoImage adImage;

        public GfwdfViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated card for the screen before its children are looked up.
            AutoUtils.autoSize(itemView);
            navNameText = (TextView) itemView.findViewById(R.id.tv_navName);
            adImage = (AutoImage) itemView.findViewById(R.id.iv_ad);
        }
    }
}
