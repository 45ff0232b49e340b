/*
 * Binds one navigation section row made of a title, an optional "all" link and a nested two-column
 * goods grid. Each bind builds a new GoodsListFMSC2Adapter and GridLayoutManager over goodsList,
 * passing the entity's category id or null, so the inner grid is rebuilt every time. The "all"
 * link is visible only when the entity has a non-empty native parameter, and it navigates with
 * that same entity. Any exception during the bind is caught and logged, which can leave the row
 * partly filled.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 导航商品列表（两列网格）
 */
public class Fmsc2GoodsAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Stored as given and handed to the inner adapter at each bind.
     */
    private List<GoodsDetail> goodsList;
    /**
     * May be null; every use in the bind below checks it first.
     */
    private NavChildsEntity navEntity;

    public Fmsc2GoodsAdapter(Context context, LayoutHelper layoutHelper, int count, List<GoodsDetail> data, NavChildsEntity navEntity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.goodsList = data;
        this.navEntity = navEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Fmsc2ViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_fmsc2_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //加载商品
            GoodsListFMSC2Adapter homeGoodsListFMSC2Adapter = new GoodsListFMSC2Adapter(context, goodsList, navEntity != null ? navEntity.getCategoryId() : null);
            GridLayoutManager recyclerView2GridLayoutManager = new GridLayoutManager(context, 2);
            ((Fmsc2ViewHolder) holder).goodsRecyclerView.setLayoutManager(recyclerView2GridLayoutManager);
            ((Fmsc2ViewHolder) holder).goodsRecyclerView.setAdapter(homeGoodsListFMSC2Adapter);

            ((Fmsc2ViewHolder) holder).navNameText.setText(navEntity != null ? navEntity.getNavName() : null);

            ((Fmsc2ViewHolder) holder).allText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            ((Fmsc2ViewHolder) holder).allText.getPaint().setStrokeWidth(0.7f);

            // Example: a null entity, or a nativeParam of null or "", gives GONE; any non-empty
            // nativeParam gives VISIBLE. The fake-bold paint set just above is applied in every
            // case.
            if (navEntity == null || TextUtils.isEmpty(navEntity.getNativeParam())) {
                ((Fmsc2ViewHolder) holder).allText.setVisibility(View.GONE);
            } else {
                ((Fmsc2ViewHolder) holder).allText.setVisibility(View.VISIBLE);
            }

            ((Fmsc2ViewHolder) holder).allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates with the whole section entity, not with a single goods item.
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity);
                }
            });


        } catch (Exception e) {
            // Logs the stack trace as an error so the exception does not propagate out of
            // onBindViewHolder.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Caches the title, the "all" link and the inner RecyclerView that holds the goods grid.
     */
    static class Fmsc2ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView navNameText, allText;
        RecyclerView goodsRecyclerView;

        public Fmsc2ViewHolder(View itemView) {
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
