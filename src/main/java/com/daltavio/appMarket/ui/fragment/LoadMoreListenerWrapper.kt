/*
 * Adapts a no-argument Kotlin lambda into the SwipeRecyclerView LoadMoreListener and runs it on
 * each load-more callback.
 */
package com.daltavio.appMarket.ui.fragment

import com.yanzhenjie.recyclerview.SwipeRecyclerView

internal class LoadMoreListenerWrapper(private val action: () -> Unit) :
        SwipeRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        action.invoke()
    }

}
