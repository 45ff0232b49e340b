/*
 * Lists navigation entries by name and shows a single placeholder row when there are none, so the
 * list never has zero rows. getItemCount and getItemViewType test the same condition on navChilds,
 * and that condition decides whether onCreateViewHolder inflates result rows or the empty layout.
 * Tapping a name navigates through NavExtendParameterUtil with that row's entity.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.utils.NavExtendParameterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 全局搜索的导航adapter
 * <p>
 **/
public class NavChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and refilled by setData, so it is never reassigned.
     */
    private List<NavChildsEntity> navChilds = new ArrayList<>();

    private Context context;

    public static final int TYPE_EMPTY = 0;

    public static final int TYPE_ITEM = 1;

    public NavChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder.
        return (navChilds != null && navChilds.size() > 0) ? navChilds.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type: item rows when the list has entries, otherwise the single empty
        // row.
        return (navChilds != null && navChilds.size() > 0) ? TYPE_ITEM : TYPE_EMPTY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder needs no binding, and the size check keeps get(position) from
        // running on an empty list.
        if (holder instanceof NavChildAdapter.NavChildViewHolder) {
            if (navChilds.size() > 0) {
                final NavChildsEntity entity = navChilds.get(position);
                NavChildViewHolder viewHolder = (NavChildViewHolder) holder;
                viewHolder.navNameText.setText(entity.getNavName());
                viewHolder.navNameText.setOnClickListener(v-> {
                        NavExtendParameterUtil.Navigator.navigateByEntity(context, entity);
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_global_search_result, parent, false);
            return new NavChildViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_search_result_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    public void setData(List<NavChildsEntity> list) {
        // Because the list is cleared first, a null argument leaves it empty, which then shows the
        // placeholder.
        navChilds.clear();
        if (list != null) navChilds.addAll(list);
        notifyDataSetChanged();
    }

    class NavChildViewHolder extends RecyclerView.ViewHolder {
        private TextView navNameText;

        public NavChildViewHolder(View itemView) {
            super(itemView);
            navNameText = (TextView) itemView.findViewById(R.id.tv_business);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.NoData_layout);
        }
    }
}
