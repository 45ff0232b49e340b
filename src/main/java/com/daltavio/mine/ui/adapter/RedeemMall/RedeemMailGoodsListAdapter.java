/*
 * Shows redeemable goods as rows inside a vlayout page. Each row loads the product image, joins
 * the product name with the first SKU name, prints that SKU's score and a struck-through market
 * price, and opens the product detail route on tap. The list starts empty, may be refilled by
 * setData, and is read again on every bind. The click handlers capture the row position at bind
 * time.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class RedeemMailGoodsListAdapter extends BaseNavAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount never sees null; the constructor keeps the caller's
     * list only when it has items.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();

    public RedeemMailGoodsListAdapter(Context context, LayoutHelper layoutHelper, int count, List<GoodsDetail> list) {
        super(context, layoutHelper, count);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if (list != null && list.size() != 0) {
            goodsList = list;
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Lets the base adapter do its part of the bind before this row is filled.
        super.onBindViewHolder(holder, i);
        // Any failure while filling a row, such as get(0) on an empty SKU list, is caught and
        // logged, and the row is left partly filled.
        try {
            // A null product or a null SKU list returns early, and the holder keeps its previous
            // content.
            if (goodsList == null || goodsList.get(i) == null || goodsList.get(i).getSkus() == null) {
                return;
            }

            // The same default image serves as the placeholder while loading and as the fallback
            // on error.
            Glide.with(context).load(ApiUrls.toXFolderUrl(goodsList.get(i).getProductPic())).centerCrop()
                    .placeholder(R.mipmap.ic_goods_default).error(R.mipmap.ic_goods_default)
                    .into(((MyViewHolder) holder).goods_icon);
            ((MyViewHolder) holder).goods_title.setText(goodsList.get(i).getProductName() + goodsList.get(i).getSkus().get(0).getSkuName());
            ((MyViewHolder) holder).goods_PurchasePrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(i).getSkus().get(0).getScore()) + "");
            ((MyViewHolder) holder).goods_OriginalPrice.setText("市场价" + StringUtils.formatDoubleTrimmed(goodsList.get(i).getSkus().get(0).getMarketPrice()) + "元");
            ((MyViewHolder) holder).goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((MyViewHolder) holder).rootView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("productId", goodsList.get(i).getProductId());
                // This list always sends categoryId as an empty string.
                bundle.putString("categoryId", "");
                Router.build("RedeemProductDetailActivity").with(bundle).go(context);

            });

            // Only the second-to-last row shows the bottom line. With 5 goods, row 3 shows it and
            // rows 0–2 and 4 hide it. INVISIBLE keeps the line's space, so rows stay the same
            // height.
            if (i == getItemCount() - 2) {
                ((MyViewHolder) holder).lineRedeemMailBottom.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).lineRedeemMailBottom.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.redeem_mail_goods_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * A null list is ignored. Otherwise its contents are copied into goodsList, which may be the
     * caller's own list from the constructor, and every row rebinds.
     */
    public void setData(List<GoodsDetail> list) {
        if (list == null) {
            return;
        }
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ivRedeemMailGoodsItem)
        ImageView goods_icon;
        @BindView(R2.id.tvRedeemMailGoodsItemName)
        TextView goods_title;
        @BindView(R2.id.tvRedeemMailGoodsItemPrice)
        TextView goods_PurchasePrice;
        @BindView(R2.id.tvRedeemMailGoodsItemOriginalPrice)
        TextView goods_OriginalPrice;
        @BindView(R2.id.lineRedeemMailBottom)
        View lineRedeemMailBottom;

        View rootView;

        public MyViewHolder(View view) {
            super(view);
            // AutoUtils sizing runs before ButterKnife binds the fields to the same view.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }


}
