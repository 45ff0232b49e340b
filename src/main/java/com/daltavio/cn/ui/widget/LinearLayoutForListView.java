/*
 * Builds a non-scrolling vertical list from a BaseAdapter. setAdapter stores the adapter and calls
 * populateViews, which clears every child and adds one per item. Each row is forced to 25 dp high,
 * and every row but the last is wrapped with a thin divider below it. This class calls
 * populateViews only from setAdapter, so later data changes show up only after a further explicit
 * call.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.daltavio.cn.util.DensityUtils;

/**
 * @desc 用LinearLayout模拟listview，按适配器逐项添加子视图
 * @see android.widget.ListView
 */
public class LinearLayoutForListView extends LinearLayout
{

    private BaseAdapter adapter;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public LinearLayoutForListView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.setOrientation(LinearLayout.VERTICAL);

    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

        populateViews();
    }

    public BaseAdapter getAdpater() {
        return adapter;
    }

    /*
     * 根据数据有多少，view有多少。
     */
    public void populateViews() {
        // An adapter must already be set. Clearing first means repeated calls rebuild the rows
        // instead of appending to them.
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Passing null as convertView and parent means every item view is created fresh on
            // each rebuild.
            View view = adapter.getView(i, null, null);

            // Each row has a fixed height of 25 dp, for example 75 px at density 3.
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 25.0F)));

            // With 3 items, items 0 and 1 are wrapped with a divider and item 2 is added bare, so
            // no divider follows the last row.
            if(i != count-1) {
                view = wrapWithDivider(view);
            }

            addView(view, i);
        }
    }

    public View wrapWithDivider(View v) {
        View divider = new View(v.getContext());
        int width = LayoutParams.MATCH_PARENT;
        // The 0.5 dp height is rounded to whole pixels: 1 px at density 2, 2 px at density 3 (1.5
        // rounds up), and 0 px at density 0.75.
        int height = Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f, v.getResources().getDisplayMetrics()));

        divider.setLayoutParams(new LayoutParams(width, height));
        divider.setBackgroundColor(v.getSolidColor());

        // The wrapper is vertical, so the row sits above its divider. The caller adds the wrapper,
        // not the row, to this layout.
        LinearLayout wrap = new LinearLayout(v.getContext());
        wrap.setOrientation(LinearLayout.VERTICAL);

        wrap.addView(v);
        wrap.addView(divider);

        return wrap;
    }

}
