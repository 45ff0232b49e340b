/*
 * Shows a fragment's SKUs as selectable rows and reports the chosen index back to that
 * ModelVirtualFragment. selectedPos starts at the index that SkuUtils.findDefaultSkuIndex picks
 * for the list and is reset the same way when the list is replaced. It decides which row gets the
 * yellow background. A tap on a different row moves selectedPos, rebinds all rows and then calls
 * fragment.selectSku.
 */
package com.daltavio.appMarket.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.fragment.ModelVirtualFragment;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.SkuUtils;
import com.daltavio.base.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 应用详情里面sku的adapter适配器
 * <p>
 **/
public class VirtualSkuAdapter extends RecyclerView.Adapter<VirtualSkuAdapter.VirtualSkuViewHolder> {

    private ModelVirtualFragment fragment;
    /**
     * Replaced by the constructor or setList argument; getItemCount calls size() on it, so it must
     * be non-null.
     */
    private List<Skus> skus = new ArrayList<>();
    /**
     * Index of the highlighted row; each change is followed by a full notifyDataSetChanged.
     */
    private int selectedPos = 0;

    public VirtualSkuAdapter(ModelVirtualFragment fragment, List<Skus> list) {
        this.fragment = fragment;
        this.skus = list;
        this.selectedPos = SkuUtils.findDefaultSkuIndex(this.skus);
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    public void setList(List<Skus> skus) {
        this.skus = skus;
        this.selectedPos = SkuUtils.findDefaultSkuIndex(this.skus);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VirtualSkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the fragment's activity, so the fragment must be attached when rows are
        // created.
        View rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.model_virtual_itemview, parent, false);
        VirtualSkuViewHolder viewHolder = new VirtualSkuViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VirtualSkuViewHolder holder, final int position) {
        try {
            // Each bind sets the background in both cases, so a recycled row does not keep an old
            // highlight.
            if (position == selectedPos) {
                holder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.btn_corner_yellow));
            } else {
                holder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.btn_corner_gray));
            }

            // An empty or null tag hides the tag view with GONE, so it takes no space.
            if (TextUtils.isEmpty(skus.get(position).getTag())) {   //sku标签
                holder.couponTipText.setVisibility(View.GONE);
            } else {
                holder.couponTipText.setVisibility(View.VISIBLE);
                holder.couponTipText.setText(skus.get(position).getTag());
            }

            // The span starts after the two-character prefix and stops one short of the end, so it
            // colours only the price. For example, if the formatted price is 12.5, the text is
            // 售价12.5元 with length 7, and characters 2 to 5 are coloured.
            String str = "售价" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice()) + "元";
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ssb.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.common_theme_red)), "售价".length(), str.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.valuePriceText.setText(skus.get(position).getSkuName());
            holder.realPriceText.setText(ssb);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing. Otherwise all rows
                    // rebind so the old highlight clears, and only then is the fragment told the
                    // new index.
                    if(selectedPos!=position){
                        selectedPos = position;
                        notifyDataSetChanged();
                        fragment.selectSku(selectedPos);
                    }
                }
            });

        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            LogUtils.logMessage(e.getMessage());
        }
    }

    class VirtualSkuViewHolder extends RecyclerView.ViewHolder {
        private TextView valuePriceText; // sku名称
        private TextView realPriceText; // 售价
        private TextView couponTipText; // sku标签

        public VirtualSkuViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            valuePriceText = (TextView) itemView.findViewById(R.id.value_price);
            realPriceText = (TextView) itemView.findViewById(R.id.real_price);
            couponTipText = (TextView) itemView.findViewById(R.id.coupon_tip_tv);
        }
    }

}
