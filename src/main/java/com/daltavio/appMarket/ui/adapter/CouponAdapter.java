/*
 * Lists coupons with a checkbox and keeps at most one of them selected, reporting each change to a
 * CouponSelectListener. selectedPos is the single shared state. A full bind draws the amount, name
 * and threshold text and sets the checkbox from it, while a bind with a payload redraws only the
 * checkbox. A row click updates selectedPos, checks or unchecks its own box directly and sends a
 * payload refresh to the previously selected row, so only the two affected rows change.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.CouponItem;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private Context context;

    /**
     * Replaced by the constructor or setData argument, so it can be null; getItemCount then
     * reports zero.
     */
    private List<CouponItem> coupons = new ArrayList<>();

    /**
     * -1 means that no coupon is selected.
     */
    private int selectedPos = -1;

    private CouponSelectListener selectListener;

    public CouponAdapter(Context context, List<CouponItem> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public void setData(List<CouponItem> list) {
        this.coupons = list;
        notifyDataSetChanged();
    }

    public void setOnSelectItemListener(CouponSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Does not refresh any row; the checkboxes show the new value only on their next bind.
     */
    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public CouponAdapter.CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponAdapter.CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position, List<Object> payloads) {
        // An empty payload list means a full bind; a payload comes from the click handler and
        // needs only the checkbox redrawn.
        if (payloads.isEmpty()) {
            CouponItem item = coupons.get(position);
            String mode = item.getCouponMode();
            // Cash shows the minimum amount as a price, Discount shows it as a discount figure,
            // and Random shows a min~max range; any other mode sets no amount text.
            if ("Cash".equals(mode)) {
                holder.moneyText.setText("¥" + item.getAmountMin() + "元");
            } else if ("Discount".equals(mode)) {
                holder.moneyText.setText(item.getAmountMin() + "折");
            } else if ("Random".equals(mode)) {
                holder.moneyText.setText("¥" + item.getAmountMin() + "~" + item.getAmountMax() + "元");
            }
            holder.typeText.setText(item.getCouponName());
            holder.requestText.setText("满" + item.getLimitMin() + "元可用");
            holder.checkBox.setChecked(selectedPos == position ? true : false);

        } else {
            holder.checkBox.setChecked(selectedPos == position ? true : false);
        }
        // The listener captures the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * @Description 1、实现单选功能
                 * 2、如果当前选中的就是当前点的item，那么直接取消这个item的选中
                 * */
                if (selectedPos != position) {
                    // Example: with row 2 selected, tapping row 5 checks row 5 here, sends payload
                    // 0 to row 2 so it rebinds unchecked, sets selectedPos to 5 and reports 5;
                    // tapping row 5 again sets -1 and reports -1.
                    holder.checkBox.setChecked(true);
                    if (selectedPos != -1) {
                        notifyItemChanged(selectedPos,0);
                    }
                    selectedPos = position;
                } else {
                    selectedPos = -1;
                    holder.checkBox.setChecked(false);
                }
                if (selectListener != null) {
                    selectListener.onItemSelected(selectedPos);
                }
            }
        });
    }

    /**
     * Left empty because RecyclerView binds through the payload overload, which this class
     * overrides.
     */
    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {

    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText;
        TextView requestText;
        TextView typeText;
        TextView validityText;
        CheckBox checkBox;

        public CouponViewHolder(View itemView) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.tv_coupon_money);
            requestText = (TextView) itemView.findViewById(R.id.tv_coupon_request);
            typeText = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            validityText = (TextView) itemView.findViewById(R.id.tv_coupon_validity);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_check);
        }
    }

    /**
     * @Description 优惠券单选监听器
     **/
    public interface CouponSelectListener {
        void onItemSelected(int position);
    }
}
