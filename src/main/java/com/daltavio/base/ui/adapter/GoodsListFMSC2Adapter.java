/*
 * Shows redeemable goods as rows whose title may start with a highlighted tag, with the first
 * SKU's score in the purchase price view and its market price in 元 struck through. The list passed
 * to the constructor is used directly, so its owner changes the items and notifies the adapter;
 * onBindViewHolder reads each item and its first SKU. A tap sends signed-out users to the login
 * route and otherwise logs an analytics event and opens RedeemProductDetailActivity with the
 * product and category ids.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.daltavio.base.global.UserSession;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.span.RoundedBackgroundSpan;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListFMSC2Adapter extends RecyclerView.Adapter<GoodsListFMSC2Adapter.MyViewHolder> {

    private List<GoodsDetail> goodsList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String categoryId;

    public GoodsListFMSC2Adapter(Context context, List<GoodsDetail> goodsList, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        // Kept by reference and may be null, in which case getItemCount reports 0.
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.nav_product_fmsc2_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Items without a SKU list are skipped; an empty SKU list makes get(0) throw, which
            // the catch below logs.
            if (goodsList != null && goodsList.get(position) != null && goodsList.get(position).getSkus() != null) {
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(goodsList.get(position).getProductPic()))
                        .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg)
                        .into(holder.goods_icon);
                // Null name, SKU name and tag become empty strings so the concatenation never
                // inserts the text null.
                String productName = goodsList.get(position).getProductName();
                if (null == productName)
                    productName = "";
                String skuName = goodsList.get(position).getSkus().get(0).getSkuName();
                if (null == skuName)
                    skuName = "";
                String outTag = goodsList.get(position).getTag();
                if (null == outTag)
                    outTag = "";

                // The tag leads the title; e.g. tag "Hot", name "Tea" and SKU "500g" give
                // "HotTea500g", and the spans below then cover indices 0 to 3, the tag only.
                String goodsTitle = outTag + productName + skuName;

                if (!TextUtils.isEmpty(outTag)) {//有打标则需要显示
                    SpannableString ssb = new SpannableString(goodsTitle);
                    //文本背景色
                    RoundedBackgroundSpan backgroundColorSpan = new RoundedBackgroundSpan(Color.parseColor("#FF3021"),
                            Color.parseColor("#FFFFFF"), 36);

                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the rounded background from spreading onto
                    // text inserted at the tag's edges; the two colours and 36 are handed to
                    // RoundedBackgroundSpan as given.
                    ssb.setSpan(backgroundColorSpan, 0, outTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //字体大小
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(30));
                    // The tag's size is 30 scaled to screen width by AutoUtils, while the rest of
                    // the title keeps the view's own text size.
                    ssb.setSpan(sizeSpan, 0, outTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.goods_title.setText(ssb);
                } else {
                    // tvTag is hidden here and the title is just the product name followed by the
                    // SKU name.
                    holder.tvTag.setVisibility(View.GONE);
                    holder.goods_title.setText(productName + skuName);
                }

                // The purchase price view shows the SKU's score with no currency sign, while the
                // market price gets 元 appended and is struck through; setFlags replaces the
                // paint's other flags.
                holder.goods_PurchasePrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getScore()));
                holder.goods_OriginalPrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getMarketPrice()) + "元");
                holder.goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.itemView.setOnClickListener(view -> {
                    // A null user entity in UserSession counts as signed out: the tap opens the
                    // login route and logs no event.
                    if (null == UserSession.getInstance().getUserEntity()) {
                        Router.build("login").go(context);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(StatEventKeys.productNameKey, goodsList.get(position).getProductName());
                        MobclickAgent.onEvent(context, StatEventKeys.v620MyChannelFmscClick, params);

                        Bundle bundle = new Bundle();
                        bundle.putString("productId", goodsList.get(position).getProductId());
                        // categoryId is put even when null or empty, unlike the other two
                        // adapters, which skip an empty one.
                        bundle.putString("categoryId", categoryId);
                        Router.build("RedeemProductDetailActivity").with(bundle).go(context);
                    }
                });
            }

        } catch (Exception e) {
            // Binding errors are logged with their stack trace; the row keeps whatever was set
            // before the failure.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public int getItemCount() {
        return null == goodsList ? 0 : goodsList.size();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Holds one row's views; AutoUtils scales the inflated row before ButterKnife binds the
     * fields, and itemView repeats the inherited root reference, which it hides.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_icon)
        AutoImage goods_icon;

        @BindView(R.id.tv_goods_title)
        TextView goods_title;

        @BindView(R.id.tvTag)
        TextView tvTag;

        @BindView(R.id.tv_goods_PurchasePrice)
        TextView goods_PurchasePrice;

        @BindView(R.id.tv_goods_OriginalPrice)
        TextView goods_OriginalPrice;

        @BindView(R.id.tvPriceDescribe)
        TextView tvPriceDescribe;

        @BindView(R.id.layoutTitle)
        View layoutTitle;

        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
