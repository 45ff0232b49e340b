/*
 * Shows a grid of hot-game cells, each with a name and an icon loaded through Glide, and forwards
 * a tap on a cell to NavExtendParameterUtil with that cell's entity. The adapter keeps its own
 * copy of the list given to the constructor or to setData(), so the caller's list can change
 * without affecting the shown cells until setData() is called.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesHotGameDetailAdapter extends RecyclerView.Adapter<CategoriesHotGameDetailAdapter.CategoriesViewHolder> {

    private Context context;
    private List<NavChildsEntity> hotGames = new ArrayList<>();


    public CategoriesHotGameDetailAdapter(Context context, List<NavChildsEntity> hotGames) {
        this.context = context;
        // The argument must not be null, since ArrayList.addAll() throws a NullPointerException on
        // a null collection.
        this.hotGames.addAll(hotGames);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {
        if (hotGames == null || hotGames.get(position) == null) return;

        holder.tv_navName.setText(hotGames.get(position).getNavName());
        // Icons are center-cropped, with the base default icon as placeholder and error image,
        // unlike the fit-center icons of the detail list.
        Glide.with(context)
                .load(ApiUrls.toXFolderUrl(hotGames.get(position).getNavPictureUri()))
                .centerCrop()
                .placeholder(R.mipmap.base_default_icon)
                .error(R.mipmap.base_default_icon)
                .into(holder.iv_navIcon);
        holder.itemView.setOnClickListener(view -> NavExtendParameterUtil.INSTANCE.navigate(context, hotGames.get(position)));
    }

    @Override
    public int getItemCount() {
        return hotGames.size();
    }

    public void setData(List<NavChildsEntity> hotGames) {
        // Replaces rather than appends; like the constructor, it needs a non-null list.
        this.hotGames.clear();
        this.hotGames.addAll(hotGames);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the detail list's item layout, so the binding expects its iv_navIcon and
        // tv_navName ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_categories_detail_item, parent, false);
        return new CategoriesViewHolder(view);
    }

    static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_navIcon)
        AutoImage iv_navIcon;
        @BindView(R.id.tv_navName)
        TextView tv_navName;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
