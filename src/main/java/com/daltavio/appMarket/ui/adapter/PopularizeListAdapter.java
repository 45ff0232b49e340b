/*
 * Lists promotion orders with their commission: product image, order time, settlement status,
 * product and SKU names, quantity, amount paid and commission amount. onCreateViewHolder inflates
 * one row layout and the view holder finds its views. onBindViewHolder fills those views from the
 * item at that position and makes a tap open the popularizeDetails route with the item in a
 * Bundle. The item list is held by reference and not modified here.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.daltavio.base.entity.appMarket.PopularizeListResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PopularizeListAdapter extends RecyclerView.Adapter<PopularizeListAdapter.PopularizeViewHolder> {
    private Context context;
    private List<PopularizeListResultEntity.DatasBeanX.DatasBean> items;

    public PopularizeListAdapter(Context context,List<PopularizeListResultEntity.DatasBeanX.DatasBean> items){
        this.context =context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items ==null?0:items .size();
    }

    @Override
    public void onBindViewHolder(@NonNull PopularizeViewHolder holder, int position) {
       // The whole bind sits in a catch of Throwable that only logs the stack trace, so a failure
       // partway leaves the row partly filled and is not rethrown.
       try {
           PopularizeListResultEntity.DatasBeanX.DatasBean item = items.get(position);

           String url ;
           // The picture URL is typed as Object, so only a String is used. Null or any other type
           // becomes an empty string, which is still passed to ApiUrls.toXFolderUrl.
           if (item.getProductPicUrl() instanceof String) {
               url = (String) item.getProductPicUrl();
           } else {
               url = "";
           }

           // The same drawable serves as placeholder and error image; drawables come from the
           // imported base-module R, while the layout and ids use the appMarket R written out in
           // full.
           Glide.with(context).load(ApiUrls.toXFolderUrl(url ))
                   .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                   .error(R.drawable.default_image_gray_corner_bigger_bg).into(holder.logoView);

           holder.dateView.setText(item.getOrderTime());
           // Status "0" shows 待结算 in red, "1" 已结算 in green, and "9" 失效 in grey. Anything else,
           // including null because equals is called on the literal, shows 未知 in grey.
           if ("0".equals(item.getCommissionStatus())) {
               holder.statusView.setText("待结算");
               holder.statusView.setTextColor(Color.parseColor("#ff0000"));
           }else if( "1".equals(item.getCommissionStatus())) {
               holder.statusView.setText("已结算");
               holder.statusView.setTextColor(Color.parseColor("#00c35b"));
           }else if( "9".equals(item.getCommissionStatus()) ) {
               holder.statusView.setText("失效");
               holder.statusView.setTextColor(Color.parseColor("#999999"));
           }else {
               holder.statusView.setText("未知");
               holder.statusView.setTextColor(Color.parseColor("#999999"));
           }
           holder.nameView.setText(item.getProductName());
           holder.skuView.setText(item.getSkuName());
           // A quantity of 2 shows X2, and the paid amount shows as 实付：¥ followed by getOrderPay's
           // value.
           holder.numView.setText("X"+item.getSkuNum());
           holder.payView.setText("实付：¥"+item.getOrderPay());
           holder.commissionView.setText(item.getCommissionAmount());

           // The listener captures the item from this bind and is replaced on each bind of the
           // holder.
           holder.rootView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Bundle bundle = new Bundle();
                   // putSerializable requires the item to be Serializable; the item is stored
                   // under the key popularizeItem for the popularizeDetails route.
                   bundle.putSerializable("popularizeItem",item);
                   Router.build("popularizeDetails").with(bundle).go(context);
               }
           });
       }catch (Throwable e){
           LogUtils.error(Log.getStackTraceString(e));
       }
    }

    @NonNull
    @Override
    public PopularizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The appMarket module's R is named in full because the R imported in this file is the
        // base module's.
        View view = LayoutInflater.from(context).inflate(com.daltavio.appMarket.R.layout.item_popularize_list,parent,false);
        PopularizeViewHolder viewHolder = new PopularizeViewHolder(view);

        return viewHolder;
    }

    /**
     * rootView is the whole row, used as the tap target; AutoUtils.auto is applied before the
     * child views are looked up.
     */
    static class PopularizeViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        TextView          dateView;
        TextView          statusView;
        ImageView logoView;
        TextView          nameView;
        TextView          skuView;
        TextView          numView;
        TextView          payView;
        TextView          commissionView;

        public PopularizeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            AutoUtils.auto(itemView);
            dateView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_popularize_date);
            statusView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_popularize_status);
            logoView = itemView.findViewById(com.daltavio.appMarket.R.id.iv_product_logo);
            nameView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_product_name);
            skuView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_product_sku);
            numView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_product_num);
            payView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_commission_pay);
            commissionView = itemView.findViewById(com.daltavio.appMarket.R.id.tv_commission_price);
        }


    }
}
