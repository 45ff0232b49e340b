/*
 * Shows a list of reward tasks in a RecyclerView and handles taps on them. setData fills the
 * adapter's own task list. onBindViewHolder works out each row's button label, enabled state and
 * colors from the task's vouchers, taskResult, taskType and totalBalance. Both the row and its
 * button call onItemClickAction with the bound position. That method requires a logged-in session
 * and logs an analytics event, then reports a reward voucher, forwards the task's first action to
 * the OnTasksItemClickListener, or opens a sign-in dialog that all rows share.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.widget.SignInTaskDialog
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.global.UserSession
import com.daltavio.base.utils.Interface.OnTasksItemClickListener
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StatEventKeys
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * tasksItemListener is optional; when it is null, taps still log analytics and may open the
 * sign-in dialog, but nothing is reported.
 */
class RecommendTasksAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private var tasksItemListener: OnTasksItemClickListener? = null
) : RecyclerView.Adapter<RecommendTasksAdapter.RecommendTasksHolder>() {

    /**
     * The adapter's own copy of the tasks; only setData changes its contents, so later changes to
     * a caller's list are not seen here.
     */
    private val tasks: MutableList<GetTasksResult.DatasBean.TaskListBean> = mutableListOf()

    /**
     * Created by showSignInDialog on the first sign-in tap and reused after that; while it is
     * null, the setTask call during binding does nothing.
     */
    private var signInDialog: SignInTaskDialog? = null

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendTasksHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_recommend_tasks_item, parent, false)
        return RecommendTasksHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecommendTasksHolder,
        position: Int
    ) {
        holder.tvTitle.text = tasks[position].taskName

        holder.tvDescribe.text = tasks[position].taskDesc

        // The tag shows rewardRemark only when it is non-empty; the else branch hides it again so
        // a recycled row does not keep an earlier task's tag.
        if (!TextUtils.isEmpty(tasks[position].customsList?.rewardRemark)) {
            holder.tvTag.visibility = View.VISIBLE
            holder.tvTag.text = tasks[position].customsList?.rewardRemark
        } else {
            holder.tvTag.visibility = View.GONE
        }

        // Without vouchers, the label comes from taskResult and taskType; with vouchers, a
        // CPTC_REWARD voucher takes priority and makes the button "去领取".
        if (tasks[position].cVoucherList == null || tasks[position].cVoucherList.isEmpty()) {
            // A taskResult of "1" locks the button, except for signIn tasks, which stay tappable
            // and fall into the when below.
            if (tasks[position].taskResult == "1" && tasks[position].customsList?.taskType != "signIn") {
                holder.tvEvent.isEnabled = false
                holder.tvEvent.setTextColor(Color.parseColor("#B3000000"))

                // totalNum picks between the two finished labels: above 0 gives "已完成", and 0 or
                // less gives "失败".
                if (tasks[position].totalNum > 0) {
                    holder.tvEvent.text = "已完成"
                } else {
                    holder.tvEvent.text = "失败"
                }
            } else {
                // The button is enabled first, so the totalBalance check below is the only case in
                // this branch that disables it again.
                holder.tvEvent.isEnabled = true
                holder.tvEvent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )

                when (tasks[position].customsList?.taskType) {
                    "signIn" -> {
                        holder.tvEvent.text = "签到"
                        // Keeps an already created dialog pointed at this row's task, for example
                        // after setData delivers a refreshed signIn task.
                        signInDialog?.setTask(tasks[position])
                    }
                    "share" -> {
                        holder.tvEvent.text = "分享"
                    }
                    "bindCard" -> {
                        holder.tvEvent.text = "绑定"
                    }
                    else -> {
                        // A totalBalance of "0" marks the task as closed with "已结束"; any other
                        // value, including null, gives "去完成".
                        if ("0" == tasks[position].totalBalance) {
                            holder.tvEvent.isEnabled = false
                            holder.tvEvent.setTextColor(Color.parseColor("#B3000000"))
                            holder.tvEvent.text = "已结束"
                        } else {
                            holder.tvEvent.text = "去完成"
                        }
                    }
                }
            }
        } else {
            // Only a voucher whose cptcCode is CPTC_REWARD counts; other vouchers fall through to
            // the same taskResult and totalBalance checks as above, but without the signIn
            // exception.
            if (hasCptcReward(tasks[position].cVoucherList)) {
                holder.tvEvent.isEnabled = true
                holder.tvEvent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
                holder.tvEvent.text = "去领取"
            } else {
                if (tasks[position].taskResult == "1") {
                    holder.tvEvent.isEnabled = false
                    holder.tvEvent.setTextColor(Color.parseColor("#B3000000"))

                    if (tasks[position].totalNum > 0) {
                        holder.tvEvent.text = "已完成"
                    } else {
                        holder.tvEvent.text = "失败"
                    }
                } else {
                    if ("0" == tasks[position].totalBalance) {
                        holder.tvEvent.isEnabled = false
                        holder.tvEvent.setTextColor(Color.parseColor("#B3000000"))
                        holder.tvEvent.text = "已结束"
                    } else {
                        holder.tvEvent.text = "去完成"
                    }
                }
            }
        }

        // The tag style is set on every bind, red for bindCard and orange otherwise, because
        // holders are reused across task types.
        if ("bindCard" == tasks[position].customsList?.taskType) {
            holder.tvTag.setBackgroundResource(R.drawable.not_left_bottom_corner_red_edg_bg)
            holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.model_tip_red_text))
        } else {
            holder.tvTag.setBackgroundResource(R.drawable.not_left_bottom_corner_orange_edg_bg)
            holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.common_yellow))

        }


        // The done count appears only for checkTask, pangolinTask and DLTask rows that have a
        // non-empty completeNum.
        if ("checkTask" == tasks[position].customsList?.taskType || "pangolinTask" == tasks[position].customsList?.taskType || "DLTask" == tasks[position].customsList?.taskType) {
            if (tasks[position].completeNum != null && tasks[position].completeNum.isNotEmpty()) {
                holder.tvDoneCount.visibility = View.VISIBLE
                val numStr = "${tasks[position].completeNum}人已赚"
                val spannableString = SpannableString(numStr)
                // The span stops three characters before the end so only the number is colored:
                // completeNum "12" gives "12人已赚", length 5, and the span 0..2 covers "12".
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff1314")),
                    0,
                    numStr.length - 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                holder.tvDoneCount.text = spannableString

            } else {
                holder.tvDoneCount.visibility = View.GONE
            }
        } else {
            holder.tvDoneCount.visibility = View.GONE
        }


        // Both listeners capture the position at bind time; the notifyDataSetChanged call in
        // setData rebinds every row, which refreshes the captured value.
        holder.tvEvent.setOnClickListener {
            onItemClickAction(position)
        }

        holder.itemView.setOnClickListener {
            onItemClickAction(position)
        }
    }

    /**
     * Clearing first means the list is replaced, not appended to; every row is then redrawn
     * because no per-item diff is computed.
     */
    fun setData(tasks: List<GetTasksResult.DatasBean.TaskListBean>) {
        this.tasks.clear()
        this.tasks.addAll(tasks)
        notifyDataSetChanged()
    }

    /**
     * Logged-out users are sent to the login route with no analytics event. For logged-in users, a
     * CPTC_REWARD voucher wins over every other case and reports its cVoucherNo.
     */
    private fun onItemClickAction(position: Int) {
        if (UserSession.getInstance().isLoggedIn) {
            val event: MutableMap<String, String> = HashMap()
            event[StatEventKeys.BUSINESS_NAME] = tasks[position].taskName
            MobclickAgent.onEvent(context, StatEventKeys.TASK_LIST_ITEM_CLICK, event)

            val voucher = tasks[position].cVoucherList?.let { findCptcRewardVoucher(it) }
            if (voucher != null) {
                tasksItemListener?.onRewardClick(voucher.cVoucherNo, "task_item_type")
            } else if ("0" == tasks[position].taskResult) {
                if (tasks[position].actionList != null && !tasks[position].actionList.isEmpty() && "0" != tasks[position].totalBalance
                ) {
                    val action = tasks[position].actionList[0]
                    var actionType = "task_url_type"
                    // a missing task type falls through to "do nothing"
                    when (tasks[position].customsList?.taskType) {
                        "url" -> {
                            actionType = "task_url_type"
                        }
                        "signIn" -> {
                            // A signIn task both opens the dialog and still calls onTaskClick with
                            // the do-nothing type; the dialog's own callback later sends
                            // task_sign_in_type.
                            actionType = "task_do_nothing_type"
                            MobclickAgent.onEvent(context, StatEventKeys.TASK_SIGN_IN_CLICK)
                            showSignInDialog(position)
                        }
                        "share" -> {
                            actionType = "task_share_type"
                            MobclickAgent.onEvent(context, StatEventKeys.TASK_SHARE_CLICK)
                        }
                        "bindCard" -> {
                            actionType = "task_bind_card_type"
                            MobclickAgent.onEvent(context, StatEventKeys.TASK_BIND_CARD_CLICK)
                        }
                        "certification" -> {
                            actionType = "task_url_type"
                        }
                        "checkTask" -> {
                            actionType = "task_check_type"
                        }
                        "DLTask" -> {
                            actionType = "task_duoliang_type"
                        }
                        "native" -> {
                            actionType = "task_class_type"
                        }
                        "pangolinTask" -> {
                            actionType = "task_chuan_san_jia_type"
                        }
                        else -> {
                            actionType = "task_do_nothing_type"
                        }
                    }
                    // The third argument is customsList.jumpApp_and serialized by JsonUtils, and
                    // position tells the listener which row was tapped.
                    tasksItemListener?.onTaskClick(
                        action,
                        actionType,
                        JsonUtils.toJson(tasks[position].customsList?.jumpApp_and),
                        position
                    )
                }
            } else if (tasks[position].actionList != null && !tasks[position].actionList.isEmpty()) {
                // For any other taskResult with actions, only signIn tasks react, by reopening the
                // sign-in dialog; other task types ignore the tap.
                if (tasks[position].customsList?.taskType == "signIn") {
                    showSignInDialog(position)
                }
            }
        } else {
            Router.build("login").go(context)
        }
    }

    /**
     * Reuses the voucher search so binding and click handling agree on which voucher counts.
     */
    private fun hasCptcReward(result: List<GetTasksResult.DatasBean.TaskListBean.CVoucherListBean>): Boolean = findCptcRewardVoucher(result) != null

    /**
     * Returns the first voucher whose cptcCode equals CPTC_REWARD, or null for an empty list or no
     * match; because the literal comes first in the comparison, a null cptcCode simply fails to
     * match.
     */
    private fun findCptcRewardVoucher(result: List<GetTasksResult.DatasBean.TaskListBean.CVoucherListBean>): GetTasksResult.DatasBean.TaskListBean.CVoucherListBean? {
        result.forEach { voucher ->
            if ("CPTC_REWARD" == voucher.cptcCode) {
                return voucher
            }
        }
        return null
    }

    /**
     * Does nothing when the task has no actions, since the callback needs the first action.
     */
    private fun showSignInDialog(position: Int) {
        // These values are read here and captured by the callback, so onSignIn reports the row
        // that most recently opened the dialog.
        val customsListBean = tasks[position].customsList
        if ( tasks[position].actionList != null && !tasks[position].actionList.isEmpty()) {
            val actionList = tasks[position].actionList[0]
            // The dialog is created once and reused after that. Its onSignIn callback is set on
            // every call with the current action and position.
            if(signInDialog == null){
                signInDialog = SignInTaskDialog.newInstance(tasks[position])
            }
            signInDialog?.setOnSignInClickListener(object: SignInTaskDialog.OnSignInClickListener{
                override fun onSignIn() {
                    tasksItemListener?.onTaskClick(
                        actionList,
                        "task_sign_in_type",
                        JsonUtils.toJson(customsListBean?.jumpApp_and),
                        position
                    )
                }
            })
            signInDialog?.show(fragmentManager, "signIn")
        }
    }

    /**
     * Looks up the five row views once per holder, so binding only has to set their content.
     */
    inner class RecommendTasksHolder(val item: View) :
        RecyclerView.ViewHolder(item) {
        init {
            // Runs before the view lookups below, since Kotlin runs init blocks and property
            // initializers in source order; it applies AutoUtils sizing once per created holder,
            // not on each bind.
            AutoUtils.autoSize(item)
        }

        var tvTitle: TextView = item.findViewById(R.id.tvTitle)
        var tvDescribe: TextView = item.findViewById(R.id.tvDescribe)
        var tvTag: TextView = item.findViewById(R.id.tvTag)
        var tvEvent: TextView = item.findViewById(R.id.tvEvent)
        var tvDoneCount: TextView = item.findViewById(R.id.tvDoneCount)
    }
}
