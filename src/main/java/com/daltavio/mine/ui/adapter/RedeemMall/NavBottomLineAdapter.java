/*
 * Supplies a single row that inflates the bottom line layout inside a vlayout page, with its sizes
 * scaled through AutoUtils when the holder is built.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.daltavio.mine.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NavBottomLineAdapter extends BaseNavAdapter {

    private Context context;

    /**
     * The count is handed to the base adapter, but getItemCount below does not use it.
     */
    public NavBottomLineAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_buttom_line, viewGroup, false);
        return new BottomLineViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever count the constructor received.
        return 1;
    }

    class BottomLineViewHolder extends RecyclerView.ViewHolder {

        public BottomLineViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated row's dimensions before it is shown.
            AutoUtils.auto(itemView);
        }
    }
}
