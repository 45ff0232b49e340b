/*
 * Shows the childs of a NavChildsEntity as a vertical list in a RecyclerView. newInstance stores
 * the entity in a field and in the arguments. When the field is null, onCreateView restores it
 * from the arguments and then builds the adapter from its childs. Each time the fragment is shown
 * again, onHiddenChanged calls refresh, which gives the adapter the same childs again and redraws
 * the whole list.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.adapter.CardServiceNewAdapter
import com.daltavio.base.entity.base.NavChildsEntity
import kotlinx.android.synthetic.main.fragment_card_service.view.*

class CardServiceNewFragment : Fragment() {

    private var navDataEntity: NavChildsEntity? = null

    // Null until onCreateView runs, so a refresh call before then does nothing.
    private var adapter: CardServiceNewAdapter? = null

    companion object {
        /**
         * The entity is held in a field and also kept in the arguments, from which onCreateView
         * reads it back when the system recreates the fragment without it; refresh() reads its
         * childs again each time it runs.
         */
        fun newInstance(navDataEntity: NavChildsEntity): CardServiceNewFragment {
            val fragment = CardServiceNewFragment()
            fragment.navDataEntity = navDataEntity
            fragment.arguments = Bundle().apply { putSerializable("navDataEntity", navDataEntity) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated fragment has a null field but still has its arguments. The key here must
        // match the one newInstance writes.
        if (navDataEntity == null) navDataEntity = arguments?.getSerializable("navDataEntity") as NavChildsEntity?
        val view = inflater.inflate(R.layout.fragment_card_service, container, false)
        view.apply {
            rvCardService.layoutManager = LinearLayoutManager(requireContext())
            adapter = CardServiceNewAdapter(requireContext(), navDataEntity?.childs)
            rvCardService.adapter = adapter
        }
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }

    fun refresh() {
        try {
            // Any exception from the adapter is printed and swallowed, so the list keeps what it
            // showed before.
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
