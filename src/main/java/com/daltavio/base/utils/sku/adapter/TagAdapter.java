/*
 * Shows a list of TBValue tags as chips in the same item layout as SkuAdapter. A chip shows as
 * picked only when it is the same object as the stored current item. The adapter never changes
 * that item itself, so the click listener must set it and refresh the list. It also holds a pid
 * string, from the constructor or setmPid, for callers to read back.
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
import com.daltavio.base.entity.base.TBValue;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private Context context;
    private String pid;
    /**
     * Compared by reference in bind, so an equal but different TBValue does not show as picked.
     */
    private TBValue currentSelectedItem;
    private List<TBValue> items;
    OnTagClickListener onClickListener;

    /**
     * The mid argument is stored as pid.
     */
    public TagAdapter(List<TBValue> items, String mid) {
        this.items = items;
        this.pid = mid;
    }

    public TBValue getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    public OnTagClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCurrentSelectedItem(TBValue currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    public void setOnClickListener(OnTagClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setmPid(String mPid) {
        this.pid = mPid;
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.bindClickListener(position);
    }

    public List<TBValue> getItems() {
        return items;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for colour lookups in bind, which runs only after a holder has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_item_layout, parent, false);
        return new TagViewHolder(view);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TagViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            textView = itemView.findViewById(R.id.tv);
        }

        public void bind(TBValue e) {
            textView.setText(e.getName());
            // Both branches use the same text colour; only the background marks the pick.
            if ((e == currentSelectedItem)) {
                textView.setTextColor(context.getResources().getColor(R.color.taoke_sku_select_gray));
                textView.setBackgroundResource(R.drawable.selector_corner_small_yerrow_button);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.taoke_sku_select_gray));
                textView.setBackgroundResource(R.drawable.selector_corner_small_gray_button);

            }

        }

        /**
         * Reports the position given at bind time to the tag listener; clicks do nothing when no
         * listener is set.
         */
        public void bindClickListener(int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        /*点击事件的回调*/
                        onClickListener.onTagClick(position);
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        /**
         * 当点击事件触发的时候对应的逻辑
         *
         * @param position 当前的位置
         */
        void onTagClick(int position);
    }
}
