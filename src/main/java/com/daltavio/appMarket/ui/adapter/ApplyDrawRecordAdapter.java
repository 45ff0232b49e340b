/*
 * Shows apply-draw records from QueryApplyDrawResultEntity beans in a RecyclerView and opens a
 * detail screen when a row is tapped. Binding writes the time and amounts straight into the row
 * and turns the status code into a coloured label. The click handler puts the same bean's fields,
 * plus that label, into a Bundle for the "ApplyDrawRecordDetail" route. The list is held by
 * reference, so a caller that changes it must also notify the adapter.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.QueryApplyDrawResultEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ApplyDrawRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held as passed in, not copied; it may be null, which getItemCount reports as zero rows.
     */
    List<QueryApplyDrawResultEntity.DatasBeanX.DatasBean> drawRecords;

    public ApplyDrawRecordAdapter(Context context, List<QueryApplyDrawResultEntity.DatasBeanX.DatasBean> drawRecords) {
        this.context = context;
        this.drawRecords = drawRecords;
    }

    @Override
    public int getItemCount() {
        return drawRecords == null ? 0 : drawRecords.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final QueryApplyDrawResultEntity.DatasBeanX.DatasBean bean = drawRecords.get(position);
        // Null entries are skipped: nothing is bound and no click listener is set for them.
        if (bean != null) {
            ApplyDrawRecordAdapter.ApplyDrawRecordViewHolder viewHolder = (ApplyDrawRecordAdapter.ApplyDrawRecordViewHolder) holder;
            viewHolder.drawTimeText.setText(bean.getDrawTime());
            // Amounts get a yuan sign prefix with no number formatting, so a value of "100.5"
            // shows as ¥100.5.
            viewHolder.amountText.setText("¥" + bean.getDrawAmount());
            viewHolder.actualAmountText.setText("¥" + bean.getActualAmount() );
            // Status codes map to labels: "0" is pending and "1", "2" or "4" is in progress, both
            // in red; "3" is success and "-1" or "9" is failure, both in green; any other value,
            // null included, shows the unknown label in green.
            if ("0".equals(bean.getStatus())) {
                viewHolder.statusText.setTextColor(Color.parseColor("#ff0000"));
                viewHolder.statusText.setText("待处理");
            } else if ("1".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "4".equals(bean.getStatus())) {
                viewHolder.statusText.setTextColor(Color.parseColor("#ff0000"));
                viewHolder.statusText.setText("处理中");
            } else if ("3".equals(bean.getStatus())) {
                viewHolder.statusText.setTextColor(Color.parseColor("#00c385"));
                viewHolder.statusText.setText("处理成功");
            } else if ("-1".equals(bean.getStatus()) || "9".equals(bean.getStatus())) {
                viewHolder.statusText.setTextColor(Color.parseColor("#00c385"));
                viewHolder.statusText.setText("处理失败");
            } else {
                viewHolder.statusText.setTextColor(Color.parseColor("#00c385"));
                viewHolder.statusText.setText("状态不详");
            }

            // The listener captures this bind's bean, so a recycled holder gets a fresh listener
            // with its new bean on each bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the label text shown in the row, not the raw
                    // status code.
                    bundle.putString("ApplyDrawStatus", ((ApplyDrawRecordViewHolder) holder).statusText.getText().toString());
                    bundle.putString("ApplyDrawAmount", bean.getDrawAmount());
                    bundle.putString("ApplyDrawSerialNumber", bean.getSerialNumber());
                    bundle.putString("ApplyDrawTax", bean.getTax());
                    // Takes the last four characters of the card number, so the number must be
                    // non-null and at least four long; for example, bank name X with a card ending
                    // in 6789 gives X（尾号6789）.
                    bundle.putString("ApplyDrawBankName", bean.getBankName() + "（尾号" + bean.getBankCardNo().substring(bean.getBankCardNo().length() - 4) + "）");
                    bundle.putString("ApplyDrawTime", bean.getDrawTime());
                    Router.build("ApplyDrawRecordDetail").with(bundle).go(context);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView add the row itself while still applying
        // the parent's layout params.
        return new ApplyDrawRecordAdapter.ApplyDrawRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_draw_record, parent, false));
    }

    static class ApplyDrawRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView drawTimeText;
        private TextView statusText;
        private TextView amountText;
        private TextView actualAmountText;

        public ApplyDrawRecordViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto adjusts the inflated row's sizes before the child views are looked
            // up.
            AutoUtils.auto(itemView);
            drawTimeText = (TextView) itemView.findViewById(R.id.tvDrawTime);
            statusText = (TextView) itemView.findViewById(R.id.tvDrawStatus);
            amountText = (TextView) itemView.findViewById(R.id.tvDrawAmount);
            actualAmountText = (TextView) itemView.findViewById(R.id.tvAtualAmount);
        }
    }
}
