/*
 * Footer view that a SwipeRecyclerView drives through its LoadMoreView callbacks: a small spinner
 * and a grey tip text in a centred row. The callbacks switch between the loading, finished,
 * waiting and error looks, and the view stays hidden until the first of them. When the list hands
 * over a LoadMoreListener in the waiting state, a tap on the footer shows the loading look and
 * asks that listener for the next page.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The footer of the paged lists (SwipeRecyclerView): a spinner while the next page loads, "点击加载更多"
 * while waiting (a tap loads), "没有更多数据了" at the end, and the error text after a failure. An
 * empty list shows no footer text.
 */
public class LoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private final ProgressBar progressBar;
    private final TextView tipView;
    private SwipeRecyclerView.LoadMoreListener loadMoreListener;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        tipView = new TextView(context);
        tipView.setTextColor(0xFF999999);
        tipView.setPadding(padding, 0, 0, 0);
        addView(tipView);
        // The footer starts hidden, so nothing shows before the list reports a state.
        setVisibility(GONE);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        tipView.setText("正在加载…");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        progressBar.setVisibility(GONE);
        if (dataEmpty) {
            setVisibility(GONE);
        } else if (!hasMore) {
            setVisibility(VISIBLE);
            tipView.setText("没有更多数据了");
        } else {
            // More pages remain but no prompt is shown yet; INVISIBLE hides the footer while
            // keeping its space.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tipView.setText("点击加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tipView.setText(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener has been handed over, and while the spinner shows, so
        // one load is not requested twice. The stored listener is kept, so a tap after an error,
        // when the spinner is hidden, asks again.
        if (loadMoreListener != null && progressBar.getVisibility() != VISIBLE) {
            onLoading();
            loadMoreListener.onLoadMore();
        }
    }
}
