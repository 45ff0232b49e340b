/*
 * Shows the goods of an order detail, one row per entry, with a Glide-loaded picture, name, SKU
 * and quantity. Entries whose business type is "4" also show a contact and logistics block. A
 * check-logistics link opens X5BrowserActivity on a tracking page built from the express company
 * code and the tracking number. Binding is wrapped so that any exception is logged and the row
 * keeps whatever was set before the failure.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CombGoodsAdapter extends RecyclerView.Adapter<CombGoodsAdapter.CombGoodsHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<OrderDetailResultEntity.DatasBean> datas;

    public CombGoodsAdapter(Context context, List<OrderDetailResultEntity.DatasBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CombGoodsHolder holder, int position) {
        try {
            final OrderDetailResultEntity.DatasBean data = datas.get(position);
            // The raw picture path is turned into a full URL by ApiUrls before Glide loads it.
            String picUrls = ApiUrls.toXFolderUrl(data.getPicUrls());
            // The same gray placeholder is shown while the image loads and when the load fails.
            Glide.with(context).load(picUrls)
                    .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                    .error(R.drawable.default_image_gray_corner_bigger_bg)
                    .into(holder.icon);
            holder.name.setText(data.getProductName());
            holder.spec.setText(data.getSkuName());
            // Quantity is shown with an X prefix, so a count of 2 reads X2.
            holder.num.setText("X" + data.getNum());

            // Only business type "4" shows contact and logistics details; any other value, null
            // included, hides the whole block.
            if ("4".equals(data.getBusinessType())) {
                holder.logisticsLayout.setVisibility(View.VISIBLE);
                // Replaces the paint's flags with underline only, so the link reads as clickable.
                holder.checkLogistics.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.contactInfo.setText(data.getContactName() + " " + data.getContactPhone());
                holder.address.setText(data.getContactAddress());
                // 物流公司和单号都有时才显示物流信息
                if (!TextUtils.isEmpty(data.getExpCompName()) && !TextUtils.isEmpty(data.getExpNo())) {
                    holder.logisticsInfo.setVisibility(View.VISIBLE);
                    holder.checkLogistics.setVisibility(View.VISIBLE);
                    // Company name and tracking number are joined with no separator.
                    holder.logisticsInfo.setText(data.getExpCompName() + data.getExpNo());
                } else {
                    holder.logisticsInfo.setVisibility(View.GONE);
                    holder.checkLogistics.setVisibility(View.GONE);
                }
            } else {
                holder.logisticsLayout.setVisibility(View.GONE);
            }
            // The listener is set on every row, but the link is visible only under type "4" when
            // both the company and the number are present.
            holder.checkLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String expNo = data.getExpNo();
                    String expCompName = data.getExpCompName();
                    // Maps the company name to the code that the tracking page expects in its type
                    // parameter.
                    String expressCompanyCode = StringUtils.getExpressCompanyCode(expCompName);
                    Intent intent = new Intent(context, X5BrowserActivity.class);
                    intent.putExtra("title", "我的快递");//标题
                    // With company code C and tracking number N, the loaded address is the
                    // logistics base URL followed by ?type=C&id=N.
                    intent.putExtra("pushUrl", ApiUrls.getLogisticsUrl() + "?type=" + expressCompanyCode + "&id=" + expNo);//访问地址的完整路径
                    context.startActivity(intent);
                }
            });
        } catch (Throwable throwable) {
            // Because Throwable is caught, a failure in one row is logged and the other rows still
            // bind.
            LogUtils.logError(Log.getStackTraceString(throwable));
        }
    }

    @NonNull
    @Override
    public CombGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from this module's R, while the drawables above come from the base
        // module's R, which is why both are fully named.
        View view = LayoutInflater.from(context).inflate(com.daltavio.mine.R.layout.item_comb_goods, parent, false);
        return new CombGoodsHolder(view);
    }

    /**
     * Caches a row's views once per inflated layout, so binding does not search the view tree each
     * time.
     */
    static class CombGoodsHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView spec;
        TextView account;
        TextView num;
        TextView contactInfo;
        TextView address;
        View logisticsLayout;
        TextView logisticsInfo;
        TextView checkLogistics;

        public CombGoodsHolder(View view) {
            super(view);
            // Scales the inflated row with AutoLayout before the child views are looked up.
            AutoUtils.auto(view);
            icon = view.findViewById(com.daltavio.mine.R.id.ivCombGoodsIcon);
            name = view.findViewById(com.daltavio.mine.R.id.tvCombGoodsName);
            spec = view.findViewById(com.daltavio.mine.R.id.tvCombGoodsSpec);
            account = view.findViewById(com.daltavio.mine.R.id.tvCombAccount);
            num = view.findViewById(com.daltavio.mine.R.id.tvCombGoodsNum);
            contactInfo = view.findViewById(com.daltavio.mine.R.id.tvCombContactInfo);
            address = view.findViewById(com.daltavio.mine.R.id.tvCombAddress);
            logisticsInfo = view.findViewById(com.daltavio.mine.R.id.tvLogisticsInfo);
            checkLogistics = view.findViewById(com.daltavio.mine.R.id.tvCheckLogistics);
            logisticsLayout = view.findViewById(com.daltavio.mine.R.id.layoutLogistics);
        }
    }
}
