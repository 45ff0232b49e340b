/*
 * Adapts a no-argument lambda to the SwipeRecyclerView load-more listener and calls it on each
 * request.
 */
package com.daltavio.appMarket.ui.activity

import com.yanzhenjie.recyclerview.SwipeRecyclerView

internal class LoadMoreListener(private val callback: () -> Unit) : SwipeRecyclerView.LoadMoreListener {
    override fun onLoadMore() = callback()

}
