/*
 * Shows installment plans as a single-choice list; each row has a radio button, a period label
 * with its fee, and a per-period amount. selectedPosition is the one state shared by binding,
 * clicks, selectFirst, clearSelection and getSelectedPosition, with -1 meaning nothing is chosen.
 * Binding happens in the payload overload of onBindViewHolder. Every selection change calls
 * notifyDataSetChanged, so all rows rebind and only the selected one stays checked and
 * highlighted.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.HuaBeiRuleEntity;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class HuaBeiRuleAdapter extends RecyclerView.Adapter<HuaBeiRuleAdapter.HuaBeiViewHolder> {
    private Context context;
    /**
     * -1 marks no selection; selectFirst sets 0 without checking the list size.
     */
    private int selectedPosition = -1;
    /**
     * Starts empty so getItemCount works before setData runs; setData then keeps the caller's list
     * itself rather than a copy.
     */
    private List<HuaBeiRuleEntity.Datasitems.FqListitems> rules = new ArrayList<>();

    public HuaBeiRuleAdapter(Context context) {
        this.context = context;
    }

    /**
     * 外置选中第一个item
     */
    public void selectFirst() {
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public void setData(List<HuaBeiRuleEntity.Datasitems.FqListitems> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public HuaBeiRuleAdapter.HuaBeiViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_huabei, parent, false);

        return new HuaBeiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HuaBeiViewHolder holder, int position, List<Object> payloads) {
        LogUtils.log("position:" + position);
        holder.periodRadio.setChecked(selectedPosition == position);
        // The selected row gets the green period color and orange amount color, and every other
        // row gets gray. A rebind after a selection change therefore resets each row's look.
        if (selectedPosition == position) {
            holder.periodRadio.setChecked(true);
            holder.periodText.setTextColor(context.getResources().getColor(R.color.sku_select_green));
            holder.fenqiText.setTextColor(context.getResources().getColor(R.color.text_orange));
        } else {
            holder.periodRadio.setChecked(false);
            holder.periodText.setTextColor(context.getResources().getColor(R.color.huabei_gray));
            holder.fenqiText.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        HuaBeiRuleEntity.Datasitems.FqListitems fqListBean = rules.get(position);
        String period;
        // A fqSellerPct of exactly "100" (compared ignoring case) labels the plan as fee-free.
        // Otherwise the total fee fqFeeAll is shown, so fqNum 3 and fqFeeAll 12.5 give
        // "分3期(¥12.5手续费)".
        if ("100".equalsIgnoreCase(fqListBean.getFqSellerPct())) {
            period = "分" + fqListBean.getFqNum() + "期(0手续费)";
        } else {
            period = "分" + fqListBean.getFqNum() + "期(¥" + fqListBean.getFqFeeAll() + "手续费)";
        }
        holder.periodText.setText(period);
        holder.fenqiText.setText("¥" + fqListBean.getRpmt() + "/期");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing. Any other row is styled
                // at once and becomes the selection, and the full rebind clears the styling of the
                // previous one. Here, position is the value captured at bind time.
                if (selectedPosition == position) return;
                if (selectedPosition != position) {
                    holder.periodRadio.setChecked(true);
                    holder.periodText.setTextColor(context.getResources().getColor(R.color.sku_select_green));
                    holder.fenqiText.setTextColor(context.getResources().getColor(R.color.text_orange));
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Left empty because RecyclerView routes binds through the payload overload above, which does
     * all the work.
     */
    @Override
    public void onBindViewHolder(HuaBeiViewHolder holder, int position) {
    }

    static class HuaBeiViewHolder extends RecyclerView.ViewHolder {
        TextView periodText;
        RadioButton periodRadio;
        TextView fenqiText;

        public HuaBeiViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            periodText = (TextView) itemView.findViewById(R.id.tv_huabei_period);
            periodRadio = (RadioButton) itemView.findViewById(R.id.rb_period);
            fenqiText = (TextView) itemView.findViewById(R.id.tv_huabei_fenqi);
        }
    }
}
