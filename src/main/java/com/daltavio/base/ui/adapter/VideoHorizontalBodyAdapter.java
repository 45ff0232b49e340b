/*
 * Shows goods from one GoodsListResult as item cards with a name, a score text and a rounded
 * image, and opens a product detail route on tap. setData replaces the whole result and redraws.
 * The item count and each bind read that same result, so positions follow its current data list.
 * Any exception during a bind is logged instead of thrown.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.daltavio.base.R2;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

public class VideoHorizontalBodyAdapter extends RecyclerView.Adapter<VideoHorizontalBodyAdapter.VideoBodyViewHolder> {
    private Context context;
    /**
     * Null until setData is called. While it or its data list is null, the item count is 0.
     */
    private GoodsListResult goodsList;

    public VideoHorizontalBodyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(goodsList != null && goodsList.getDatas() != null){
            return goodsList.getDatas().size();
        }else {
            return 0;
        }
    }

    /**
     * Stores the given object itself. Later changes to it show only after another notify.
     */
    public void setData(GoodsListResult goodsList){
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public VideoBodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_body_video_horizontal, parent, false);
        return new VideoBodyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoBodyViewHolder holder, final int position) {
        try {
            if(goodsList != null && goodsList.getDatas() != null && goodsList.getDatas().get(position) != null){
                // Title and score come from the first SKU only. With no usable first SKU, only the
                // subtitle is cleared.
                if(goodsList.getDatas().get(position).getSkus() != null
                        && !goodsList.getDatas().get(position).getSkus().isEmpty()
                        && goodsList.getDatas().get(position).getSkus().get(0) != null){

                    holder.tv_title.setText(goodsList.getDatas().get(position).getProductName()
                            + goodsList.getDatas().get(position).getSkus().get(0).getSkuName());
                    // For example, a score of 300 shows as "300蜂蜜".
                    holder.tv_subTitle.setText(goodsList.getDatas().get(position).getSkus().get(0).getScore()+"蜂蜜");
                }else {
                    holder.tv_subTitle.setText("");
                }
                // The picture path goes through ApiUrls.toXFolderUrl before loading. It is
                // center-cropped and then given rounded corners of radius 5. The same default
                // image serves as placeholder and error image.
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(goodsList.getDatas().get(position).getProductPic()))
                        .centerCrop()
                        .bitmapTransform(new CenterCrop(context), new RoundedBitmapTransformation(context, 5))
                        .placeholder(R.mipmap.ic_goods_default)
                        .error(R.mipmap.ic_goods_default)
                        .into(holder.iv_previewImage);
                // The lambda captures the bind-time position and reads goodsList when tapped. It
                // passes that product's id plus a fixed origin value.
                holder.itemView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", goodsList.getDatas().get(position).getProductId());
                    bundle.putString("origin","videoDiscount");
                    Router.build("RedeemProductDetailActivity").with(bundle).go(context);
                });
            }
        } catch (Exception e) {
            // Catching Exception covers index errors and nulls in nested data. The row is then
            // left partly bound and the stack trace is logged.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    static class VideoBodyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_previewImage)
        AutoImage iv_previewImage;
        @BindView(R2.id.tv_title)
        TextView tv_title;
        @BindView(R2.id.tv_subTitle)
        TextView tv_subTitle;

        public VideoBodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
