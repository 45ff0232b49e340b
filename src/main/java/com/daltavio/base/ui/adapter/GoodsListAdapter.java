/*
 * Shows GoodsDetail items as rows with an image, a title, a selling price, a struck-through market
 * price and an optional sales tag, and opens the goods detail screen when a row is tapped. The
 * constructor or setData supply items, onCreateViewHolder inflates nav_goods_list_item, and
 * onBindViewHolder fills each row from its item and the item's first SKU. setCategoryId stores an
 * id that the tap handler adds to the detail route, so it applies to taps made after the call.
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
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MyViewHolder> {

    /**
     * Starts as an empty list owned by the adapter; the constructor may replace it with the
     * caller's list, which setData then appends to.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String categoryId;

    public GoodsListAdapter(Context context, List<GoodsDetail> goodsList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null or empty list keeps the fresh ArrayList; a non-empty one is kept by reference,
        // not copied.
        if (goodsList != null && goodsList.size() != 0) {
            this.goodsList = goodsList;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.nav_goods_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding, for example get(0) on an empty SKU list, is logged with its
        // stack trace and the row keeps whatever was set before the failure.
        try {
            // Items without a SKU list are not bound at all, since every price and the title read
            // the first SKU.
            if (goodsList != null && goodsList.get(position) != null && goodsList.get(position).getSkus() != null) {
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(goodsList.get(position).getProductPic()))
                        .centerCrop()
                        .placeholder(R.mipmap.ic_goods_default)
                        .error(R.mipmap.ic_goods_default)
                        .into(holder.goods_icon);
                // The title joins the product name and the first SKU's name with no separator,
                // dropping a part that is null; e.g. name "Tea" and SKU "500g" give "Tea500g".
                String goodsTitle = "";

                if (goodsList.get(position).getProductName() != null)
                    goodsTitle += goodsList.get(position).getProductName();

                if (goodsList.get(position).getSkus().get(0).getSkuName() != null)
                    goodsTitle += goodsList.get(position).getSkus().get(0).getSkuName();

                holder.goods_title.setText(goodsTitle);

                // Both prices go through StringUtils.formatDoubleTrimmed and get a ¥ prefix; the
                // selling price is unboxed with doubleValue, the market price is passed as is.
                holder.goods_PurchasePrice.setText("¥" + (StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getSellingPrice().doubleValue())));
                holder.goods_OriginalPrice.setText("¥" + (StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getMarketPrice())));
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // market price is drawn crossed out.
                holder.goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Visibility is set in both branches because holders are recycled; a tag left
                // visible from an earlier item would otherwise stay on screen.
                if (TextUtils.isEmpty(goodsList.get(position).getTag()))
                    holder.tvSalesTag.setVisibility(View.GONE);
                else {
                    holder.tvSalesTag.setVisibility(View.VISIBLE);
                    holder.tvSalesTag.setText(goodsList.get(position).getTag());
                }

                // The listener reads the item at the position captured when this row was bound,
                // logs a click event with the product name through MobclickAgent, then routes to
                // GoodsDetailActivity with productId and, when set, categoryId.
                holder.itemView.setOnClickListener(view -> {

                    HashMap<String, String> params = new HashMap<>();
                    params.put(StatEventKeys.titleKey, goodsList.get(position).getProductName());
                    MobclickAgent.onEvent(context, StatEventKeys.welfareProjectGoodsClick, params);

                    Bundle bundle = new Bundle();
                    bundle.putString("productId", goodsList.get(position).getProductId());
                    if (!TextUtils.isEmpty(categoryId))
                        bundle.putString("categoryId", categoryId);
                    Router.build("GoodsDetailActivity").with(bundle).go(context);
                });
            }

        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Appends rather than replaces, so each new page can be passed in turn; null is ignored, and
     * notifyDataSetChanged redraws every row.
     */
    public void setData(List<GoodsDetail> goodsList) {
        if (goodsList == null)
            return;
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_icon)
        AutoImage goods_icon;

        @BindView(R.id.tv_goods_title)
        TextView goods_title;

        @BindView(R.id.tv_goods_PurchasePrice)
        TextView goods_PurchasePrice;

        @BindView(R.id.tv_goods_OriginalPrice)
        TextView goods_OriginalPrice;

        @BindView(R.id.tv_sales_tag)
        TextView tvSalesTag;

        /**
         * Refers to the same root view as the inherited itemView field, which this field hides.
         */
        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
