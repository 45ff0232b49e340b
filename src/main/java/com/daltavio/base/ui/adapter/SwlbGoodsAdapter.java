/*
 * Binds one navigation section row made of a title, an optional "all" link and a nested
 * three-column goods grid. Each bind creates a new GoodsListSWLBAdapter over goodsList with the
 * entity's category id. The "all" link is shown only when the entity has a non-empty native
 * parameter, and it navigates with that entity. Failures are logged through Android Log with the
 * adapter position.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 导航商品列表（三列网格）
 */
public class SwlbGoodsAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Stored as given and handed to the inner adapter at each bind.
     */
    private List<GoodsDetail> goodsList;
    /**
     * Read here without a null check, so a null value sends control to the catch block before any
     * view is set.
     */
    private NavChildsEntity navEntity;

    public SwlbGoodsAdapter(Context context, LayoutHelper layoutHelper, int count, List<GoodsDetail> data, NavChildsEntity navEntity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.goodsList = data;
        this.navEntity = navEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwlbViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_swlb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //加载商品
            GoodsListSWLBAdapter goodsListSWLBAdapter = new GoodsListSWLBAdapter(context, goodsList,navEntity.getCategoryId());
            // Three columns, compared with two in the two-column goods adapter.
            GridLayoutManager recyclerView2GridLayoutManager = new GridLayoutManager(context, 3);
            ((SwlbViewHolder) holder).goodsRecyclerView.setLayoutManager(recyclerView2GridLayoutManager);
            ((SwlbViewHolder) holder).goodsRecyclerView.setAdapter(goodsListSWLBAdapter);

            ((SwlbViewHolder) holder).navNameText.setText(navEntity.getNavName());

            // Example: nativeParam "" gives GONE and a non-empty value gives VISIBLE. The null
            // check only helps here, because the entity has already been dereferenced above.
            if (navEntity == null || TextUtils.isEmpty(navEntity.getNativeParam())) {
                ((SwlbViewHolder) holder).allText.setVisibility(View.GONE);
            } else {
                ((SwlbViewHolder) holder).allText.setVisibility(View.VISIBLE);
            }

            ((SwlbViewHolder) holder).allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates with the whole section entity, not with a goods item.
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity);
                }
            });


        } catch (Exception e) {
            // Logs under the tag SwlbGoodsAdapter with the failing position and the exception,
            // without rethrowing.
            Log.e("SwlbGoodsAdapter", "Failed to bind nav goods row at position " + position, e);
        }
    }

    /**
     * Caches the title, the "all" link and the inner RecyclerView that holds the goods grid.
     */
    static class SwlbViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView navNameText, allText;
        RecyclerView goodsRecyclerView;

        public SwlbViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated row for the screen before its children are looked up.
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            navNameText = (TextView) itemView.findViewById(R.id.tv_nav_name);
            allText = (TextView) itemView.findViewById(R.id.tv_nav_all);
            goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
