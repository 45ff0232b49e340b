/*
 * Shows one spec group's items as text chips in a RecyclerView and styles each by its status. A
 * click passes the bound position to an OnItemSelectListener, such as SkuSelectionHandler, which
 * changes statuses and the current selection and then calls notifyDataSetChanged to restyle the
 * chips. The adapter stores the selection but never changes it itself.
 */
package com.daltavio.base.utils.sku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.daltavio.base.utils.v3.pricing.SkuGroup;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {

    private Context context;
    /**
     * Set and cleared only from outside. SkuSelectionHandler reads it to rebuild the list of
     * chosen items.
     */
    private SkuGroup.Group.Item currentSelectedItem;
    private List<SkuGroup.Group.Item> items;
    OnItemSelectListener onClickListener;

    /**
     * The list is held, not copied, so status changes made through getItems appear at the next
     * bind.
     */
    public SkuAdapter(List<SkuGroup.Group.Item> items) {
        this.items = items;
    }

    public List<SkuGroup.Group.Item> getItems() {
        return items;
    }

    public SkuGroup.Group.Item getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    public OnItemSelectListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCurrentSelectedItem(SkuGroup.Group.Item currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    public void setOnClickListener(OnItemSelectListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SkuViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.bindClickListener(position);
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because bind reads colours through it. RecyclerView creates a holder before
        // it binds one, so the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_item_layout, parent, false);
        return new SkuViewHolder(view);
    }

    class SkuViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SkuViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            textView = itemView.findViewById(R.id.tv);
        }

        // 状态：0 可选，1 已选中，2 不可选
        public void bind(SkuGroup.Group.Item e) {
            textView.setText(e.getText());
            // A status outside 0 to 2 changes no styling, so a recycled view keeps its previous
            // look.
            switch (e.getStatus()) {
                case 0: {
                    textView.setTextColor(context.getResources().getColor(R.color.sku_select_brack));
                    textView.setBackgroundResource(R.drawable.selector_corner_small_gray_button);
                }
                break;
                case 1: {
                    textView.setTextColor(context.getResources().getColor(R.color.sku_select_brack));
                    textView.setBackgroundResource(R.drawable.selector_corner_small_yerrow_button);
                }
                break;
                case 2: {
                    textView.setTextColor(context.getResources().getColor(R.color.sku_select_gray));
                    textView.setBackgroundResource(R.drawable.selector_corner_small_grayedg_button);
                }
                break;
            }
        }

        /**
         * Captures the position at bind time. A click after the list changes without a rebind
         * would report the old index.
         */
        public void bindClickListener(int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        /*点击事件的回调*/
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the position clicked within this adapter's items; a null listener makes clicks do
     * nothing.
     */
    public interface OnItemSelectListener {
        /**
         * 当点击事件触发的时候对应的逻辑
         *
         * @param position 当前的位置
         */
        void onItemClick(int position);
    }
}
