/*
 * Base RecyclerView adapter over a list of items, where subclasses supply a layout resource and an
 * OnItemClickViewHolder for each view type. Creating a row inflates getLayoutRes(viewType) into
 * the parent and passes the view to createViewHolder. Binding hands the item and its position to
 * the holder. getItemViewType returns 0 for every row unless overridden, and a null list counts as
 * zero rows.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.ui.adapter.promote.OnItemClickViewHolder;
import com.daltavio.mine.view.ProgressView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<OnItemClickViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList;
    protected ProgressView callback;


    public BaseListAdapter(Context context, List<T> data,ProgressView callback) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.dataList = data;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(OnItemClickViewHolder holder, int position) {
        // Binding is left to the holder; the list must hold at least position + 1 items whenever
        // getItemCount reports them.
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public OnItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(inflater.inflate(getLayoutRes(viewType), parent, false), viewType);
    }

    protected abstract OnItemClickViewHolder createViewHolder(View itemView, int viewType);

    protected abstract int getLayoutRes(int viewType);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
