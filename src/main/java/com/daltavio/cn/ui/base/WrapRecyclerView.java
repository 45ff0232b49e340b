package com.daltavio.cn.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * RecyclerView that wraps its adapter in a HeaderFooterAdapter when header or footer views are present.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Holds the HeaderFooterAdapter when setAdapter wrapped one, otherwise the adapter that was
     * passed in.
     */
    private Adapter adapter;

    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    private ArrayList<View> extraViews = new ArrayList<>();

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        // Clearing first keeps at most one header, so each call replaces the previous header.
        headerViews.clear();
        headerViews.add(view);

        if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
            adapter = new HeaderFooterAdapter(headerViews, footerViews, extraViews, adapter);
            super.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Headers and footers added before setAdapter are wrapped here; addHeaderView wraps a
        // header added later. When both lists are empty, the adapter is used directly.
        if (headerViews.isEmpty() && footerViews.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(headerViews, footerViews, extraViews, adapter);
            super.setAdapter(headerFooterAdapter);
            // Reassigning the parameter makes the field below store the wrapper rather than the
            // inner adapter.
            adapter = headerFooterAdapter;
        }
        this.adapter = adapter;
    }

    /**
     * Both notify methods need an adapter to be set first, because the field is null until
     * setAdapter runs.
     */
    public void notifyItemChangedAt(int position) {
        adapter.notifyItemChanged(position);
    }

    public void notifyWrappedDataChanged() {
        adapter.notifyDataSetChanged();
    }

}
