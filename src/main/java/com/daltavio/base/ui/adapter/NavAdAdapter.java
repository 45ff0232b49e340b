/*
 * Shows one banner image taken from the first child of a navigation entity. On tap it records an
 * analytics event and opens that child. onCreateViewHolder inflates a single ad layout into an
 * AdHolder, and onBindViewHolder loads the picture with Glide and attaches the click handler. The
 * entity is fixed at construction, so every bound row shows the same first child whatever its
 * position. Any exception during binding is logged and not propagated.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavAdAdapter extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity entity;

    public NavAdAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            if (entity != null) {
                if (entity.getChilds() != null && entity.getChilds().size() > 0) {
                    // The picture URI goes through ApiUrls.toXFolderUrl before loading. The image
                    // is center-cropped and then given rounded corners, with the same gray rounded
                    // drawable as both placeholder and error image.
                    Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getChilds().get(0).getNavPictureUri()))
                            .bitmapTransform(new CenterCrop(context), new RoundedBitmapTransformation(context))
                            .placeholder(R.drawable.default_image_gray_corner_bg)
                            .error(R.drawable.default_image_gray_corner_bg)
                            .into(((AdHolder) holder).adImage);
                }
            }
            // The listener is set even when there is no first child; the guard inside it then
            // makes a tap do nothing.
            holder.itemView.setOnClickListener(view -> {
                // The entity is checked again at tap time, because the image load above was
                // skipped for a null entity or an empty child list.
                if (entity == null || entity.getChilds() == null || entity.getChilds().size() <= 0) {
                    return;
                }
                HashMap<String, String> event = new HashMap<>();
                // The event map carries the child's display name under the business-name key and
                // is sent through MobclickAgent with the event id
                // StatEventKeys.recommendHdggClick.
                event.put(StatEventKeys.businessNameKey, entity.getChilds().get(0).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.recommendHdggClick, event);
                // Navigation is handed to NavExtendParameterUtil with the same first child whose
                // picture is shown.
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, entity.getChilds().get(0));
            });
        } catch (Exception e) {
            // A failed cast to AdHolder or any other binding error lands here and is only logged,
            // which leaves the row partly bound.
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(context).inflate(R.layout.ads_270_1080_item, parent, false));
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        AutoImage adImage;

        public AdHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize rescales the inflated view's dimensions before the image view is
            // looked up.
            AutoUtils.autoSize(itemView);
            adImage = (AutoImage) itemView.findViewById(R.id.iv_ad);
        }
    }
}
