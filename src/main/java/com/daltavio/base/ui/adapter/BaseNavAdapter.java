/*
 * A base class for the navigation section adapters that a vlayout DelegateAdapter stacks into one
 * RecyclerView. Each instance holds its own LayoutHelper, which it returns from
 * onCreateLayoutHelper, and a fixed item count that subclasses may lower to match their data.
 * getItemViewType gives out one view type per concrete subclass from a map shared by all
 * instances, so sections of the same class share a type and sections of different classes get
 * different types. Subclasses create and bind the view holders.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.entity.base.NavChildsEntity;

import java.util.HashMap;

public class BaseNavAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;

    /**
     * Number of items this section reports; set by the constructor and changed only through
     * setItemCount.
     */
    private int itemCount = 0;

    /**
     * Static, so one map serves every instance of every subclass in the process, keyed by the
     * class name string and created lazily on first use.
     */
    private static HashMap<String, Integer> viewTypeMap;

    private Context context;


    public BaseNavAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    /**
     * Only lowers the count, never raises it: itemCount 8 with 5 children gives 5, and itemCount 8
     * with 10 children stays 8. A null entity or a null child list leaves the count as it was.
     */
    protected void trimItemCount(NavChildsEntity navChilds){
        if(navChilds != null && navChilds.getChilds() != null){
            if(navChilds.getChilds().size() < itemCount){
                setItemCount(navChilds.getChilds().size());
            }
        }
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(viewTypeMap == null){
            viewTypeMap = new HashMap<>();
        }
        // each subclass gets its own view type, starting at 456
        String key = getClass().toString();
        // Every position in one adapter gets the same type. New classes are numbered in the order
        // they first ask, because the map grows by one key each time: the first class gets the
        // base value, the second gets the base plus one.
        if(viewTypeMap.containsKey(key)){
            return viewTypeMap.get(key);
        }else{
            int viewType = 456 + viewTypeMap.size();
            viewTypeMap.put(key, viewType);
            return viewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The LayoutHelper passed to the constructor, which tells the DelegateAdapter how to lay
        // out this section.
        return layoutHelper;
    }
}
