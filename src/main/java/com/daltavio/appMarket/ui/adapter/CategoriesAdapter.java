/*
 * Shows a vertical list of category names in which one row is drawn as selected. setData() or
 * setSelectPosition() change the state and redraw every row, and onBindViewHolder() styles each
 * row from selectPosition. A tap on a row logs an analytics event, reports the index to the
 * listener and then moves the selection itself. The selected row gets a white background, dark
 * text and the yellow marker; the others get the theme background and gray text.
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

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> {

    private Context context;
    private ItemOnClickListener clickListener;
    private List<NavChildsEntity> navChilds = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at the first row and is not checked against the list
     * size, so an out-of-range value highlights no row.
     */
    private int selectPosition = 0;


    public CategoriesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {
        holder.tv_category.setText(navChilds.get(position).getNavName());
        // Example with selectPosition 3: row 3 is highlighted and hides its divider, row 2 also
        // hides its divider, and every other row shows one.
        if (selectPosition == position) {
            holder.line.setVisibility(View.GONE);
            holder.view_yellow.setVisibility(View.VISIBLE);
            holder.layout_item.setBackgroundResource(R.color.white);
            holder.tv_category.setTextColor(context.getResources().getColor(R.color.black_titletext));
        } else {
            // the item right above the selected one hides its divider
            if (position == selectPosition - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            holder.view_yellow.setVisibility(View.GONE);
            holder.layout_item.setBackgroundResource(R.color.common_theme_background);
            holder.tv_category.setTextColor(context.getResources().getColor(R.color.common_gray));
        }
        // The listener captures this bind's position. With no click listener set, a tap neither
        // logs nor changes the selection.
        holder.layout_item.setOnClickListener(view -> {
            if (clickListener != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.businessNameKey, navChilds.get(position).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.v650GdClick, map);
                clickListener.onIndexChanged(position);
                selectPosition = position;
                // A full redraw is needed because the old selected row and the rows just above the
                // old and the new selection change their styles too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return navChilds != null ? navChilds.size() : 0;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are copied into the
     * adapter's own list, so later changes to the caller's list are not shown until setData() runs
     * again; selectPosition is left as it is.
     */
    public void setData(List<NavChildsEntity> navChilds) {
        if (navChilds == null) {
            return;
        }
        this.navChilds.clear();
        this.navChilds.addAll(navChilds);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_categories_item, parent, false);
        return new CategoriesViewHolder(view);
    }

    static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category)
        TextView tv_category;
        @BindView(R.id.layout_item)
        AutoRelativeLayout layout_item;
        @BindView(R.id.view_yellow)
        View view_yellow;
        @BindView(R.id.line)
        View line;


        public CategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }

    }
}
