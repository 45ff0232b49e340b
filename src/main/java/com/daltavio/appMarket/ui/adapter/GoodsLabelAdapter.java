/*
 * Shows a list of product labels, one non-clickable text chip per GoodsLabelParamEntity, with the
 * chip's text and background both taken from that entity. Callers push a whole list with setData,
 * which replaces the adapter's own copy and refreshes every row. RecyclerView then builds rows
 * through onCreateViewHolder and fills them through onBindViewHolder.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.GoodsLabelParamEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsLabelAdapter extends RecyclerView.Adapter<GoodsLabelAdapter.ProductLabelViewHolder> {

    private List<GoodsLabelParamEntity> labels = new ArrayList<>();
    private Context context;

    public GoodsLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ProductLabelViewHolder holder, final int position) {
        holder.tv_label.setText(labels.get(position).getLabelName());
        // getLabelBg is used as a drawable resource id for the background of the whole row, not
        // just the text.
        holder.itemView.setBackgroundResource(labels.get(position).getLabelBg());
        // Making the text view non-clickable and disabled keeps it from reacting to touches, so
        // each label only displays.
        holder.tv_label.setClickable(false);
        holder.tv_label.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    public void setData(List<GoodsLabelParamEntity> list){
        // The given items are copied into the adapter's own list rather than kept, so later
        // changes to the caller's list only show after another setData call; a null list throws in
        // addAll.
        labels.clear();
        labels.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ProductLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_label, parent, false);
        return new ProductLabelViewHolder(view);
    }


    static class ProductLabelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_label)
        TextView tv_label;

        public ProductLabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
            itemView.setClickable(false);
        }

    }
}
