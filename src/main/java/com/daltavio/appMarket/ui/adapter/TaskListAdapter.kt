/*
 * Binds the user's tasks to rows, and a tap opens SettleDetailActivity with the whole task written
 * as JSON. The list is given at construction and replaced through setData, which redraws all rows.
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
import com.daltavio.appMarket.ui.activity.SettleDetailActivity
import com.daltavio.base.entity.appMarket.MyTaskListResultEntity
import com.daltavio.base.utils.JsonUtils

/**
 * The user's tasks: name, time, reward and review state ("1" to settle, "2" settled, "3"
 * invalid); a row opens its review details (SettleDetailActivity, the task as JSON in "detail_item").
 */
class TaskListAdapter(private val context: Context, private var list: List<MyTaskListResultEntity.Data>) :
        RecyclerView.Adapter<TaskListAdapter.TaskHolder>() {

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    fun setData(list: List<MyTaskListResultEntity.Data>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        return TaskHolder(LayoutInflater.from(context).inflate(R.layout.item_my_task_list, parent, false))
    }

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        val task = list[position]
        holder.tvName.text = task.taskName
        holder.tvTime.text = task.createTime
        // The reward is the first rdetail of the first combi of the first reward config; a null or
        // empty list at any level leaves it null.
        val rdetailNum = task.rewardConfigList?.firstOrNull()?.combiList?.firstOrNull()?.rdetailList?.firstOrNull()?.rdetailNum
        // E.g. "10" shows "+10"; a null or empty reward shows nothing.
        holder.tvReward.text = if (rdetailNum.isNullOrEmpty()) "" else "+$rdetailNum"
        // Any code other than "1", "2" or "3" shows an empty status.
        holder.tvStatus.text = when (task.auditStatus) {
            "1" -> "待结算"
            "2" -> "已结算"
            "3" -> "失效"
            else -> ""
        }
        holder.itemView.setOnClickListener {
            // The task is written to JSON at tap time, from the object captured for this row.
            context.startActivity(Intent(context, SettleDetailActivity::class.java).putExtra("detail_item", JsonUtils.toJson(task)))
        }
    }

    override fun getItemCount(): Int = list.size

    class TaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvMyTaskName)
        val tvTime: TextView = itemView.findViewById(R.id.tvMyTaskTime)
        val tvReward: TextView = itemView.findViewById(R.id.tvMyTaskReward)
        val tvStatus: TextView = itemView.findViewById(R.id.tvMyTaskStatus)
    }
}
