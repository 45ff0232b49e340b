/*
 * Shows each known box by its SSID with an online or offline label. A tap opens one of three box
 * screens, chosen by the type string, and passes the box's server and SSID as extras.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.Box.BoxNetworkOptimizationActivity
import com.daltavio.appMarket.ui.activity.Box.RemoteControlActivity
import com.daltavio.appMarket.ui.activity.Box.WiFiSettingActivity
import com.daltavio.base.entity.box.ConnectBoxEntity

/**
 * The boxes found before: a click opens the screen of [type] (as the search result does) for
 * that box.
 */
class ControlBoxListAdapter(private val context: Context, private val type: String?,
                            private val list: List<ConnectBoxEntity>) : RecyclerView.Adapter<ControlBoxListAdapter.BoxHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_control_box_list, parent, false)
        return BoxHolder(view)
    }

    override fun onBindViewHolder(holder: BoxHolder, position: Int) {
        val box = list[position]
        holder.tvName.text = box.boxSsid
        // The state text depends only on the online flag: true shows 在线 and false shows 离线.
        holder.tvState.text = if (box.online) "在线" else "离线"
        holder.itemView.setOnClickListener {
            // The screen is chosen on each click from the type given at construction.
            // "wifiSetting" opens WiFiSettingActivity, "networkOptimization" opens
            // BoxNetworkOptimizationActivity, and any other value, null included, opens
            // RemoteControlActivity.
            val target = when (type) {
                "wifiSetting" -> WiFiSettingActivity::class.java
                "networkOptimization" -> BoxNetworkOptimizationActivity::class.java
                else -> RemoteControlActivity::class.java
            }
            val intent = Intent(context, target)
            // The same three extra keys go to whichever screen is chosen, so every target receives
            // the box's server and SSID under the same names.
            intent.putExtra("server_url", box.boxServer)
            intent.putExtra("ssid", box.boxSsid)
            intent.putExtra("snCode", "")
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = list.size

    class BoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_box_name)
        val tvState: TextView = itemView.findViewById(R.id.tv_box_state)
    }
}
