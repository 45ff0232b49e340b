/*
 * Shows coupons to choose from in a RecyclerView split into a usable section and an unusable
 * section, each with its own heading, and lets at most one usable coupon be selected. getItemCount
 * and getItemViewType lay out the rows from the sizes of the two lists, and the payload overload
 * of onBindViewHolder maps each position to a heading, bindUsableItem or bindUnusableItem.
 * selectedPos is the shared state: setSelectedPos sets it, rows read it when they bind, and a tap
 * on a usable row changes it and reports the new value to OnCouponSelectListener. A section whose
 * list is empty has no heading.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.CouponItem;

import java.util.ArrayList;
import java.util.List;

public class SelectableCouponAdapter extends RecyclerView.Adapter<SelectableCouponAdapter.SelectableCouponViewHolder>{
    /**
     * Both fields start as empty lists, and the constructor and updateData keep them non-null, so
     * size() is called on them without checks.
     */
    private List<CouponItem> usableList = new ArrayList<>();;
    private List<CouponItem> unusableList = new ArrayList<>();
    private View.OnClickListener clickListener;
    private OnCouponSelectListener listener;
    private Context context;
    /**
     * Holds the adapter position of the selected usable row, not its list index, or -1 when
     * nothing is selected; position 1 is the first usable coupon.
     */
    private int selectedPos = -1;

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * Called with an adapter position or -1; subtract one to get the index in the usable list.
     */
    public interface OnCouponSelectListener{
        /**
         *
         * @param position 被选中项的坐标，假如此时没有任何选中项，position：-1
         */
        void onCouponSelected(int position);
    }
    /**
     * setListener and setOnSelectItemListener write the same field, so whichever is called last
     * wins.
     */
    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Example: 2 usable and 3 unusable give 2 + 1 + 3 + 1 = 7 rows, 2 usable alone give 3 rows,
     * and two empty lists give no rows, not even a heading.
     */
    @Override
    public int getItemCount() {
        if (unusableList.size() == 0 && usableList.size() ==0) {
            return 0;
        }else if (unusableList.size() >0 && usableList.size() >0) {
            return usableList.size() + 1 + unusableList.size() + 1;
        }else if (unusableList.size() >0) {
            return unusableList.size() + 1 ;
        }else {
            return usableList.size() + 1;
        }

    }
    /**
     * With both sections present, the second heading follows the usable rows at
     * usableList.size()+1, which is position 3 for 2 usable; with one section, only position 0 is
     * a heading.
     */
    @Override
    public int getItemViewType(int position) {
        if(unusableList.size() >0 && usableList.size() >0) {
            if( position == 0 || position == usableList .size()+1 ) {
                return TYPE_TITLE;
            }else {
                return TYPE_ITEM;
            }
        }

        if( position == 0  ) {
            return TYPE_TITLE;
        }
        else {
            return TYPE_ITEM;
        }
    }
    public void setOnSelectItemListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }
    /**
     * 记录被选中项的坐标，假如没有就填 -1
     * @param selectedPos 被选中项的坐标
     */
    public void setSelectedPos(int selectedPos) {
        // Takes an adapter position in the same convention as selectedPos, and does not call the
        // listener; notifyDataSetChanged rebinds every row so the check boxes follow the new
        // value.
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * A null list clears the field's empty default instead of storing null, while a non-null list
     * is kept by reference.
     */
    public SelectableCouponAdapter(Context context,List<CouponItem> usableList,List<CouponItem> unusableList){
        this.context = context;
        if (usableList != null) {
            this.usableList = usableList;
        }  else {
            this.usableList.clear();
        }
        if (unusableList != null) {
            this.unusableList = unusableList;
        } else {
            this.unusableList.clear();
        }
    }

    /**
     * Handles null the same way as the constructor, except that clear() then empties whichever
     * list is currently held, which may be one the caller passed earlier. selectedPos is left
     * unchanged.
     */
    public void updateData(List<CouponItem> usableList,List<CouponItem> unusableList){
        if (usableList != null) {
            this.usableList = usableList;
        }  else {
            this.usableList.clear();
        }
        if (unusableList != null) {
            this.unusableList = unusableList;
        } else {
            this.unusableList.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectableCouponViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View couponItemView ;
        if ( viewType == TYPE_ITEM) {
            couponItemView = LayoutInflater.from(context).inflate(R.layout.get_coupon_item,parent,false);
        }else {
            couponItemView = LayoutInflater.from(context).inflate(R.layout.get_coupon_title_item,parent,false);
        }

        return new SelectableCouponViewHolder(couponItemView,viewType);
    }

    /**
     * Not used for drawing, because the payload overload below replaces RecyclerView's default
     * forwarding to this method.
     */
    @Override
    public void onBindViewHolder(@NonNull SelectableCouponViewHolder holder, int position) {

    }
    @Override
    public void onBindViewHolder(SelectableCouponViewHolder holder, int position, List<Object> payloads) {
        // Only binds with an empty payload list draw anything; a bind that carries a payload leaves
        // the row as it is.
        if (payloads.isEmpty()) {
            // 这里完成全局更新
            if (position == 0) {
                // The heading at 0 names whichever section comes first: usable if any exist,
                // otherwise unusable.
                if (usableList.size()  >  0) {    // 有可用的优惠券
                    holder.ableCountView.setText("可用的优惠券");

                }else if  (unusableList.size() > 0) {  // 可用为0，不可用大于0
                        holder.ableCountView.setText("不可用优惠券");
                    }
                }
            /**
             * 第一个坐标为标题布局，故第二个坐标起为可用布局
             */
            else if (usableList.size()  >  0){   // 不等于0表示有可用优惠券，tag位于第一个
                // Usable rows occupy positions 1 to usableList.size(); bindUsableItem receives the
                // adapter position and subtracts one itself.
                if (position < (usableList.size() + 1)) {
                    // 可用项
                    bindUsableItem(holder, position);
                } else {  // 当前项超出可用项区间
                    if (unusableList.size() > 0) {  // 不可用
                        // 不可用项的标题
                        if ((position ) == (usableList.size() + 1)) {
                            holder.ableCountView.setText("不可用优惠券");
                            // 不可用项
                        } else if (position < (usableList.size() + unusableList.size() + 2)){
                            // Unusable rows come after the first heading, the usable rows and the
                            // second heading, so usableList.size() + 2 is subtracted; with 2
                            // usable, position 4 becomes index 0.
                            bindUnusableItem(holder, (position - usableList.size() - 2));
                        }
                    }
                }
            } else if (unusableList.size() > 0) {
                if (position < (unusableList.size() + 1)) {
                    // With no usable coupons only one heading precedes the unusable rows, so
                    // position 1 is index 0.
                    bindUnusableItem(holder, position - 1);
                }
            }

        }
    }
    /**
     * Fills a usable row from usableList at position - 1. Cash shows ¥ and the minimum amount,
     * Discount the minimum followed by 折, and Random the min~max range, each with the _able icon.
     */
    private void bindUsableItem(SelectableCouponViewHolder holder, int position) {

        holder.receiveButton.setVisibility(View.VISIBLE);
        // 这里是可用的
        CouponItem item = usableList.get(position - 1);
        String couponMode = item.getCouponMode();
        if ("Cash".equals(couponMode)) {
            holder.moneyView.setText("¥" + item.getAmountMin());
            holder.iconView.setImageResource(R.mipmap.cash_icon_able);
        }else if ("Discount".equals(couponMode)) {
            holder.moneyView.setText(item.getAmountMin() + "折" );
            holder.iconView.setImageResource(R.mipmap.discount_icon_able);
        }else if ("Random".equals(couponMode)) {
            holder.moneyView.setText("¥" + item.getAmountMin() + "~" + item.getAmountMax());
            holder.iconView.setImageResource(R.mipmap.random_icon_able);
        }
        holder.typeView.setText(item.getCouponName());
        holder.requestView.setText("满" + item.getLimitMin() + "元可用");

        // Usable rows show the check box and hide the claim button and claimed badge.
        holder.selectCheckBox.setVisibility(View.VISIBLE);
        holder.receiveButton.setVisibility(View.GONE);
        holder.receivedIconView.setVisibility(View.GONE);
        // Compares against the adapter position, so the row is checked exactly when selectedPos
        // names it.
        if (selectedPos ==  position ) {
            holder.selectCheckBox.setChecked(true);
        } else {
            holder.selectCheckBox.setChecked(false);
        }
        // The handler captures this bind's position. Picking another row checks this box at once
        // and calls notifyItemChanged on the old row without a payload. That rebind runs in a
        // later layout pass, after selectedPos has been updated, so the old row then draws
        // unchecked. Tapping the selected row clears the selection to -1, and either way the
        // listener gets the new value.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 假如被选中项不是自己
                if (selectedPos != position) {
                    // 复选框改为选中
                    holder.selectCheckBox.setChecked(true);
                    // 假如已有被选中项，刷新UI，取消已有选中项的选中状态
                    if (selectedPos != -1) notifyItemChanged(selectedPos);
                    // 更新已选中项坐标
                    selectedPos = position;
                }
                else {  // 假如被选中的是自己本身
                    // 设置没有选中项
                    selectedPos = -1;
                    holder.selectCheckBox.setChecked(false);
                }
                // 选中项更新都要通知回调
                if (listener != null) {
                    listener.onCouponSelected(selectedPos);
                }
            }
        });
    }
    // 绑定不可用优惠券信息
    private void bindUnusableItem(SelectableCouponViewHolder holder, int position) {
        // 这里是不可用的
        CouponItem item = unusableList.get(position);
        // Here position is already an index into unusableList, because the callers subtract the
        // heading and usable rows.
        String couponMode = item.getCouponMode();
        holder.receiveButton.setVisibility(View.GONE);
        // Uses the same text per mode as usable rows, but with the _unable icon variants.
        if ("Cash".equals(couponMode)) {
            holder.moneyView.setText("¥" + item.getAmountMin());
            holder.iconView.setImageResource(R.mipmap.cash_icon_unable);
        }else if ("Discount".equals(couponMode)) {
            holder.moneyView.setText(item.getAmountMin() + "折" );
            holder.iconView.setImageResource(R.mipmap.discount_icon_unable);
        }else if ("Random".equals(couponMode)) {
            holder.moneyView.setText("¥" + item.getAmountMin() + "~" + item.getAmountMax());
            holder.iconView.setImageResource(R.mipmap.random_icon_unable);
        }
        // The check box, claim button and claimed badge are all hidden, and the expiry date
        // replaces the spending limit.
        holder.selectCheckBox.setVisibility(View.GONE);
        holder.receiveButton.setVisibility(View.GONE);
        holder.receivedIconView.setVisibility(View.GONE);
        holder.typeView.setText(item.getCouponName());
        holder.requestView.setText("有效期至：" + item.getExpiryDate());
        // An empty listener replaces any selection handler a recycled holder still carries from a
        // usable row, so tapping an unusable coupon changes nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Returns an adapter position or -1; subtract one for the usable list index.
     */
    public int getSelectedPos() {
        return selectedPos;
    }


    /**
     * Heading rows fill only ableCountView and coupon rows only the coupon views, so the other
     * kind's fields stay null. No AutoUtils sizing is applied here.
     */
    static class SelectableCouponViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;  // 可用(或不可用)的总金额
        TextView requestView;  // 满 X 元可用 ... 或 有效期至：XXX
        TextView typeView;  // 类型
        TextView validityView;
        Button receiveButton ;   // 领取优惠券按钮
        ImageView iconView;  // 优惠券类型图标
        ImageView receivedIconView;  // 标识已领取
        CheckBox selectCheckBox;  // 复选框

        TextView ableCountView ;

        public SelectableCouponViewHolder(@NonNull View itemView, int viewType) {

            super(itemView);

            if ( viewType == TYPE_ITEM) {

                moneyView = itemView.findViewById(R.id.tv_coupon_money);
                requestView = itemView.findViewById(R.id.tv_coupon_request);
                typeView = itemView.findViewById(R.id.tv_coupon_type);
                validityView = itemView.findViewById(R.id.tv_coupon_validity);
            receiveButton =itemView.findViewById(R.id.get_coupon_btn);
            iconView =  itemView.findViewById(R.id.coupon_icon);
            receivedIconView =  itemView.findViewById(R.id.has_get_suc);
                selectCheckBox =itemView.findViewById(R.id.coupon_select_cb);
            }else if (viewType == TYPE_TITLE) {
                ableCountView = itemView.findViewById(R.id.tv_able_coupon_num);
            }


        }
    }
}
