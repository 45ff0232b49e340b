/*
 * Renders a GoodsListResult as a vertical list of product rows. Each bind reads the product at its
 * position and uses its first SKU for the title and prices. It turns the comma-separated tag
 * string into a nested ProductLabelAdapter laid out by ChipsLayoutManager, loads the picture, and
 * sets a tap that opens the VideoGoodsDetailActivity route with the product id and, when present,
 * the category id. Any exception during binding is caught and logged, and the steps already done
 * stay on the row.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

public class VideoVerticalAdapter extends RecyclerView.Adapter<VideoVerticalAdapter.VideoVerticalViewHolder> {
    /**
     * Held by reference: the item count and every bind read its data list directly, so changes
     * appear only after the caller notifies the adapter.
     */
    private GoodsListResult goodsListResult;
    private Context context;

    public VideoVerticalAdapter(Context context, GoodsListResult goodsListResult) {
        this.context=context;
        this.goodsListResult=goodsListResult;
    }


    @NonNull
    @Override
    public VideoVerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video_vertical,
                        parent,
                        false);
        return new VideoVerticalAdapter.VideoVerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoVerticalViewHolder holder, int position) {
        try {
            // A row whose product is null is left untouched and keeps whatever the recycled holder
            // showed before.
            if (goodsListResult!=null&&goodsListResult.getDatas() != null  && goodsListResult.getDatas().get(position) != null)  {
                GoodsDetail goodData = goodsListResult.getDatas().get(position);
                // Only the first SKU is shown. An empty SKU list is treated like a missing one.
                if (goodData.getSkus() != null && !goodData.getSkus().isEmpty() && goodData.getSkus().get(0) != null) {
                    // Product name and first SKU name are joined with no separator.
                    holder.tv_goods_title.setText(goodData.getProductName()+goodData.getSkus().get(0).getSkuName());
                    String finalPrice = StringUtils
                            .formatDoubleTrimmed(goodData.getSkus().get(0).getSellingPrice().doubleValue());
                    // Splits the formatted price so the integer part, including the point, and the
                    // decimals go to separate views. For example, "12.5" gives "12." and "5",
                    // while "12" has no point and gives "12" and an empty decimal view. A point at
                    // index 0 also goes to the else branch.
                    int decimalIndex=finalPrice.indexOf(".");
                    if(decimalIndex>0){
                        String priceDecimal=finalPrice.substring(decimalIndex+1,finalPrice.length());
                        finalPrice=finalPrice.substring(0,decimalIndex+1);
                        holder.tv_goods_PurchasePrice.setText(finalPrice);
                        holder.tv_goods_PriceDecimal.setText(priceDecimal);
                    }else {
                        holder.tv_goods_PurchasePrice.setText(finalPrice);
                        holder.tv_goods_PriceDecimal.setText("");
                    }
                    holder.tv_goods_OriginalPrice.setText("原价"+ StringUtils
                            .formatDoubleTrimmed(goodData.getSkus().get(0).getMarketPrice()) + "元");
                    // setFlags replaces all paint flags with strike-through plus anti-alias.
                    holder.tv_goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//删除线
                }else{
                    // Without a usable SKU, only the original price and decimals are cleared; the
                    // title and integer price keep what the holder showed before.
                    holder.tv_goods_OriginalPrice.setText("");
                    holder.tv_goods_PriceDecimal.setText("");
                }
                if (goodData.getProductTag() != null
                        && !"".equals(goodData.getProductTag())) {
                    holder.rv_label.setVisibility(View.VISIBLE);
                    // For example, "a,b" gives two labels. An empty piece between two commas
                    // becomes an empty chip, and split drops trailing empty pieces.
                    String[] labels = goodData.getProductTag().split(",");
                    ChipsLayoutManager manager =
                            ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
                    // Scrolling is turned off so the chips wrap within the row and do not scroll.
                    manager.setScrollingEnabledContract(false);
                    // A new label adapter and layout manager are built on every bind, and no style
                    // setter is called on the adapter.
                    ProductLabelAdapter adapter = new ProductLabelAdapter(context);
                    adapter.setData(labels);
                    // recycled holders already carry the spacing decoration
                    if (holder.rv_label.getItemDecorationCount() == 0) {
                        holder.rv_label.addItemDecoration(new SpacingItemDecoration(AutoUtils.getPercentWidthSize(10)));
                    }
                    holder.rv_label.setLayoutManager(manager);
                    holder.rv_label.setAdapter(adapter);
                } else {
                    holder.rv_label.setVisibility(View.GONE);
                }
                // The picture url goes through ApiUrls.toXFolderUrl, and the default goods icon
                // covers both loading and failure.
                Glide.with(context).load(ApiUrls.toXFolderUrl(goodData.getProductPic()))
                        .centerCrop()
                        .placeholder(R.mipmap.ic_goods_default)
                        .error(R.mipmap.ic_goods_default)
                        .into(holder.iv_goods_icon);
                holder.itemView.setOnClickListener(view -> {
                    Bundle bundle=new Bundle();
                    // Looks the product up again with the position captured by this bind.
                    bundle.putString("productId",goodsListResult.getDatas().get(position).getProductId());
                    if(!TextUtils.isEmpty(goodsListResult.getCategoryId())) {
                        bundle.putString("categoryId",goodsListResult.getCategoryId());
                    }

                    // Opens the route by name; the bundle keys are what the detail screen
                    // receives.
                    Router.build("VideoGoodsDetailActivity").with(bundle).go(context);
                });
            }
        } catch (Exception ex) {
            // Only the exception message is logged, and binding stops at the step that failed.
            LogUtils.d("ex:" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the result or its list is null, so onBindViewHolder is not called in that
        // case.
        return goodsListResult != null && goodsListResult.getDatas() != null
                ? goodsListResult.getDatas().size()  : 0;
    }

    static class VideoVerticalViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.iv_goods_icon)
        AutoImage iv_goods_icon;
        @BindView(R.id.tv_goods_title)
        TextView tv_goods_title;

        @BindView(R.id.rv_label)
        RecyclerView rv_label;

        @BindView(R.id.tv_goods_PurchasePrice)
        TextView tv_goods_PurchasePrice;

        @BindView(R.id.tv_goods_PriceDecimal)
        TextView tv_goods_PriceDecimal;

        @BindView(R.id.tv_goods_OriginalPrice)
        TextView tv_goods_OriginalPrice;


        public VideoVerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);

        }
    }
}
