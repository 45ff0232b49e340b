/*
 * Shows GoodsDetail items as rows with a picture, a title, a price taken from the first SKU's
 * score and a struck-through market price, and opens a product page on tap. RecyclerView calls
 * onCreateViewHolder to inflate a row into MyViewHolder, whose constructor scales the view and
 * binds its widgets. onBindViewHolder then fills those widgets from goodsList at the given
 * position and attaches a click listener. goodsList is the caller's list object, kept by
 * reference. categoryId is read when a row is tapped, so setCategoryId changes where later taps
 * lead.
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
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommTagTextView;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListFMSCAdapter extends RecyclerView.Adapter<GoodsListFMSCAdapter.MyViewHolder> {
    private Context context;
    private String categoryId;//导航栏id
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private LayoutInflater inflater;


    public GoodsListFMSCAdapter(Context context, List<GoodsDetail> goodsList, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_product_fmsc_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Rows whose item or SKU list is null are left as they are. An empty SKU list passes
            // this check, but get(0) below then throws and the catch logs it.
            if (goodsList != null && goodsList.get(position) != null && goodsList.get(position).getSkus() != null) {

                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(goodsList.get(position).getProductPic()))
                        .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg)
                        .into(holder.goods_icon);

                // Product name and SKU name are joined with no separator, each null treated as
                // empty; for example "Tea" and "500g" give "Tea500g".
                String productName=goodsList.get(position).getProductName();
                if (productName==null){
                    productName="";
                }
				String skuName=goodsList.get(position).getSkus().get(0).getSkuName();
                if (skuName==null){
                    skuName="";
				}
                String tag=goodsList.get(position).getTag();
                if(tag==null){
                    tag="";
                }
				// With a tag, the title is drawn by setTextTag and the title block gets no
				// padding. Without one, it is plain text with a top padding scaled from 16 design
				// units.
				if (!TextUtils.isEmpty(tag)) {
					holder.goods_title.setTextTag(productName + skuName, tag, 30);
					holder.layoutTitle.setPadding(0,0,0,0);
                } else {
					holder.goods_title.setText(productName + skuName);
					holder.layoutTitle.setPadding(0, AutoUtils.getPercentWidthSize(16),0,0);
                }


				holder.goods_PurchasePrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getScore()) + "蜂蜜");
				holder.goods_OriginalPrice.setText(StringUtils.formatDoubleTrimmed(goodsList.get(position).getSkus().get(0).getMarketPrice()) + "元");
                // setFlags replaces every paint flag with just strike-through and anti-alias, so
                // any other flag on this paint is dropped.
                holder.goods_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // The listener reads goodsList at the position captured at bind time, and reads
                // categoryId as it is at tap time. With no logged-in user it only opens the login
                // route. Otherwise it records an analytics event with the product name and routes
                // to the redeem detail screen with productId and categoryId, the latter even when
                // null.
                holder.rootView.setOnClickListener(v -> {
                    //跳到用户登录界面
                    if (UserSession.getInstance().getUserEntity() == null) {
                        Router.build("login").go(context);
                    } else {
                        Map<String, String> mapSor = new HashMap<>();
                        mapSor.put(StatEventKeys.productNameKey, goodsList.get(position).getProductName());
                        MobclickAgent.onEvent(context, StatEventKeys.v560_fengmishangcheng_click, mapSor);

                        Bundle bundle = new Bundle();
                        bundle.putString("productId", goodsList.get(position).getProductId());
                        bundle.putString("categoryId", categoryId);
                        Router.build("RedeemProductDetailActivity").with(bundle).go(context);
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while binding is logged and not rethrown, so widgets set before the
            // failure keep their new values.
            LogUtils.log(Log.getStackTraceString(e));
        }

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R2.id.iv_goods_icon)
        AutoImage goods_icon;
        @BindView(R2.id.tv_goods_title)
        CommTagTextView goods_title;
        @BindView(R2.id.tv_goods_PurchasePrice)
        TextView goods_PurchasePrice;
        @BindView(R2.id.tv_goods_OriginalPrice)
        TextView goods_OriginalPrice;
        @BindView(R2.id.layoutTitle)
		AutoRelativeLayout layoutTitle;
		public MyViewHolder(View itemView) {
            super(itemView);
            // Scaling runs on the whole item tree before the fields are bound. rootView keeps the
            // item view as the tap target.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

}
