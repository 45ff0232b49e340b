/*
 * Wraps a two-column goods grid inside a single outer row. Each bind creates a new
 * GoodsListDSAdapter over the shared goods list and category name. It attaches that adapter, with
 * a two-span GridLayoutManager, to the nested RecyclerView. updateGoods refills the same list in
 * place and notifies the most recently created inner adapter, so the grid changes without
 * rebinding the outer row.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.ui.widget.ItemSpacingDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter extends BaseNavAdapter {

    private Context context;

    /**
     * Created once and refilled in place; this same list instance is passed to every inner
     * adapter.
     */
    private List<GoodsDetail> goods = new ArrayList<>();

    /**
     * The inner adapter from the latest bind; it stays null until onBindViewHolder has run once.
     */
    private GoodsListDSAdapter adapter;

    private String categoryName;

    /**
     * goods must not be null, because List.addAll throws a NullPointerException on a null
     * collection.
     */
    public GoodsGridAdapter(Context context, LayoutHelper layoutHelper, int itemCount, List<GoodsDetail> goods, String categoryName) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.goods.clear();
        this.goods.addAll(goods);
        this.categoryName = categoryName;
    }

    public void updateGoods(List<GoodsDetail> goods){
        if(this.goods != null){
            this.goods.clear();
            this.goods.addAll(goods);
            // The notification goes to the inner grid adapter, not to this outer adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // A fresh inner adapter and layout manager are created on each bind and replace the ones
        // on the nested RecyclerView.
        adapter = new GoodsListDSAdapter(context, goods, categoryName);
        // Two spans, so items fill two columns: for example, five goods take three rows, with the
        // last row half full.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        ((GoodsGridViewHolder)holder).recyclerView.setLayoutManager(layoutManager);
        ((GoodsGridViewHolder)holder).recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new GoodsGridViewHolder(LayoutInflater.from(context).inflate(R.layout.frg_nav_ds_sub, parent, false));
        return holder;
    }

    static class GoodsGridViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inflated root is kept, alongside the nested RecyclerView found inside it.
         */
        View rootView;
        RecyclerView recyclerView;

        public GoodsGridViewHolder(@NonNull View rootView) {
            super(rootView);
            AutoUtils.autoSize(rootView);
            this.rootView = rootView;
            recyclerView = rootView.findViewById(R.id.recyclerView);
            // The spacing decoration is added once, when the holder is created; adding it on every
            // bind would stack spacing each time.
            recyclerView.addItemDecoration(new ItemSpacingDecoration());
        }
    }
}
