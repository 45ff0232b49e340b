/*
 * Shows the daily task list in a RecyclerView, sets each row's button text and enabled state from
 * the task's state, and routes taps to a listener. setData replaces the whole list and redraws
 * every row. onBindViewHolder fills each row and sends both button and row taps to
 * onItemClickAction. That method checks login first, then logs an analytics event, then claims a
 * CPTC_REWARD voucher if there is one, and otherwise turns the taskType into a click-type string
 * for the listener. Sign-in tasks go through a single SignInTaskDialog that is reused and whose
 * task is refreshed on bind.
 */
package com.daltavio.appMarket.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.widget.SignInTaskDialog
import com.daltavio.base.entity.mine.GetTasksResult.DatasBean.TaskListBean
import com.daltavio.base.entity.mine.GetTasksResult.DatasBean.TaskListBean.CVoucherListBean
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.Interface.OnTasksItemClickListener
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * Describe: 任务中心 日常任务 adapter
 */
class TaskCenterDayTasksAdapter(

    private var mContext: Context,
    private var mFragmentManager: FragmentManager,
    private var mTasksItemListener: OnTasksItemClickListener? = null
) :
    RecyclerView.Adapter<TaskCenterDayTasksAdapter.RecommendTasksHolder>() {

    /**
     * Only source of row data; every position passed by RecyclerView indexes into this list, and
     * only setData changes it.
     */
    private val mTasks = ArrayList<TaskListBean>()
    /**
     * Null until the first sign-in tap; after that, binding a signIn row pushes that task into the
     * existing dialog.
     */
    private var mSignInDialog: SignInTaskDialog? = null

    override fun getItemCount(): Int = mTasks.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(tasks: List<TaskListBean>) {
        mTasks.clear()
        mTasks.addAll(tasks)
        notifyDataSetChanged()
    }

    /**
     * The steps run in a fixed order: login, analytics, reward voucher, then the task-type action.
     * An earlier step that returns stops the later ones.
     */
    private fun onItemClickAction(position: Int) {

        val isLogin = with(GlobalVariables.getInstance()) {
            this.isLoggedIn()
        }

        if (!isLogin) { // 未登录
            // A logged-out tap only navigates to the login route; no analytics event is sent.
            Router.build("login").go(mContext)
            return
        }

        // 友盟数据统计
        val map = hashMapOf<String, String>().also {
            it[UmengId.BUSINESS_NAME] = mTasks[position].taskName
        }
        MobclickAgent.onEvent(mContext, UmengId.v750TaskListRwlbClick, map)


        // 点击红包，直接领取红包
        mTasks[position].cVoucherList?.let { getReward(it) }?.let { listBean ->
            mTasksItemListener?.let {
                val cVoucherNo = listBean.cVoucherNo
                it.onRewardClick(cVoucherNo, "task_item_type")
            }
            return
        }


        // Stays as the default for an unmatched or null taskType; the listener is still called
        // with it.
        var clickType: String = "task_do_nothing_type"

        if (mTasks[position].taskResult == "0") {

            val tempCustomsBean = mTasks[position].customsList // 任务类型实体类

            //没有任务详情 或者余量为0 不能继续领取行为
            if (mTasks[position].actionList.isNullOrEmpty() ||
                mTasks[position].totalBalance == "0"
            ) return

            // Only the first action is forwarded; the cast throws if that element is not an
            // ActionListBean.
            val tempActionListBean = mTasks[position].actionList[0] as TaskListBean.ActionListBean

            when (tempCustomsBean?.taskType) {
                "certification", "url" -> { //外部链接类

                    clickType = "task_url_type"
                }
                "native" -> { //页码跳转类
                    clickType = "task_class_type"
                }
                "share" -> { //分享类
                    MobclickAgent.onEvent(mContext, UmengId.TASK_SHARE_CLICK)
                    clickType = "task_share_type"

                }

                "bindCard" -> { //绑定卡
                    MobclickAgent.onEvent(mContext, UmengId.TASK_BIND_CARD_CLICK)
                    clickType = "task_bind_card_type"

                }

                "signIn" -> { //签到
                    MobclickAgent.onEvent(mContext, UmengId.TASK_SIGN_IN_CLICK)

                    // Opens the dialog and still calls onTaskClick with the do-nothing type. The
                    // "task_sign_in_type" call comes later, from the dialog's onSignIn.
                    showSignInDialog(position)
                    clickType = "task_do_nothing_type"

                }


                "pangolinTask"->{
                    clickType = "task_chuan_san_jia_type"

                }

                "DLTask"->{ //多量任务
                    clickType = "task_duoliang_type"
                }

                "checkTask"->{ //检测任务
                    clickType = "task_check_type"

                }


                else -> {
                }
            }

            mTasksItemListener?.let {
                it.onTaskClick(tempActionListBean, clickType, JsonUtils.toJson(tempCustomsBean?.jumpApp_and), position)
            }
        } else {
            //没有任务详情不能继续领取行为
            if (mTasks[position].actionList.isNullOrEmpty()) return

            if ( mTasks[position].customsList?.taskType == "signIn"){
                showSignInDialog(position)
            }

        }

    }

    private fun showSignInDialog(position: Int) {
        val tempCustomsBean = mTasks[position].customsList // 任务类型实体类
        // Returns without showing anything when actionList is null or empty.
        mTasks[position].actionList?.let {
            if (it.isNullOrEmpty()) {
                return
            }

            val tempActionListBean = it[0] as TaskListBean.ActionListBean

            // The dialog is created once per adapter and reused. Its listener is attached each
            // time it is shown.
            if (mSignInDialog == null) {
                // The task is passed in only when the dialog is first created; later tasks reach
                // it through setTask in onBindViewHolder.
                mSignInDialog = SignInTaskDialog.newInstance(mTasks[position])
            }
            // The listener is replaced on every show, so the callback reports the action and
            // position of the row that was tapped most recently.
            mSignInDialog?.setOnSignInClickListener(object :
                SignInTaskDialog.OnSignInClickListener {
                override fun onSignIn() {
                    mTasksItemListener?.apply {
                        onTaskClick(tempActionListBean, "task_sign_in_type", JsonUtils.toJson(tempCustomsBean?.jumpApp_and), position)

                    }
                }
            })
            mSignInDialog?.show(mFragmentManager, "signIn")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendTasksHolder {
        return RecommendTasksHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_task_center_day_tasks,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecommendTasksHolder,
        position: Int
    ) {
        holder.tvTitle.text = mTasks[position].taskName
        Glide.with(mContext).load(mTasks[position].customsList?.bottomPic)
            .into(holder.ivIcon)
        if (!mTasks[position].taskDesc.isNullOrEmpty()) {
            holder.tvDescribe.visibility = View.VISIBLE
            holder.tvDescribe.text = mTasks[position].taskDesc
        } else {
            holder.tvDescribe.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(mTasks[position].customsList?.rewardRemark)) {
            holder.tvTag.visibility = View.VISIBLE
            holder.tvTag.text = mTasks[position].customsList?.rewardRemark
        } else {
            holder.tvTag.visibility = View.GONE
        }

        // Button states. Example: no vouchers, taskType "share", taskResult "1", totalNum 2 gives
        // a disabled "已完成"; with totalNum 0 it gives "失败".
        if (mTasks[position].cVoucherList.isNullOrEmpty()) {//未领取红包

            // signIn is left out of the finished state, so it stays enabled as "签到" even when
            // taskResult is "1". This matches the click path, which reopens the dialog.
            if (mTasks[position].taskResult == "1" && mTasks[position].customsList?.taskType != "signIn") {
                holder.tvEvent.isEnabled = false
                if (mTasks[position].totalNum > 0) {
                    holder.tvEvent.text = "已完成"
                } else {
                    holder.tvEvent.text = "失败"
                }
            } else {
                holder.tvEvent.isEnabled = true
                when (mTasks[position].customsList?.taskType) {
                    "signIn" -> {
                        holder.tvEvent.text = "签到"
                        // Does nothing before the dialog exists, because of the safe call.
                        mSignInDialog?.setTask(mTasks[position])
                    }
                    "share" -> {
                        holder.tvEvent.text = "分享"
                    }
                    "bindCard" -> {
                        holder.tvEvent.text = "绑定"
                    }
                    else ->
                        if (mTasks[position].totalBalance == "0") {
                            holder.tvEvent.isEnabled = false
                            holder.tvEvent.text = "已结束"
                        } else {
                            holder.tvEvent.text = "去完成"
                        }
                }
            }
        } else {   //领取红包
            holder.tvEvent.isEnabled = true
            // A CPTC_REWARD voucher takes priority over taskResult, matching the click path that
            // claims it first. signIn is not excluded in this branch.
            if (isOpenReward(mTasks[position].cVoucherList!!)) {
                holder.tvEvent.text = "去领取"
            } else if (mTasks[position].taskResult == "1") {
                holder.tvEvent.isEnabled = false
                if (mTasks[position].totalNum > 0) {
                    holder.tvEvent.text = "已完成"
                } else {
                    holder.tvEvent.text = "失败"
                }
            } else {
                if (mTasks[position].totalBalance == "0") {
                    holder.tvEvent.isEnabled = false
                    holder.tvEvent.text = "已结束"
                } else {
                    holder.tvEvent.text = "去完成"
                }
            }
        }

        if (mTasks[position].customsList?.taskType == "checkTask" || mTasks[position].customsList?.taskType == "pangolinTask" ||
            mTasks[position].customsList?.taskType == "DLTask"
        ) {
            if (!mTasks[position].completeNum.isNullOrEmpty() && mTasks[position].completeNum!!.length > 0) {
                holder.tvDoneCount.visibility = View.VISIBLE
                val content = "${mTasks[position].completeNum}人已赚"
                val sp = SpannableString(content)
                ForegroundColorSpan(Color.parseColor("#ff1314")).run {
                    // Colors all but the last three characters. Example: completeNum "128" gives
                    // "128人已赚" (length 6), and the span covers indices 0..3, which is "128".
                    sp.setSpan(this, 0, sp.length - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }

                holder.tvDoneCount.text = sp
            } else {
                holder.tvDoneCount.visibility = View.GONE
            }
        } else {
            holder.tvDoneCount.visibility = View.GONE
        }

        // The lambdas keep the position from bind time. setData rebinds every row, so that
        // position stays matched to mTasks.
        holder.tvEvent.setOnClickListener { onItemClickAction(position) }
        holder.itemView.setOnClickListener { onItemClickAction(position) }
    }

    private fun isOpenReward(cVoucherList: List<CVoucherListBean>): Boolean {
        return getReward(cVoucherList) != null
    }

    /**
     * Returns the first matching voucher, or null for an empty list or no match; isOpenReward only
     * tests for that non-null result.
     */
    private fun getReward(cVoucherList: List<CVoucherListBean>): CVoucherListBean? {
        return cVoucherList.firstOrNull {
            it.cptcCode == "CPTC_REWARD"
        }
    }

    /**
     * Looks up the row's views once per holder so that binding only assigns values.
     */
    inner class RecommendTasksHolder(item: View) : RecyclerView.ViewHolder(item) {
        val rootView: View = item
        val ivIcon: ImageView = item.findViewById(R.id.ivIcon)
        var tvTitle: TextView = item.findViewById(R.id.tvTitle)
        var tvDescribe: TextView = item.findViewById(R.id.tvDescribe)
        var tvTag: TextView = item.findViewById(R.id.tvTag)
        var tvEvent: TextView = item.findViewById(R.id.tvEvent)
        var tvDoneCount: TextView = item.findViewById(R.id.tvDoneCount)

        init {
            // Runs once per inflated row rather than on every bind.
            AutoUtils.autoSize(rootView)
        }
    }
}
