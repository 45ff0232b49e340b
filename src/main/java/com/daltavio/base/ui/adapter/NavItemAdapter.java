/*
 * Binds a list of nav items from the entity's children, starting at the second child, so row p
 * shows child p + 1. Each row shows a centre-cropped logo, name, attach text and description. A
 * click reports an analytics event and then opens the target in one of two ways. When the child's
 * jumpApp is "true", it starts the Activity whose class name is in href. Otherwise it routes to
 * "webView" with href and the share settings in a bundle.
 */
package com.daltavio.base.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavItemAdapter extends BaseNavAdapter{

    private Context context;
    private NavChildsEntity entity;

    public NavItemAdapter(Context context, LayoutHelper layoutHelper, int dataSize, NavChildsEntity entity) {
        super(context, layoutHelper, dataSize);
        // trimItemCount runs before the fields are assigned, so it can work only from its
        // argument.
        trimItemCount(entity);
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        try {

            // items start at the second child
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(entity.getChilds().get(position + 1).getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((NavItemViewHolder) holder).logoView);

            ((NavItemViewHolder) holder).nameText.setText(entity.getChilds().get(position + 1).getNavName());
            ((NavItemViewHolder) holder).attachText.setText(entity.getChilds().get(position + 1).getAttach());
            ((NavItemViewHolder) holder).descText.setText(entity.getChilds().get(position + 1).getDescription());

            ((NavItemViewHolder) holder).rootView.setOnClickListener(v -> {

                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put(StatEventKeys.navNameKey, entity.getChilds().get(position + 1).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.navItemClickEvent, eventMap);

                // Only the exact string "true" takes the Activity path. null or any other value
                // opens the web view route instead.
                if ("true".equals(entity.getChilds().get(position + 1).getJumpApp())) {
                    // href holds the activity class name
                    String href = entity.getChilds().get(position + 1).getHref();
                    try {
                        Bundle bundle = new Bundle();
                        try {
                            // actionArgs is added only for a non-null, non-empty goodsNavType.
                            // Otherwise the Activity starts with an empty bundle of extras.
                            if (entity.getChilds().get(position +1).getGoodsNavType() != null && !"".equals(entity.getChilds().get(position +1).getGoodsNavType() )){
                                bundle.putString("actionArgs", entity.getChilds().get(position +1).getGoodsNavType());
                            }
                        } catch (IndexOutOfBoundsException e) {
                            LogUtils.error(Log.getStackTraceString(e));
                        }

                        Class<?> activity;
                        // The class is loaded by name. A null href raises NullPointerException,
                        // and an unknown name raises ClassNotFoundException. Both are caught below
                        // with ActivityNotFoundException and only logged.
                        activity = Class.forName(href);
                        Intent it = new Intent(context, activity);
                        it.putExtras(bundle);
                        context.startActivity(it);
                    } catch (ClassNotFoundException | NullPointerException | ActivityNotFoundException e) {
                        LogUtils.error(Log.getStackTraceString(e));
                    }
                } else {
                    // Each share and extend flag is copied as a string under its web_view_ key, so
                    // the web view screen can read them. A fixed title string is shown until the
                    // page sets its own.
                    Bundle bundle = new Bundle();
                    bundle.putString("pushUrl", entity.getChilds().get(position + 1).getHref());
                    bundle.putString("web_view_extendFlag", entity.getChilds().get(position + 1).getExtendFlag());
                    bundle.putString("web_view_shareFlag", entity.getChilds().get(position + 1).getShareFlag());
                    bundle.putString("web_view_shareTitle", entity.getChilds().get(position + 1).getShareTitle());
                    bundle.putString("web_view_shareContent", entity.getChilds().get(position + 1).getShareContent());
                    bundle.putString("title", "加载中");

                    Router.build("webView").with(bundle).go(context);
                }

            });

        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavItemViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_3gfwdh2_item, parent, false));
    }

    /**
     * Holds the whole row as the click target, plus its logo, name and two tip text views.
     */
    static class NavItemViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        TextView nameText;
        TextView attachText;
        TextView descText;
        ImageView logoView;

        public NavItemViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            attachText = itemView.findViewById(R.id.tv_tip1);
            descText = itemView.findViewById(R.id.tv_tip2);
            logoView = itemView.findViewById(R.id.iv_logo);

        }

    }

}
