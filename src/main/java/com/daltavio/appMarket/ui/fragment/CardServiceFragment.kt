/*
 * Lists the child entries of one navigation entity in a RecyclerView through CardServiceAdapter.
 * newInstance keeps the entity in a field, and onCreateView builds the adapter from its childs.
 * Each time the fragment is shown after being hidden, refresh passes the same childs to the
 * adapter again.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.adapter.CardServiceAdapter
import com.daltavio.base.entity.base.NavChildsEntity

class CardServiceFragment : Fragment() {

    companion object {

        /**
         * The entity is set directly on the new instance, not put into an arguments bundle.
         */
        fun newInstance(navDataEntity: NavChildsEntity): CardServiceFragment {
            return CardServiceFragment().apply {
                this.mNavDataEntity = navDataEntity
            }
        }
    }

    /**
     * This stays null unless newInstance sets it. The adapter then receives null childs.
     */
    private var mNavDataEntity: NavChildsEntity? = null

    private var mAdapter: CardServiceAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_card_service, container, false)

        view.findViewById<RecyclerView>(R.id.rvCardService)!!.run {

            layoutManager = LinearLayoutManager(requireContext())

            mAdapter = CardServiceAdapter(requireContext(), mNavDataEntity?.childs)
            //关联适配器和列表
            setAdapter(mAdapter);
        }

        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only the change to visible triggers a refresh. Hiding the fragment does nothing.
        if (!hidden) {
            refresh()
        }
    }

    public fun refresh() {

        // Any exception from updating the adapter is printed and swallowed, so refresh never
        // throws to its caller.
        try {

            mAdapter?.setMData(mNavDataEntity?.childs)

            mAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
