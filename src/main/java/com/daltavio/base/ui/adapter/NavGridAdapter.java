/*
 * Binds a list of navigation children into grid cells. Each cell shows a picture loaded by Glide,
 * a name and, where the layout has one, a subtitle. Subclasses change only the inflated layout
 * through getItemLayoutId, and the holder looks its views up by the same ids in every layout. A
 * layout without the subtitle view leaves that field null. A tap logs an analytics event carrying
 * the child's name, then hands the child to navigateByEntity.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The entries of a navigation section as a grid: each child's picture and name; a tap opens what
 * the child names. Base of the section grids (GridNavAdapter, WideGridNavAdapter ...), which lay
 * out their own item view.
 */
public class NavGridAdapter extends RecyclerView.Adapter<NavGridAdapter.GridViewHolder> {

    protected final Context context;
    protected final List<NavChildsEntity> children;

    public NavGridAdapter(Context context, NavChildsEntity section) {
        // A null section gives a null list, which getItemCount reports as zero items.
        this(context, section == null ? null : section.getChilds());
    }

    public NavGridAdapter(Context context, List<NavChildsEntity> children) {
        this.context = context;
        this.children = children;
    }

    /**
     * Any layout returned here needs views with the ids iv_icon and tv_title; tv_subTitle is
     * optional.
     */
    protected int getItemLayoutId() {
        return R.layout.nav_grid_icon_item;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        NavChildsEntity child = children.get(position);
        holder.title.setText(child.getNavName());
        // Null when the inflated layout has no tv_subTitle view, so the subtitle is then skipped.
        if (holder.subTitle != null) {
            holder.subTitle.setText(child.getSubtitle());
        }
        // The same gray background is shown until the picture arrives and stays if loading fails.
        Glide.with(context).load(ApiUrls.toXFolderUrl(child.getNavPictureUri()))
                .placeholder(R.drawable.default_image_gray_rectangle_bg)
                .error(R.drawable.default_image_gray_rectangle_bg)
                .into(holder.icon);
        // The listener is set on every bind, replacing the one left from the cell's previous
        // child.
        holder.itemView.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put(StatEventKeys.navNameKey, child.getNavName());
            MobclickAgent.onEvent(context, StatEventKeys.navItemClick, map);
            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, child);
        });
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        final AutoImage icon;
        final TextView title;
        final TextView subTitle;

        GridViewHolder(View itemView) {
            super(itemView);
            // Lets AutoLayout scale the item's views once per holder, before the lookups, rather
            // than on every bind.
            AutoUtils.autoSize(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_subTitle);
        }
    }
}
