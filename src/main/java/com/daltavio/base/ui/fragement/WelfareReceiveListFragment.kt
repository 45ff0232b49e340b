/*
 * Shows welfare scheme entries in a three-column grid. Callers push entries through setData, which
 * refills one list that both the fragment and its adapter use.
 */
package com.daltavio.base.ui.fragement

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.R
import com.daltavio.base.entity.box.BoxPlusLevelResultEntity
import com.daltavio.base.ui.adapter.WelfareReceiveListAdapter
import kotlinx.android.synthetic.main.frg_welfare_receive.*

class WelfareReceiveListFragment : BaseKotllinFragment<Any, AnyPresenter>() {
    companion object {
        fun newInstance(): WelfareReceiveListFragment {
            return WelfareReceiveListFragment()
        }
    }

    // Stays null until initViews runs, so setData called earlier only fills dataList. The adapter
    // then receives that list when it is created.
    private var adapter: WelfareReceiveListAdapter? = null
    private val dataList = arrayListOf<BoxPlusLevelResultEntity.DatasBean.SchemeListBean>()

    override fun initViews(view: View) {
        // Reuses the existing adapter when the view is rebuilt, so the entries already loaded stay
        // on screen.
        if(adapter == null){
            adapter = WelfareReceiveListAdapter(context, dataList)
        }
        // three items per row
        val gridLayoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    fun setData(tempList: List<BoxPlusLevelResultEntity.DatasBean.SchemeListBean>) {
        // Refills the same list object instead of replacing it; an empty tempList clears the grid.
        dataList.clear()
        dataList.addAll(tempList)
        adapter?.setData(dataList)
        adapter?.notifyDataSetChanged()
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_welfare_receive
    }

    override fun createPresenter(): AnyPresenter? {
        return AnyPresenter()
    }

    override fun initVariables() {
    }

    override fun loadData() {
    }
}
