/*
 * Shows a list of navigation entries as image tiles. Each entry's picture uri goes through
 * ApiUrls.toXFolderUrl into Glide, and a tap sends an analytics event carrying the entry's nav
 * name, then navigates by the entry. setItemList swaps the list without notifying the adapter, so
 * the caller must refresh it or set the list before the adapter is attached.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TTFLItemAdapter extends RecyclerView.Adapter<TTFLItemAdapter.TTFLViewHolder> {

    /**
     * Starts empty, so the grid shows nothing until setItemList is called.
     */
    private List<NavChildsEntity> items = new ArrayList<>();
    private Context context;

    public TTFLItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TTFLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_ttfl_item, parent, false);
        return new TTFLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TTFLViewHolder holder, int position) {
        // The same gray placeholder covers both loading and failure, and centerCrop fills the
        // tile.
        Glide.with(context).load(ApiUrls.toXFolderUrl(items.get(position).getNavPictureUri()))
                .centerCrop()
                .placeholder(R.drawable.default_image_gray_rectangle_bg)
                .error(R.drawable.default_image_gray_rectangle_bg)
                .into(holder.ivRRFL);
        // A new listener replaces the old one on every bind, so a recycled holder acts for its
        // current row; the lambda uses the position passed to this bind.
        holder.rootView.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            // Sent with the welfare-click event id, keyed by the business-name key.
            map.put(StatEventKeys.businessNameKey, items.get(position).getNavName());
            MobclickAgent.onEvent(context, StatEventKeys.prefectureWelfareClick, map);
            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, items.get(position));

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference without notifying, so later changes to it show up on
     * the next bind.
     */
    public void setItemList(List<NavChildsEntity> itemList) {
        items = itemList;
    }

    static class TTFLViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRRFLItem)
        ImageView ivRRFL;
        View rootView;

        public TTFLViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
            rootView = itemView;
        }
    }
}
