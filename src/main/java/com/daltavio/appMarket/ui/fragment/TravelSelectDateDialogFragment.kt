/*
 * Shows a bottom-sheet dialog with a range calendar for picking a travel date, seeded with a start
 * date, an end date, an optional preselected date and optional price data. newInstance packs these
 * into the fragment arguments, and onViewCreated reads them back before calling initView and then
 * initEvent, since initView needs the fields filled first. When the calendar reports a finished
 * selection, the dialog hands it to a TravelConfirmOrderActivity host and closes; the close icon
 * closes it without passing anything on.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.TravelConfirmOrderActivity
import com.daltavio.base.entity.base.GetPriceDateResult
import com.daltavio.base.ui.widget.BottomDialogFragment
import com.daltavio.base.ui.widget.pricecalendar.OnFinishSelectListener
import com.daltavio.base.ui.widget.pricecalendar.RangeDateView
import com.daltavio.base.ui.widget.pricecalendar.model.SelectDateInfo
import com.daltavio.base.utils.ViewClickUtils

class TravelSelectDateDialogFragment : BottomDialogFragment() {

    /**
     * Null means no date was preselected, so initView hands the calendar no initial selection.
     */
    private var selectDateLong: Long? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var priceDate: GetPriceDateResult.PriceResult? = null

    private fun initEvent() {
        val ivClose = requireView().findViewById<ImageView>(R.id.ivClose)
        ViewClickUtils.setOnClick(ivClose) { dismissAllowingStateLoss() }
        requireView().findViewById<RangeDateView>(R.id.view_range_date).setOnFinishSelectListener(object : OnFinishSelectListener {
            override fun onFinishSelect(selectDateInfo: SelectDateInfo?) {
                // Only a TravelConfirmOrderActivity host receives the selection; with any other
                // host the dialog just closes.
                when (activity) {
                    is TravelConfirmOrderActivity -> {
                        (activity as TravelConfirmOrderActivity).setDateDialogData(selectDateInfo)
                    }

                }
                dismiss()
            }

        })
    }

    private fun initView() {

        // Example: newInstance(null, ...) leaves the key out, this field stays null and the else
        // branch runs.
        if (selectDateLong != null) {
            requireView().findViewById<RangeDateView>(R.id.view_range_date).initDate(startDate, endDate, SelectDateInfo(selectDateLong!!), priceDate)
        } else {
            requireView().findViewById<RangeDateView>(R.id.view_range_date).initDate(startDate, endDate, null, priceDate)

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_travel_select_date, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the key is only present when a date was preselected
        selectDateLong = arguments?.takeIf { it.containsKey("selectDateLong") }?.getLong("selectDateLong")
        startDate = arguments?.getString("startDate")
        endDate = arguments?.getString("endDate")
        // Null when newInstance got no price result, because the key is then never written.
        priceDate = arguments?.getSerializable("priceDate") as GetPriceDateResult.PriceResult?
        initView()
        initEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(selectDateLong: Long?, startDate: String, endDate: String, result: GetPriceDateResult.PriceResult?): TravelSelectDateDialogFragment {
            val fragment = TravelSelectDateDialogFragment()
            val bundle = Bundle()
            // Writing the key only for a non-null value lets onViewCreated tell "no date" apart
            // from getLong's default of 0.
            selectDateLong?.let {
                bundle.putLong("selectDateLong", it)
            }

            bundle.putString("startDate", startDate)
            bundle.putString("endDate", endDate)
            result?.let {
                bundle.putSerializable("priceDate", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
