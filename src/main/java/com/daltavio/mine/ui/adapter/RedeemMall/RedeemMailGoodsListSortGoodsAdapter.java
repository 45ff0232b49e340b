/*
 * Fills goods rows from a list of GoodsDetail, showing the image, the product name joined with the
 * first SKU name, the first SKU's score and a struck-through market price. Tapping the row logs an
 * analytics event with the product name and opens the product detail route. The redeem button
 * opens the same route without the event. The adapter keeps whichever list reference it was last
 * given.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedeemMailGoodsListSortGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();

    public RedeemMailGoodsListSortGoodsAdapter(Context context, List<GoodsDetail> list) {
        this.context = context;
        this.goodsList = list;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Errors while filling a row, such as an empty SKU list, are logged and leave the row
        // partly filled.
        try {

            // A null or empty list, a null product or a null SKU list returns early, and the
            // holder keeps its old content.
            if (goodsList == null || goodsList.size() <= 0 || goodsList.get(i) == null || goodsList.get(i).getSkus() == null) {
                return;
            }

            Glide.with(context).load(ApiUrls.toXFolderUrl(goodsList.get(i).getProductPic())).centerCrop()
                    .placeholder(R.mipmap.ic_goods_default).error(R.mipmap.ic_goods_default)
                    .into(((MyViewHolder) holder).goods_icon);
            ((MyViewHolder) holder).goods_title.setText(goodsList.get(i).getProductName() + goodsList.get(i).getSkus().get(0).getSkuName());
            ((MyViewHolder) holder).goods_PurchasePrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(i).getSkus().get(0).getScore()) + "");
            ((MyViewHolder) holder).goods_OriginalPrice.setText("市场价" + StringUtils.formatDoubleTrimmed(goodsList.get(i).getSkus().get(0).getMarketPrice()) + "元");
            ((MyViewHolder) holder).goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((MyViewHolder) holder).rootView.setOnClickListener(v -> {
                // The analytics map carries only the product name, under the shared title key.
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.titleKey, goodsList.get(i).getProductName());
                MobclickAgent.onEvent(context, StatEventKeys.honeyAllGoodsMallClassificationClick, map);
                Bundle bundle = new Bundle();
                bundle.putString("productId", goodsList.get(i).getProductId());
                // Sends productTypeId from the entity type, where the other goods list sends an
                // empty categoryId.
                bundle.putString("productTypeId", goodsList.get(i).getEntityTypeId());
                Router.build("RedeemProductDetailActivity").with(bundle).go(context);
            });

            ((MyViewHolder) holder).btuRedeemSort.setOnClickListener(v -> {
                // The button handler builds the same bundle as the row tap but records no
                // analytics event.
                Bundle bundle = new Bundle();
                bundle.putString("productId", goodsList.get(i).getProductId());
                bundle.putString("productTypeId", goodsList.get(i).getEntityTypeId());
                Router.build("RedeemProductDetailActivity").with(bundle).go(context);
            });


        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_redeem_goods_sort, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * A null list is ignored. Any other list replaces the reference, so later changes by the
     * caller appear after the next notify.
     */
    public void setData(List<GoodsDetail> goodsList) {

        if (goodsList == null) {
            return;
        }
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ivRedeemMailGoodsSortItem)
        ImageView goods_icon;
        @BindView(R2.id.tvRedeemMailGoodsSortItemName)
        TextView goods_title;
        @BindView(R2.id.tvRedeemMailGoodsSortItemPrice)
        TextView goods_PurchasePrice;
        @BindView(R2.id.tvRedeemMailGoodsSortItemOriginalPrice)
        TextView goods_OriginalPrice;
        @BindView(R2.id.btuRedeemSort)
        Button btuRedeemSort;

        View rootView;

        public MyViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }


}
