/*
 * Lists gold-change records in a RecyclerView, with one row per record showing the business name,
 * the creation date and a signed gold amount coloured by direction. The adapter keeps the list it
 * was given and reads it again on each bind, so a null list shows no rows.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.mine.RedeemDetailResultEntity;
import com.daltavio.mine.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RedeemDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied, so entries the caller adds show up once the RecyclerView is
     * notified.
     */
    List<RedeemDetailResultEntity.DatasBean.RowsBean> rows ;

    public RedeemDetailAdapter(Context context, List<RedeemDetailResultEntity.DatasBean.RowsBean> rowsBeans) {
        this.context = context;
        this.rows = rowsBeans;
    }

    @Override
    public int getItemCount() {
        return rows==null?0:rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RedeemDetailResultEntity.DatasBean.RowsBean rowsBean = rows.get(i);
        // A null entry returns without touching the holder, so a recycled row keeps whatever it
        // last displayed.
        if (rowsBean != null) {
            // The cast holds because onCreateViewHolder only ever builds this holder type.
            RedeemDetailViewHolder redeemDetailViewHolder = (RedeemDetailViewHolder) holder;
            redeemDetailViewHolder.nameText.setText(rowsBean.getBusinessName());
            redeemDetailViewHolder.dateText.setText(rowsBean.getCreateDt());
            if (rowsBean.getDirect() == 1) {//1 增加
                redeemDetailViewHolder.goldText.setText("+"+rowsBean.getGoldValue());
                redeemDetailViewHolder.goldText.setTextColor(Color.parseColor("#ff7700"));
            } else {
                redeemDetailViewHolder.goldText.setText("-"+rowsBean.getGoldValue());
                redeemDetailViewHolder.goldText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RedeemDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_redeem_detail, viewGroup, false));
    }

    static class RedeemDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        private TextView dateText, goldText;

        /**
         * The three text views are looked up once per holder, after AutoUtils scaling, and reused
         * on every rebind.
         */
        public RedeemDetailViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            nameText = (TextView) itemView.findViewById(R.id.detail_name);
            dateText = (TextView) itemView.findViewById(R.id.detail_date);
            goldText = (TextView) itemView.findViewById(R.id.detail_num);
        }
    }
}
