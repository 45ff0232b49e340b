/*
 * Shows the children of one NavChildsEntity as a vertical list through PromoteTaskAdapter.
 * newInstance stores the entity in the fragment arguments and initViews reads it back into
 * navChildEntity. bindViews then builds the adapter from its childs, so initViews has to run
 * before bindViews. The fragment loads no data of its own and creates no presenter.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.adapter.PromoteTaskAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.DefaultPresenter
import com.daltavio.base.entity.base.NavChildsEntity

class PromoteTaskFragment : BaseFragment2<Any, DefaultPresenter>() {
    private var navChildEntity: NavChildsEntity? = null
    private var taskAdapter: PromoteTaskAdapter? = null

    override fun initViews() {
        arguments?.let {
            if (it.containsKey(ARG_NAV_CHILD_ITEM)) {
                // A missing key, or a value that is not a NavChildsEntity, leaves navChildEntity
                // null, and the adapter then receives null children.
                navChildEntity = it.getSerializable(ARG_NAV_CHILD_ITEM) as? NavChildsEntity
            }
        }
    }

    override fun bindViews(view: View) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.isNestedScrollingEnabled = false
        taskAdapter = PromoteTaskAdapter(activity, navChildEntity?.childs)
        recyclerView.adapter = taskAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_promote_task
    }

    override fun loadData() {
    }

    override fun createPresenter(): DefaultPresenter? {
        return null
    }

    companion object {
        const val ARG_NAV_CHILD_ITEM = "navChildItem"


        fun newInstance(mNavChildsEntity: NavChildsEntity): PromoteTaskFragment {
            val fragment = PromoteTaskFragment()
            val args = Bundle()
            // Stored as Serializable in the arguments Bundle, which the fragment keeps when the
            // system recreates it.
            args.putSerializable(ARG_NAV_CHILD_ITEM, mNavChildsEntity)
            fragment.arguments = args
            return fragment
        }
    }
}
