/*
 * Shows a list of products inside a navigation section, one item per GoodsDetail at the bound
 * position. Each row takes its name, prices and tag from the product and its first SKU, with the
 * market price struck through. A tap records an Umeng event with the product name and routes to
 * GoodsDetailActivity. The route carries the product id and, if present, the category id given at
 * construction. Binding errors are caught and logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 导航中的商品列表
 */
public class NavProductAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * The initializer is replaced by the constructor argument, so the list is whatever the caller
     * passed, including null.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    /**
     * Optional; an empty or null value is left out of the navigation bundle.
     */
    private String categoryId;

    public NavProductAdapter(Context context, LayoutHelper layoutHelper, int count, List<GoodsDetail> list, String categoryId) {
        super(context, layoutHelper, count);
        this.context = context;
        goodsList = list;
        this.categoryId = categoryId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every field below reads goodsList.get(position) and its first SKU. The title is the
        // product name joined with the SKU name. Both prices get a ¥ prefix after
        // StringUtils.formatDoubleTrimmed. setFlags replaces the market price's paint flags with
        // strike-through plus anti-aliasing. A product without SKUs throws at get(0), so its
        // remaining fields and the click handler are not set for that bind.
        try {
            //标题图片
            Glide.with(context).load(ApiUrls.toXFolderUrl(goodsList.get(position).getProductPic())).fitCenter()
                    .placeholder(R.mipmap.ic_goods_default)
                    .error(R.mipmap.ic_goods_default)
                    .into(((ProductHolder) holder).logo);
            //商品标题
            ((ProductHolder) holder).description.setText(goodsList.get(position).getProductName() + goodsList.get(position).getSkus().get(0).getSkuName());
            //市场价
            ((ProductHolder) holder).marketPrice.setText("¥"
                    + StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getMarketPrice()));
            //中划线
            ((ProductHolder) holder).marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //售卖价
            ((ProductHolder) holder).price.setText("¥"
                    + StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getSellingPrice().doubleValue()));
            //Tag
            if (TextUtils.isEmpty(goodsList.get(position).getTag())) {
                ((ProductHolder) holder).salesTag.setVisibility(View.GONE);
            } else {
                ((ProductHolder) holder).salesTag.setVisibility(View.VISIBLE);
                ((ProductHolder) holder).salesTag.setText(goodsList.get(position).getTag());
            }
            ((ProductHolder) holder).rootView.setOnClickListener(v -> {
                // The lambda keeps the bind-time position and reads the product from goodsList at
                // tap time.
                HashMap<String, String> event = new HashMap<>();
                // The product name goes under the title key with the event id
                // StatEventKeys.welfareHplbdhClick.
                event.put(StatEventKeys.titleKey, goodsList.get(position).getProductName());
                MobclickAgent.onEvent(context, StatEventKeys.welfareHplbdhClick, event);
                Bundle bundle = new Bundle();
                bundle.putString("productId", goodsList.get(position).getProductId());
                // categoryId is added only when non-empty, so the detail screen may receive
                // productId alone.
                if (!TextUtils.isEmpty(categoryId)) {
                    bundle.putString("categoryId", categoryId);
                }
                // Navigation goes through the Router library by route name, not by Activity class.
                Router.build("GoodsDetailActivity")
                        .with(bundle)
                        .go(context);
            });
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.nav_product_item,
                parent,
                false));
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView logo;
        TextView description;
        TextView price;
        TextView marketPrice;
        TextView salesTag;

        public ProductHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            description = (TextView) itemView.findViewById(R.id.tv_des);
            price = (TextView) itemView.findViewById(R.id.tv_fzs_price);
            marketPrice = (TextView) itemView.findViewById(R.id.tv_mark_price);
            salesTag = (TextView) itemView.findViewById(R.id.tv_sales_tag);
        }
    }
}
