/*
 * Lists two coupon groups as one sequence. Positions 0 to usable.size()-1 are usable coupons; the
 * rest are unusable ones, offset by that size. Only usable rows get a visible check box and a
 * click listener, while unusable rows are drawn at half opacity. selectedPos holds the single
 * selection, or -1 for none, and is shared by binding, taps, getSelectedPos and setSelectedPos.
 * Every change redraws the whole list.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.CouponItem;
import com.daltavio.base.utils.Interface.ItemOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packets of an order: the usable ones first (a tap picks one, a tap on the picked one
 * drops it), then the unusable ones, greyed and not pickable.
 */
public class PaymentCouponAdapter extends RecyclerView.Adapter<PaymentCouponAdapter.ViewHolder> {

    private final Context context;
    private final List<CouponItem> usable = new ArrayList<>();
    private final List<CouponItem> unusable = new ArrayList<>();
    private ItemOnClickListener listener;
    /**
     * -1 means no coupon is picked; taps only ever set it to -1 or to a usable row's position.
     */
    private int selectedPos = -1;

    public PaymentCouponAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * The value is not range-checked; a position outside the usable rows checks no box.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * Copies both lists, so later changes to the caller's lists do not show. selectedPos is left
     * as it was, even if the new usable list is shorter.
     */
    public void setData(List<CouponItem> couponList, List<CouponItem> unUsedCouponList) {
        usable.clear();
        unusable.clear();
        if (couponList != null) {
            usable.addAll(couponList);
        }
        if (unUsedCouponList != null) {
            unusable.addAll(unUsedCouponList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: with 3 usable and 2 unusable coupons, position 4 maps to unusable index 1.
        boolean isUsable = position < usable.size();
        CouponItem coupon = isUsable ? usable.get(position) : unusable.get(position - usable.size());
        holder.name.setText(coupon.getCouponName());
        holder.fee.setText("￥" + coupon.getDiscountFee());
        holder.date.setText(coupon.getExpiryDate());
        holder.check.setVisibility(isUsable ? View.VISIBLE : View.INVISIBLE);
        holder.check.setChecked(isUsable && position == selectedPos);
        holder.itemView.setAlpha(isUsable ? 1f : 0.5f);
        holder.itemView.setOnClickListener(isUsable ? v -> {
            // Tapping the picked coupon clears the choice to -1, and tapping another moves the
            // choice there. The listener gets the new value, -1 included.
            selectedPos = selectedPos == position ? -1 : position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onIndexChanged(selectedPos);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return usable.size() + unusable.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView fee;
        final TextView date;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvCouponName);
            fee = itemView.findViewById(R.id.tvCouponFee);
            date = itemView.findViewById(R.id.tvCouponDate);
            check = itemView.findViewById(R.id.cbCoupon);
            // Taps go to the row, not the box; the box only mirrors selectedPos.
            check.setClickable(false);
        }
    }
}
