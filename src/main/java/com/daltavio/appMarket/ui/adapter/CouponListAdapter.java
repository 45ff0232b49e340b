/*
 * Shows coupons in two sections of one RecyclerView: a heading and the coupons that can be
 * claimed, then a second heading and the claimed coupons, but only when the claimed list is
 * non-empty. getItemCount and getItemViewType agree on where the heading rows sit.
 * onCreateViewHolder inflates a heading or a coupon layout from that type, and the view holder
 * looks up only that layout's views. All drawing happens in the payload overload of
 * onBindViewHolder, which also passes a claim-button press to the OnCouponClickListener as an
 * index into the claimable list.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.NewCouponEntity;
import com.daltavio.base.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    private View.OnClickListener clickListener;
    /**
     * Both lists are replaced by reference in the constructor and in updateData, and are read
     * again on every count and bind.
     */
    private List<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean> receiveList = new ArrayList<>();
    private List<NewCouponEntity.DatasBean.UseDatasBean> useList = new ArrayList<>();
    private Context context;
    private OnCouponClickListener listener;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Receives the index in receiveList of the coupon whose claim button was pressed, that is, the
     * adapter position minus one for the heading row.
     */
    public interface OnCouponClickListener{
        void onItemClick(int position );
    }

    /**
     * Example: 3 claimable and 2 claimed give 3 + 2 + 2 = 7 rows. With no claimed coupons only the
     * first heading is added, so 3 claimable give 4 rows and an empty claimable list still gives
     * one heading row.
     */
    @Override
    public int getItemCount() {
        if (useList.size() > 0) {
            return receiveList.size() + useList.size() + 2;
        }else {
            return receiveList == null ? 0 : (receiveList.size() + 1);
        }

    }
    @Override
    public int getItemViewType(int position) {
        // Headings sit at 0 and at receiveList.size()+1, which is positions 0 and 4 for 3
        // claimable. When the claimed list is empty the count stops at receiveList.size()+1, so
        // the second heading position is never asked for.
        if( position == 0 || position == receiveList .size()+1 ) {
            return TYPE_TITLE;
        }
        else {
            return TYPE_ITEM;
        }
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both lists are kept by reference, and notifyDataSetChanged rebinds every row. useList must
     * be non-null because getItemCount calls size() on it directly.
     */
    public void updateData(List<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean> receiveList,
                           List<NewCouponEntity.DatasBean.UseDatasBean> useList){
        this.receiveList = receiveList;
        this.useList = useList;
        notifyDataSetChanged();
    }

    /**
     * Stores the lists the same way as updateData but without notifying.
     */
    public CouponListAdapter(Context context, List<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean> receiveList,
                             List<NewCouponEntity.DatasBean.UseDatasBean> useList){
        this.context = context;
        this.receiveList = receiveList;
        this.useList = useList;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View couponItemView ;
        // viewType comes from getItemViewType, so heading positions get the title layout and the
        // holder finds ableCountView in it.
        if ( viewType == TYPE_ITEM) {
            couponItemView = LayoutInflater.from(context).inflate(R.layout.get_coupon_item,parent,false);
        }else {
            couponItemView = LayoutInflater.from(context).inflate(R.layout.get_coupon_title_item,parent,false);
        }
        return new CouponViewHolder(couponItemView, viewType);
    }



    /**
     * Left empty because the three-argument overload below replaces RecyclerView's default, which
     * would otherwise forward to this method, so binding never goes through here.
     */
    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
    }
    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position, List<Object> payloads) {
        // Only a bind without payloads draws the row; a notifyItemChanged call that carries a
        // payload leaves the row untouched.
        if (payloads.isEmpty()) {
            // 这里完成全局更新
            if (position == 0) {
                // The first heading is hidden when there is nothing to claim, but the row still
                // counts toward getItemCount.
                if (receiveList == null || receiveList.size() == 0) {
                    holder.ableCountView.setVisibility(View.GONE);
                }else {
                    holder.ableCountView.setVisibility(View.VISIBLE);
                }
                holder.ableCountView.setText("可领取的优惠券");
            } else if (position < (receiveList.size() + 1  )) {
                // Positions 1 to receiveList.size() are claimable coupons at index position - 1.
                // The button shown here is set again below from the claimed state.
                holder.receiveButton.setVisibility(View.VISIBLE);
                NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean couponItem = receiveList.get(position - 1);
                String couponMode = couponItem.getCouponMode();

                // Picks the amount text and icon by coupon mode: Cash shows ¥ and the minimum
                // amount, Discount the minimum followed by 折, and Random the minimum-to-maximum
                // range, each passed through StringUtils.formatPrice.
                if ("Cash".equals(couponMode)) {
                    holder.moneyView.setText(StringUtils.formatPrice("¥" + couponItem.getAmountMin()));

                    holder.iconView.setImageResource(R.mipmap.cash_icon_able);

                }else if ("Discount".equals(couponMode)) {
                    holder.moneyView.setText(StringUtils.formatPrice(couponItem.getAmountMin() + "折"));

                    holder.iconView.setImageResource(R.mipmap.discount_icon_able);
                }else if ("Random".equals(couponMode)) {
                    holder.moneyView.setText("¥" + couponItem.getAmountMin() + "~" + couponItem.getAmountMax());

                    holder.moneyView.setText(StringUtils.formatPrice("¥" + couponItem.getAmountMin() + "~" + couponItem.getAmountMax()));

                    holder.iconView.setImageResource(R.mipmap.random_icon_able);
                }

                holder.typeView.setText(couponItem.getCouponName());
                // A coupon with limitMin 100 reads 满100元可用.
                holder.requestView.setText("满" + couponItem.getLimitMin() + "元可用");

                // Both branches set both views because a recycled holder keeps the visibility left
                // by an earlier row.
                if (couponItem.isHasGetSuc() ) {  // 判断是否已领取
                    holder.receivedIconView.setVisibility(View.VISIBLE);
                    holder.receiveButton.setVisibility(View.GONE);
                }else {
                    holder.receivedIconView.setVisibility(View.GONE);
                    holder.receiveButton.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind and captures this bind's position, so the
                // row at position 3 reports index 2.
                holder.receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position -1);
                        }

                    }
                });

            }else if (((position) == ( receiveList.size() + 1) ) ) {
                // This row exists only when the claimed list is non-empty, so the heading is
                // always made visible.
                holder.ableCountView.setVisibility(View.VISIBLE);
                holder.ableCountView.setText("已领取的优惠券");


            } else  {
                // Claimed coupons follow both headings and all claimable rows, so
                // receiveList.size() + 2 is subtracted; with 3 claimable, position 5 maps to
                // useList index 0.
                NewCouponEntity.DatasBean.UseDatasBean couponUseItem = useList.get(position - (receiveList.size()) - 2 );
                String couponMode = couponUseItem.getCouponMode();
                // Claimed rows hide both the claim button and the claimed badge, and show the
                // expiry date where claimable rows show the spending limit.
                holder.receiveButton.setVisibility(View.GONE);
                holder.receivedIconView.setVisibility(View.GONE);

                if ("Cash".equals(couponMode)) {
                    holder.moneyView.setText(StringUtils.formatPrice("¥" + couponUseItem.getAmountMin()));

                    holder.iconView.setImageResource(R.mipmap.cash_icon_able);

                }else if ("Discount".equals(couponMode)) {
                    holder.moneyView.setText(StringUtils.formatPrice(couponUseItem.getAmountMin() + "折" ));

                    holder.iconView.setImageResource(R.mipmap.discount_icon_able);
                }else if ("Random".equals(couponMode)) {
                    holder.moneyView.setText(StringUtils.formatPrice("¥" + couponUseItem.getAmountMin() + "~" + couponUseItem.getAmountMax()));

                    holder.iconView.setImageResource(R.mipmap.random_icon_able);
                }

                holder.typeView.setText(couponUseItem.getCouponName());
                holder.requestView.setText("有效期至：" + couponUseItem.getExpiryDate());
            }

        }
        }


    /**
     * Coupon rows fill the coupon fields and heading rows fill only ableCountView, so the other
     * kind's fields stay null and must not be touched for that view type.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;  // 可用(或不可用)的总金额
        TextView requestView;  // 满 X 元可用 ... 或 有效期至：XXX
        TextView typeView;  // 类型
        TextView validityView;
        Button receiveButton ;   // 领取优惠券按钮
        ImageView iconView;  // 优惠券类型图标
        ImageView receivedIconView;  // 标识已领取

        TextView ableCountView ;

        public CouponViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // AutoUtils sizing is applied to the inflated row before its children are looked up.
            AutoUtils.autoSize(itemView);

            if ( viewType == TYPE_ITEM) {

                moneyView = itemView.findViewById(R.id.tv_coupon_money);
                requestView = itemView.findViewById(R.id.tv_coupon_request);
                typeView = itemView.findViewById(R.id.tv_coupon_type);
                validityView = itemView.findViewById(R.id.tv_coupon_validity);
                receiveButton =itemView.findViewById(R.id.get_coupon_btn);
                iconView =  itemView.findViewById(R.id.coupon_icon);
                receivedIconView =  itemView.findViewById(R.id.has_get_suc);

            }else {
                ableCountView = itemView.findViewById(R.id.tv_able_coupon_num);
            }

            }
    }
}
