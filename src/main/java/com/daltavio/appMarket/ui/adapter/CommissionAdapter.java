/*
 * Binds a list of CommissionData records into rows of item_popularize_list for a RecyclerView.
 * onCreateViewHolder inflates each row, and PopularizeViewHolder looks up its child views once.
 * onBindViewHolder then maps one record onto those views: a platform label chosen from the type
 * code, a product image, a colored settlement status, a styled name, the quantity, the paid
 * amount, the commission and a date. Tapping a row puts its record into a Bundle and routes to the
 * commission detail screen. The list is kept as the reference passed in and is only read here.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.CommissionData;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.span.RoundedBackgroundSpan;
import com.zhy.autolayout.utils.AutoUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.PopularizeViewHolder> {
    /**
     * Null is allowed; getItemCount reports 0 for it.
     */
    private List<CommissionData> datas;
    private Context context;

    public CommissionAdapter(Context context, List<CommissionData> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public int getItemCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull PopularizeViewHolder holder, final int position) {
        try {
            // Every step of the bind runs inside one catch of Throwable, so a bad record is only
            // logged. The row then keeps whatever was set before the failure, including values
            // left from the record the recycled holder showed last.
            final CommissionData commission = datas.get(position);
            // This platform label is shown as a tag before the product name. It stays empty when
            // the type code matches none of the five codes below; the comparisons ignore case.
            String commissionPlatform = "";
            if ("TAOKE_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                commissionPlatform = "淘宝";
            } else if ("JINGDONG_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                commissionPlatform = "京东";
            } else if ("PINDUODUO_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                commissionPlatform = "拼多多";
            } else if ("WEIPINHUI_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                commissionPlatform = "唯品会";
            } else if ("MEITUAN_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                commissionPlatform = "美团";
            }
            if (!TextUtils.isEmpty(commission.getSkuUrl())) {
                String taokeCommissionSkuUrl = commission.getSkuUrl();
                // 淘客图片地址可能缺少协议头
                if ("TAOKE_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                    if (taokeCommissionSkuUrl.startsWith("//img")) {
                        taokeCommissionSkuUrl = taokeCommissionSkuUrl.replace("//img", "https://img");
                    }
                }
                // Records with the MEITUAN_ACTIVITY_COMMISSION code get a bundled icon instead of
                // a loaded image.
                if ("MEITUAN_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                    holder.logoImage.setImageDrawable(context.getDrawable(R.mipmap.meituan_defaul_icon));
                } else {
                    // The URL passes through ApiUrls.toXFolderUrl before loading, and the same
                    // gray drawable serves as both placeholder and error image.
                    Glide.with(context)
                            .load(ApiUrls.toXFolderUrl(taokeCommissionSkuUrl))
                            .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                            .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                            .into(holder.logoImage);
                }
            } else {
                // Clearing any pending Glide request first keeps an earlier load for this recycled
                // view from landing after the default image is set.
                Glide.clear(holder.logoImage);
                holder.logoImage.setImageResource(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg);
            }

            //美团添加自定义Logo
            if("MEITUAN_ACTIVITY_COMMISSION".equalsIgnoreCase(commission.getTypeCode())) {
                holder.logoImage.setImageDrawable(context.getDrawable(R.mipmap.meituan_defaul_icon));
            }
            // Pay time takes priority; the order time is used further down only when pay time is
            // empty.
            if (!TextUtils.isEmpty(commission.getPayTime())) {
                holder.dateText.setText(commission.getPayTime());
            }
            // Status codes map to a label and color: "0" is pending settlement in red, "1" is
            // settled in green, "9" is invalid in gray, and anything else, including null, is
            // unknown in gray.
            if ("0".equals(commission.getCommissionStatus())) {
                holder.statusText.setText("待结算");
                holder.statusText.setTextColor(Color.parseColor("#ff0000"));
            } else if ("1".equals(commission.getCommissionStatus())) {
                holder.statusText.setText("已结算");
                holder.statusText.setTextColor(Color.parseColor("#00c35b"));
            } else if ("9".equals(commission.getCommissionStatus())) {
                holder.statusText.setText("失效");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.statusText.setText("未知");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
            }
            if (!TextUtils.isEmpty(commission.getSkuName())) {
                // The name is the platform label, two spaces, then the sku name. With a
                // two-character label the spans below cover indices 0 to 2 and the name starts at
                // index 4. When the label is empty, the spans cover nothing and the text starts
                // with the two spaces.
                SpannableString ss = new SpannableString(commissionPlatform + "  " + commission.getSkuName());
                // Both size spans and the rounded background span cover only the label range, so
                // the sku name keeps the view's own text size.
                ss.setSpan(new AbsoluteSizeSpan(AutoUtils.getPercentHeightSize(30)), 0, commissionPlatform.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //平台标签
                ss.setSpan(new RoundedBackgroundSpan(context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.appmarkey_red),12), 0, commissionPlatform.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(30)), 0, commissionPlatform.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.setText(ss);
            }
            // The quantity is prefixed with X and the paid amount follows a currency prefix, so a
            // count of 2 and a payment of 19.9 show "X2" and "实付：¥19.9".
            holder.numText.setText("X" + commission.getSkuNum());
            holder.payText.setText("实付：¥" + commission.getOrderPay());
            // The commission amount is written only when it is non-empty; otherwise the view keeps
            // its current text.
            if (!TextUtils.isEmpty(commission.getCommissionAmount())) {
                holder.priceText.setText(commission.getCommissionAmount());
            }
            if (TextUtils.isEmpty(commission.getPayTime())) {
                holder.dateText.setText(commission.getOrderTime());
            }
            // The listener captures this bind's record, so a tap opens the record shown at bind
            // time. The detail screen receives it under the key TaokeCommission, which requires
            // CommissionData to be Serializable.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TaokeCommission", commission);
                    Router.build("TaokeCommissionDetailActivity")
                            .with(bundle)
                            .go(context);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }
    }

    @NonNull
    @NotNull
    @Override
    public PopularizeViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself.
        return new PopularizeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popularize_list, parent, false));
    }

    /**
     * Holds the row's child views so each findViewById runs once per inflated row rather than once
     * per bind.
     */
    static class PopularizeViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView statusText;
        ImageView logoImage;
        TextView nameText;
        TextView skuText;
        TextView numText;
        TextView payText;
        TextView priceText;
        View lineView;
        View root;

        public PopularizeViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            // AutoUtils sizing is applied to the whole row before its children are looked up.
            AutoUtils.auto(itemView);
            dateText = itemView.findViewById(R.id.tv_popularize_date);
            statusText = itemView.findViewById(R.id.tv_popularize_status);
            logoImage = itemView.findViewById(R.id.iv_product_logo);
            nameText = itemView.findViewById(R.id.tv_product_name);
            skuText = itemView.findViewById(R.id.tv_product_sku);
            numText = itemView.findViewById(R.id.tv_product_num);
            payText = itemView.findViewById(R.id.tv_commission_pay);
            priceText = itemView.findViewById(R.id.tv_commission_price);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}
