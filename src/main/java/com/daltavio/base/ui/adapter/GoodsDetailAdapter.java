/*
 * Binds a list of product details into rows showing image, name, alias, prices and up to three
 * sales tags, and opens the product detail screen on tap. The list passed to the constructor is
 * kept by reference (null becomes an empty list), and the category id given with it travels into
 * the detail screen's bundle. Each tap also sends a click event carrying the product name to the
 * analytics service. The last row gets a different background from the others, so row styling
 * depends on the list size at bind time.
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
import java.util.Map;

/**
 * 商品列表适配
 */

public class GoodsDetailAdapter extends RecyclerView.Adapter<GoodsDetailAdapter.GoodsViewHolder> {

    /**
     * Never null after construction; changes the caller makes to this same list appear once the
     * adapter is notified.
     */
    private List<GoodsDetail> goodsList;
    private Context context;

    /**
     * Optional; put into the detail bundle only when non-empty.
     */
    private String categoryId;

    public GoodsDetailAdapter(Context context, List<GoodsDetail> goodsList, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        if (goodsList == null) {
            this.goodsList = new ArrayList<>();
        } else {
            this.goodsList = goodsList;
        }
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull   ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_fxtjdh_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, final int position) {
        // Any failure while binding is only logged. Views set before the failure show the new
        // item, while the rest keep what the recycled holder showed last.
        try {
            final GoodsDetail goodsDetail = goodsList.get(position);

            // The picture path goes through ApiUrls.toXFolderUrl before loading; the same gray
            // drawable shows while loading and on failure.
            Glide.with(context).load(ApiUrls.toXFolderUrl(goodsDetail.getProductPic()))
                    .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                    .error(R.drawable.default_image_gray_corner_bigger_bg)
                    .into(holder.logo);

            holder.title.setText(goodsDetail.getProductName());
            holder.description.setText(goodsDetail.getProductAlias());
            // Both prices come from the first SKU only. The selling price is shown without a
            // currency sign, while the market price below gets a "¥" prefix. A product with no SKU
            // or no selling price shows no prices.
            boolean priced = goodsDetail.getSkus() != null && !goodsDetail.getSkus().isEmpty() && goodsDetail.getSkus().get(0).getSellingPrice() != null;
            holder.fzsPrice.setText(priced ? StringUtils.formatDoubleTrimmed(goodsDetail.getSkus().get(0).getSellingPrice().doubleValue()) : "");
            holder.marketPrice.setText(priced ? "¥" + StringUtils.formatDoubleTrimmed(goodsDetail.getSkus().get(0).getMarketPrice()) : "");
            // The strike-through flag is OR-ed into the existing paint flags so other flags are
            // kept; setting it again on a recycled row changes nothing.
            holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(goodsDetail.getTag())) {
                // Tags are split on commas with no trimming, so "new, hot" gives "new" and " hot"
                // with its leading space.
                String[] tagsSplit = goodsDetail.getTag().split(",");
                // Each branch sets all three visibilities because a recycled holder may still show
                // a previous row's tags.
                if (tagsSplit.length <= 1) {
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.GONE);
                    holder.tag3.setVisibility(View.GONE);
                    holder.tag1.setText(tagsSplit[0]);
                } else if (tagsSplit.length == 2) {
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag3.setVisibility(View.GONE);
                    holder.tag1.setText(tagsSplit[0]);
                    holder.tag2.setText(tagsSplit[1]);
                } else if (tagsSplit.length >= 3) {
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag3.setVisibility(View.VISIBLE);
                    holder.tag1.setText(tagsSplit[0]);
                    holder.tag2.setText(tagsSplit[1]);
                    holder.tag3.setText(tagsSplit[2]);
                }
            } else {
                // An empty or null tag string hides all three tag views.
                holder.tag1.setVisibility(View.GONE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
            }
            // The listener captures this row's goodsDetail, so a tap opens the product bound here;
            // a later bind replaces the listener with one for the new item.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // productId is always put, while categoryId is added only when present, so the
                    // detail screen may receive a bundle without it.
                    bundle.putString("productId", goodsDetail.getProductId());
                    if (!TextUtils.isEmpty(categoryId)) {
                        bundle.putString("categoryId", categoryId);
                    }
                    // The route name is resolved by the Router library at run time against
                    // registered screens.
                    Router.build("GoodsDetailActivity").with(bundle)
                            .go(context);
                    //统计
                    Map<String, String> recommendGjdhMap = new HashMap<>();
                    // The analytics event is sent after navigation is started, keyed by the
                    // product name.
                    recommendGjdhMap.put(StatEventKeys.productNameKey, goodsDetail.getProductName());
                    MobclickAgent.onEvent(context, StatEventKeys.discoverFxtjdhClick, recommendGjdhMap);
                }
            });
            //最后一个添加圆角背景
            if (position == goodsList.size() - 1) {
                holder.layoutItem.setBackgroundResource(R.drawable.corner_left_right_bottom_bg_white);
            } else {
                holder.layoutItem.setBackgroundResource(R.drawable.item_white_bg);
            }
        } catch (Exception e) {
            // The stack trace is written to the app log and the exception is not rethrown.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Looks up the row's child views once per inflation so binding does not search the view tree
     * again.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        View layoutItem;
        ImageView logo;
        TextView title;
        TextView description;
        TextView fzsPrice;
        TextView marketPrice;
        TextView tag1, tag2, tag3;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // The row is scaled through AutoUtils before any child view is looked up.
            AutoUtils.autoSize(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            logo = (ImageView) itemView.findViewById(R.id.iv_goods_logo);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            description = (TextView) itemView.findViewById(R.id.tv_goods_descrice);
            fzsPrice = (TextView) itemView.findViewById(R.id.tv_fzs_price);
            marketPrice = (TextView) itemView.findViewById(R.id.tv_market_price);
            tag1 = (TextView) itemView.findViewById(R.id.tv_sales_tag_1);
            tag2 = (TextView) itemView.findViewById(R.id.tv_sales_tag_2);
            tag3 = (TextView) itemView.findViewById(R.id.tv_sales_tag_3);
        }
    }
}
