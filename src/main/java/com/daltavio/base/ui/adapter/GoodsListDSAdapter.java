/*
 * Shows GoodsDetail items as rows with a rounded image, a title that can carry a tag, a return
 * description, a selling price with smaller decimals and a struck-through market price. The
 * constructor and setData copy items into the adapter's own list, onCreateViewHolder inflates
 * nav_product_ds_item, and onBindViewHolder reads name, tag, attributes and first SKU from each
 * item. Tapping a row logs an analytics event and, depending on the item's thirdChannel attribute,
 * either opens the goods detail screen or does not, showing a toast when the configured link is
 * empty.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.Attrs;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommTagTextView;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListDSAdapter extends RecyclerView.Adapter<GoodsListDSAdapter.MyViewHolder> {

    private List<GoodsDetail> goodsList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String categoryId;
    private Handler handler;

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the caller's list
     * are not seen until setData is called.
     */
    public GoodsListDSAdapter(Context context, List<GoodsDetail> goodsList, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        if (null != this.goodsList) {
            this.goodsList.clear();
            this.goodsList.addAll(goodsList);
        }
        inflater = LayoutInflater.from(context);
        handler = new Handler();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.nav_product_ds_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (null != goodsList && null != goodsList.get(position)) {
                // CenterCrop runs before RoundedBitmapTransformation, so the rounding is applied
                // to the already cropped bitmap.
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(goodsList.get(position).getProductPic()))
                        .bitmapTransform(new CenterCrop(context), new RoundedBitmapTransformation(context, 6))
                        .placeholder(R.drawable.default_image_gray_corner_bg)
                        .error(R.drawable.default_image_gray_corner_bg)
                        .into(holder.goods_icon);

                // Null name and tag become empty strings so the title widget never receives null.
                String productName = goodsList.get(position).getProductName();
                if (null == productName)
                    productName = "";

                String outTag = goodsList.get(position).getTag();
                if (null == outTag)
                    outTag = "";

                if (!TextUtils.isEmpty(outTag)) {//有打标则需要显示
                    // With a tag, CommTagTextView draws name and tag together (30 is passed
                    // straight to it) and the title block loses its top padding; without one,
                    // plain text gets a top padding of 10 scaled to screen width by AutoUtils.
                    holder.goods_title.setGradientTextTag(productName, outTag, 30);
                    holder.layoutTitle.setPadding(0, 0, 0, 0);
                } else {
                    holder.goods_title.setText(productName);
                    holder.layoutTitle.setPadding(0, AutoUtils.getPercentWidthSize(10), 0, 0);
                }

                // Hidden first because holders are recycled; only the first attribute whose code
                // is description decides, and it shows only with a non-empty value, so an empty
                // description ends the search and keeps the view hidden.
                holder.tvReturn.setVisibility(View.GONE);
                List<Attrs> attrs = goodsList.get(position).getAttrs();
                if (attrs != null) {
                    for (Attrs attr : attrs) {
                        if ("description".equals(attr.getAttrCode())) {
                            if (!TextUtils.isEmpty(attr.getAttrValue())) {
                                holder.tvReturn.setVisibility(View.VISIBLE);
                                holder.tvReturn.setText(attr.getAttrValue());
                            }
                            break;
                        }
                    }
                }


                // Prices are set only when there is at least one SKU; the first SKU supplies both.
                if (null != goodsList.get(position).getSkus() && goodsList.get(position).getSkus().size() > 0) {
                    String price = StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getSellingPrice().doubleValue());
                    // From the decimal point to the end the text is drawn at 0.75 size; e.g.
                    // "12.5" has the point at index 2, so ".5" is shrunk and "12" stays full size.
                    // A price without a point is set as plain text.
                    int pointPosition = price.indexOf(".");
                    if (pointPosition >= 0) {
                        SpannableString ss = new SpannableString(price);
                        ss.setSpan(new RelativeSizeSpan(0.75f), pointPosition, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.goods_PurchasePrice.setText(ss);
                    } else
                        holder.goods_PurchasePrice.setText(price);
                    holder.goods_OriginalPrice.setText("¥" + (StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getMarketPrice())));
                }
                // Runs even with no SKU, so the market price view is always struck through;
                // setFlags replaces the paint's other flags.
                holder.goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // The listener uses the position and the attrs list captured at bind time, and
                // logs an analytics event keyed by product name before any routing.
                holder.itemView.setOnClickListener(view -> {

                    HashMap<String, String> params = new HashMap<>();
                    params.put(StatEventKeys.productNameKey, goodsList.get(position).getProductName());
                    MobclickAgent.onEvent(context, StatEventKeys.v650SwlbClick, params);

                    // Both start empty and every matching attribute overwrites them, so the last
                    // thirdChannel or thirdUrl in the list wins.
                    String thirdChannel = "";
                    String thirdUrl = "";
                    if (attrs != null) {
                        for (Attrs attr : attrs) {
                            if ("thirdChannel".equals(attr.getAttrCode())) {
                                thirdChannel = attr.getAttrValue();
                            } else if ("thirdUrl".equals(attr.getAttrCode())) {
                                thirdUrl = attr.getAttrValue();
                            }
                        }
                    }

                    // The jd channel never takes the detail route, and an empty thirdUrl there
                    // shows a short toast and returns; any other channel, including none, opens
                    // GoodsDetailActivity with productId and, when set, categoryId.
                    if ("jd".equals(thirdChannel)) {
                        if (TextUtils.isEmpty(thirdUrl)) {
                            ToastHelper.getInstance().showShortToast("配置链接错误，跳转失败");
                            return;
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", goodsList.get(position).getProductId());
                        if (!TextUtils.isEmpty(categoryId))
                            bundle.putString("categoryId", categoryId);
                        Router.build("GoodsDetailActivity").with(bundle).go(context);
                    }
                });
            }

        } catch (Exception e) {
            // Exceptions during binding, such as a null selling price reaching doubleValue, are
            // logged with their stack trace instead of ending the bind call with an error.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 instead of throwing if the list reference is null.
        return null == goodsList ? 0 : goodsList.size();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Replaces the whole contents rather than appending, then redraws every row.
     */
    public void setData(List<GoodsDetail> goodsList) {
        if (null != this.goodsList) {
            this.goodsList.clear();
            this.goodsList.addAll(goodsList);
            notifyDataSetChanged();
        }
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_icon)
        AutoImage goods_icon;

        @BindView(R.id.tv_goods_title)
        CommTagTextView goods_title;

        @BindView(R.id.tv_goods_PurchasePrice)
        TextView goods_PurchasePrice;

        @BindView(R.id.tv_goods_OriginalPrice)
        TextView goods_OriginalPrice;

        @BindView(R.id.layoutTitle)
        AutoRelativeLayout layoutTitle;

        @BindView(R.id.tvReturn)
        TextView tvReturn;

        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
