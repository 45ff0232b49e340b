/*
 * Binds one navigation section made of a title, a header image taken from the entity's first
 * child, and a horizontal list of the entity's items. Whether the header image loads and whether
 * it gets a tap handler both depend on a first child existing. The tap logs an Umeng event and
 * navigates to that child. The horizontal list is rebuilt on every bind with a new
 * Nav4GFWDDHItemAdapter over the whole entity. Binding errors are caught and logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class NavRecyclerItemAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * The same entity is used for all positions; position is only passed on to the base class.
     */
    private NavChildsEntity entity;

    public NavRecyclerItemAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A null entity throws at the first getChilds call, and the whole bind is skipped after
        // logging.
        try {
            // The header image and its click listener need a first child. Without one the
            // placeholder is shown and the listener is removed.
            boolean hasFirstChild = entity.getChilds() != null && !entity.getChilds().isEmpty();
            // Loads the first child's picture, resolved through ApiUrls.toXFolderUrl,
            // center-cropped with a gray placeholder.
            if (hasFirstChild) {
                Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getChilds().get(0).getNavPictureUri())).centerCrop()
                        .placeholder(R.drawable.default_image_gray_rectangle_bg)
                        .error(R.drawable.default_image_gray_rectangle_bg)
                        .into(((RecyclerItemHolder) holder).adImage);
            } else {
                // Going through Glide rather than setting the drawable directly cancels any
                // earlier request on this view. A late image from a previous bind therefore cannot
                // replace the placeholder.
                Glide.with(context).load(R.drawable.default_image_gray_rectangle_bg)
                        .into(((RecyclerItemHolder) holder).adImage);
            }
            ((RecyclerItemHolder) holder).title.setText(entity.getNavName());
            // The title color is applied through AppEnvUtils, with #333333 passed as the fallback
            // value.
            AppEnvUtils.setTextColorWithFallback(((RecyclerItemHolder) holder).title, entity.getNavNameClr(), "#333333");

            // Reuses hasFirstChild from above, so the image and the listener always agree.
            if (hasFirstChild) {
                ((RecyclerItemHolder) holder).adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> event = new HashMap<>();
                        // The child list is read again at tap time, not captured at bind time.
                        event.put(StatEventKeys.businessNameKey, entity.getChilds().get(0).getNavName());
                        MobclickAgent.onEvent(context, StatEventKeys.recommend4gfwdhClick, event);
                        NavExtendParameterUtil.INSTANCE.navigateByEntity(context, entity.getChilds().get(0));
                    }
                });
            } else {
                ((RecyclerItemHolder) holder).adImage.setOnClickListener(null);
            }

            // A new adapter and layout manager are created on every bind, so a recycled holder
            // never keeps the item list of an earlier section.
            Nav4GFWDDHItemAdapter itemAdapter = new Nav4GFWDDHItemAdapter(context, entity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((RecyclerItemHolder) holder).recyclerView.setLayoutManager(layoutManager);
            ((RecyclerItemHolder) holder).recyclerView.setAdapter(itemAdapter);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemHolder(LayoutInflater.from(context).inflate(R.layout.nav_4gfwdh_item, parent, false));
    }

    static class RecyclerItemHolder extends RecyclerView.ViewHolder {
        TextView title;
        AutoImage adImage;
        androidx.recyclerview.widget.RecyclerView recyclerView;

        public RecyclerItemHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_navName);
            adImage = (AutoImage) itemView.findViewById(R.id.iv_ad);
            recyclerView = (androidx.recyclerview.widget.RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
