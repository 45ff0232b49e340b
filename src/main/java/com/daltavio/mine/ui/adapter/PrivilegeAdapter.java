/*
 * Shows privilege images in a RecyclerView. Each row loads its image with Glide from a URL built
 * by ApiUrls.toXFolderUrl, using the same icon as placeholder and error image. A tap reports an
 * analytics event carrying the item's name, then opens the "webView" route with the item's
 * privilege URL. The adapter keeps the list passed to its constructor, so setData clears and
 * refills that same list object.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.entity.mine.PrivilegeImageInfo;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter {
    private List<PrivilegeImageInfo> images = new ArrayList<>();
    private Context context;

    public PrivilegeAdapter(Context context, List<PrivilegeImageInfo> images) {
        this.context = context;
        // The caller's list is stored without copying, and setData later mutates it in place. A
        // null list makes getItemCount throw.
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivilegeHolder privilegeHolder = (PrivilegeHolder) holder;
        Glide.with(holder.itemView.getContext())
                .load(ApiUrls.toXFolderUrl(images.get(position).getImgUrl()))
                .centerCrop()
                .placeholder(R.mipmap.image_error)
                .error(R.mipmap.image_error)
                .into(privilegeHolder.imageView);
        // The listener captures the position from this bind and uses it to look up the item when
        // tapped.
        holder.itemView.setOnClickListener(view -> {
            //友盟
            HashMap<String,String> map = new HashMap<>();
            map.put(StatEventKeys.titleKey, images.get(position).getName());
            // The event is reported before the URL check, so taps on items without a URL are still
            // counted.
            MobclickAgent.onEvent(context, StatEventKeys.myCenterVipNavClick, map);

            if (images != null && images.size() > 0){
                String privilegeUrl = images.get(position).getPrivilegeUrl();
                // An item with a null privilege URL logs the event but opens nothing.
                if (privilegeUrl != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pushUrl", privilegeUrl);
                    bundle.putString("title", "加载中");
                    // The route reads the page address from "pushUrl" and the title from "title".
                    // It is started from the application context rather than the row's context.
                    Router.build("webView").with(bundle).go(context.getApplicationContext());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mine_privilege_item, parent, false);
        return new PrivilegeHolder(view);
    }

    /**
     * The stored list is the constructor's argument, so this also empties and refills the caller's
     * list. A null argument throws after clearing.
     */
    public void setData(List<PrivilegeImageInfo> list) {
        this.images.clear();
        this.images.addAll(list);
        notifyDataSetChanged();
    }

    static class PrivilegeHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_privilege)
        AutoImage imageView;

        public PrivilegeHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
