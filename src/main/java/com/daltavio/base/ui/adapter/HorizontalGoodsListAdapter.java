/*
 * Binds GoodsDetail items into cards with a picture, a name, a selling price and a struck-through
 * market price; a tap logs an analytics event and routes to the goods detail screen.
 * onCreateViewHolder inflates the horizontal row, and MyViewHolder scales and binds its widgets.
 * onBindViewHolder reads goodsList at the given position. The constructor keeps the caller's list
 * object, and setData refills that held list in place, then redraws every row. categoryId is read
 * at tap time, so setCategoryId steers later taps.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalGoodsListAdapter extends RecyclerView.Adapter<HorizontalGoodsListAdapter.MyViewHolder> {
    private Context context;
    private String categoryId;//导航栏id
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private LayoutInflater inflater;


    public HorizontalGoodsListAdapter(Context context, List<GoodsDetail> goodsList, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_product_horizontal_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Null items or null SKU lists skip the row. An empty SKU list or a null selling price
            // throws below, and the catch logs it.
            if (goodsList != null && goodsList.get(position) != null && goodsList.get(position).getSkus() != null) {

                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(goodsList.get(position).getProductPic()))
                        .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg)
                        .into(holder.goods_icon);

                String nav_product_title = "";
                if (goodsList.get(position).getProductName() != null) {
                    nav_product_title += goodsList.get(position).getProductName();
                }

                holder.goods_title.setText(nav_product_title);
                // Only the first SKU supplies prices. The selling price is a bare number and the
                // market price gets a "¥" prefix; setFlags then overwrites the paint's flags with
                // strike-through and anti-alias only.
                holder.goods_PurchasePrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getSellingPrice().doubleValue()));
                holder.goods_OriginalPrice.setText("¥" + StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getMarketPrice()));
                holder.goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // The tap handler reads the item at the position captured during this bind and
                // sends its product name with the analytics event. categoryId is added to the
                // bundle only when non-empty.
                holder.rootView.setOnClickListener(v -> {
                    //点击跳转到商品详情
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put(com.daltavio.base.utils.StatEventKeys.productNameKey, goodsList.get(position).getProductName());
                    MobclickAgent.onEvent(context, com.daltavio.base.utils.StatEventKeys.recommendSwztClick, eventMap);

                    Bundle bundle = new Bundle();
                    bundle.putString("productId", goodsList.get(position).getProductId());
                    if (!TextUtils.isEmpty(categoryId)) {
                        bundle.putString("categoryId", categoryId);
                    }
                    Router.build("GoodsDetailActivity").with(bundle).go(context);

                });

            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so widgets set before the failure keep those
            // values.
            com.daltavio.base.log.LogUtils.log(Log.getStackTraceString(e));
        }

    }


    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Both the held list and the argument must be non-null, since the held list is cleared and
     * refilled rather than replaced. notifyDataSetChanged then makes every visible row rebind.
     */
    public void setData(List<GoodsDetail> goodsList){
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R2.id.iv_goods_icon)
        AutoImage goods_icon;
        @BindView(R2.id.tv_goods_title)
        TextView goods_title;
        @BindView(R2.id.tv_goods_PurchasePrice)
        TextView goods_PurchasePrice;
        @BindView(R2.id.tv_goods_OriginalPrice)
        TextView goods_OriginalPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Scaling comes before field binding. rootView holds the item view so the tap listener
            // covers the whole card.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;

        }
    }
}
