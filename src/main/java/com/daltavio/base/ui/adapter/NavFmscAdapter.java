/*
 * Shows a section with a title above a three-column grid of goods. On bind it builds a
 * GoodsListFMSCAdapter from the goods list and the entity's category id, attaches it to the inner
 * RecyclerView with a new grid manager, and sets the title. The "more" link is visible only when
 * the entity has a non-empty native parameter; tapping it passes the whole entity to
 * NavExtendParameterUtil for navigation. The item count from the caller is used unchanged, and
 * position is ignored, so every item in this section binds the same content.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * 发现频道，发现精选 适配器
 */
public class NavFmscAdapter extends BaseNavAdapter {

    /**
     * Kept here as well because the base class field is private.
     */
    private Context context;
    private List<GoodsDetail> goodsList;
    /**
     * May be null: binding then passes a null category id, shows an empty title and hides "more".
     */
    private NavChildsEntity navChilds;


    public NavFmscAdapter(Context context, LayoutHelper layoutHelper, int itemCount,
                             List<GoodsDetail> goodsList, NavChildsEntity navChilds) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.goodsList = goodsList;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //1. 绑定数据
            GoodsListFMSCAdapter goodsListFMSCAdapter = new GoodsListFMSCAdapter(context, goodsList, navChilds != null ? navChilds.getCategoryId() : null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            ((FmscViewHolder) holder).listView.setLayoutManager(gridLayoutManager);
            ((FmscViewHolder) holder).listView.setAdapter(goodsListFMSCAdapter);
            ((FmscViewHolder) holder).titleView.setText(navChilds != null ? navChilds.getNavName() : "");

            //2. more点击
            if(navChilds != null && !TextUtils.isEmpty(navChilds.getNativeParam())){
                ((FmscViewHolder) holder).moreView.setVisibility(View.VISIBLE);
            }else{
                ((FmscViewHolder) holder).moreView.setVisibility(View.GONE);
            }
            ((FmscViewHolder) holder).moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChilds);
                }
            });

        } catch (Exception ex) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavFmscAdapter.FmscViewHolder(LayoutInflater.from(context).inflate(
                R.layout.nav_fmsc_item, parent, false));
    }


    /**
     * Views are looked up once per inflated layout. AutoUtils.autoSize scales the layout's sizes
     * before they are used.
     */
    static class FmscViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView moreView;
        RecyclerView listView;

        public FmscViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.rootView = view;
            this.titleView = view.findViewById(R.id.tv_nav_name);
            this.moreView = view.findViewById(R.id.tv_nav_all);
            this.listView = view.findViewById(R.id.recyclerView);
        }
    }
}
