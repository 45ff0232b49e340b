package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull to refresh around a recycler view, and "load more" when the list is scrolled to its end.
 * The delegate is told of both; it ends them with endRefreshing and endLoadingMore.
 */
public class FZSBGARefreshLayout extends SwipeRefreshLayout {

    /** What the layout asks its owner to do. */
    public interface RefreshDelegate {
        void onBeginRefreshing(FZSBGARefreshLayout refreshLayout);

        /** Returns whether more is being loaded. */
        boolean onLoadMore(FZSBGARefreshLayout refreshLayout);
    }

    private RefreshDelegate delegate;
    private RefreshHolder refreshHolder;
    private boolean loadingMore;

    public FZSBGARefreshLayout(Context context) {
        this(context, null);
    }

    public FZSBGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (delegate != null) {
                    delegate.onBeginRefreshing(FZSBGARefreshLayout.this);
                }
            }
        });
    }

    public void setDelegate(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(RefreshHolder holder) {
        this.refreshHolder = holder;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                            && !loadingMore && delegate != null && refreshHolder != null && refreshHolder.isLoadMoreEnabled()) {
                        loadingMore = delegate.onLoadMore(FZSBGARefreshLayout.this);
                    }
                }
            });
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }
}
