/*
 * Shows the childs of a NavChildsEntity in a five-column grid. newInstance sets the entity only in
 * a field, with no arguments bundle. onCreateView builds the adapter from those childs. Whenever
 * the fragment becomes visible again, refresh resets the adapter data and redraws every item.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.adapter.FLRKServiceNavAdapter
import com.daltavio.base.entity.base.NavChildsEntity
import kotlinx.android.synthetic.main.fragment_flrk_service.view.*

class FLRKServiceNavFragment : Fragment() {

    private var navDataEntity: NavChildsEntity? = null

    private var adapter: FLRKServiceNavAdapter? = null

    companion object {
        fun newInstance(navDataEntity: NavChildsEntity): FLRKServiceNavFragment {
            val fragment = FLRKServiceNavFragment()
            fragment.navDataEntity = navDataEntity
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_flrk_service, container, false)
        view.apply {
            // A span count of 5 means 12 items fill two full rows plus two cells of a third.
            rvFLRKService.layoutManager = GridLayoutManager(requireContext(), 5)
            // Tells the RecyclerView that its own size does not depend on adapter contents.
            rvFLRKService.setHasFixedSize(true)
            adapter = FLRKServiceNavAdapter(requireContext(), navDataEntity?.childs)
            rvFLRKService.adapter = adapter
        }
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }

    // Does nothing before onCreateView, because adapter is still null then. Errors are printed and
    // ignored.
    fun refresh() {
        try {
            adapter?.setMData(navDataEntity?.childs)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
