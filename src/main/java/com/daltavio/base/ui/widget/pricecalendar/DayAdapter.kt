package com.daltavio.base.ui.widget.pricecalendar

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.ui.widget.pricecalendar.model.DayInfo
import com.zhy.autolayout.utils.AutoUtils

/**
 * Grid cells of RangeDateView: a month title (type 1), a blank (type 0) or a day (type 2) showing
 * its number and, when it has one, its price. Only enabled days can be clicked.
 */
class DayAdapter(private val dayList: List<DayInfo>, private val listener: OnClickDayListener?) : RecyclerView.Adapter<DayAdapter.DayHolder>() {

    class DayHolder(val layout: LinearLayout, val dayText: TextView, val priceText: TextView) : RecyclerView.ViewHolder(layout)

    override fun getItemViewType(position: Int): Int = dayList[position].type

    override fun getItemCount(): Int = dayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val context = parent.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RangeDateUtils.dpToPx(context, 52).toInt())
        val dayText = TextView(context)
        dayText.gravity = Gravity.CENTER
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (viewType == 1) 16f else 15f)
        val priceText = TextView(context)
        priceText.gravity = Gravity.CENTER
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        layout.addView(dayText)
        layout.addView(priceText)
        AutoUtils.autoSize(layout)
        return DayHolder(layout, dayText, priceText)
    }

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = dayList[position]
        holder.layout.setOnClickListener(null)
        holder.layout.setBackgroundColor(Color.WHITE)
        holder.priceText.text = ""
        when (day.type) {
            1 -> {
                holder.dayText.text = day.groupName
                holder.dayText.setTextColor(Color.parseColor("#333333"))
            }
            2 -> {
                holder.dayText.text = if (day.today) "今天" else day.day.toString()
                if (day.showPrice && day.price != null) {
                    holder.priceText.text = "￥" + day.price
                }
                val color = when {
                    day.select -> Color.WHITE
                    day.enableDay != true -> Color.parseColor("#cccccc")
                    day.weekend -> Color.parseColor("#ffa800")
                    else -> Color.parseColor("#333333")
                }
                holder.dayText.setTextColor(color)
                holder.priceText.setTextColor(if (day.select) Color.WHITE else Color.parseColor("#ff5a00"))
                if (day.select) {
                    holder.layout.setBackgroundColor(Color.parseColor("#ff5a00"))
                }
                if (day.enableDay == true) {
                    holder.layout.setOnClickListener { v -> listener?.onDayClick(v, day) }
                }
            }
            else -> holder.dayText.text = ""
        }
    }
}
