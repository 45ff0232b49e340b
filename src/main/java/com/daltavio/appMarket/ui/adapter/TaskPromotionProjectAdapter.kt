/*
 * Shows a short task list in a RecyclerView: one row per task, then an optional navigation
 * (download) row, then a "more tasks" row that is always last. Every row uses the same item
 * layout. getItemCount and onBindViewHolder use the same four cases, based on whether datas is
 * empty and whether downloadTask is null, so the two must be changed together. Clicks on task and
 * navigation rows go to the registered OnTasksItemClickListener. A click on a task or "more tasks"
 * row while logged out routes to the login screen instead.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.widget.SignInTaskDialog
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ViewClickUtils
import com.zhy.autolayout.utils.AutoUtils

class TaskPromotionProjectAdapter(
    var mContext: Context,
    private val mFragmentManager: FragmentManager
) : RecyclerView.Adapter<TaskPromotionProjectAdapter.MyItemHolder>() {
    private var datas: List<GetTasksResult.DatasBean.TaskListBean>? = null
    /**
     * Navigation entry shown right after the tasks. Setting it does not refresh the list, so set
     * it before setData for it to appear.
     */
    private var downloadTask: NavChildsEntity? = null
    private var onTasksItemClickListener: OnTasksItemClickListener? = null
    /**
     * Built on the first sign-in click and reused for every later one.
     */
    private var mSignInDialog: SignInTaskDialog? = null

    /**
     * Example: 3 tasks plus a navigation entry gives 5 rows. Positions 0 to 2 are tasks, 3 is
     * navigation and 4 is "more tasks". With no tasks and no navigation there is still 1 row.
     */
    override fun getItemCount(): Int {
        return when {
            datas.isNullOrEmpty() && downloadTask == null -> 1      //没有任务也没有导航信息，只显示查看更多任务
            datas.isNullOrEmpty() -> 2    //没有任务有导航信息，显示导航信息和查看更多任务
            downloadTask == null -> datas!!.size + 1        //有任务没有导航信息，显示任务信息和查看更多任务
            else -> datas!!.size + 2      //有任务有导航信息，显示任务信息，导航信息和查看更多任务
        }
    }

    fun setData(datas: List<GetTasksResult.DatasBean.TaskListBean>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun getDatas(): List<GetTasksResult.DatasBean.TaskListBean>? {
        return datas
    }

    /**
     * Calls no notify method. The row count only changes on the next setData or another refresh.
     */
    fun setDownloadTask(downloadTask: NavChildsEntity?) {
        this.downloadTask = downloadTask
    }

    fun setOnTasksItemClickListener(onClickListener: OnTasksItemClickListener) {
        onTasksItemClickListener = onClickListener
    }

    /**
     * There is a single view type, so each bind method must overwrite the icon, name and tag that
     * a recycled holder may still show from another row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyItemHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_task_center_project, parent, false)
        return MyItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyItemHolder, position: Int) {
        when {
            datas.isNullOrEmpty() && downloadTask == null -> //没有任务也没有导航信息，只显示查看更多任务
                bindMoreTaskData(holder)
            datas.isNullOrEmpty() ->                  //没有任务有导航信息，显示导航信息和查看更多任务
                when (position) {
                    0 -> bindDownloadData(holder)
                    1 -> bindMoreTaskData(holder)
                    else -> {
                    }
                }
            downloadTask == null ->                       //有任务没有导航信息，显示任务信息和查看更多任务
                when {
                    position < datas!!.size -> bindTaskData(holder, position)
                    else -> bindMoreTaskData(holder)
                }

            else ->                                               //有任务有导航信息，显示任务信息，导航信息和查看更多任务
                when {
                    position < datas!!.size -> bindTaskData(holder, position)
                    // The navigation row sits at index datas.size, directly after the last task.
                    position == datas!!.size -> bindDownloadData(holder)
                    else -> bindMoreTaskData(holder)
                }
        }
    }

    /**
     * 更多任务（数据显示，以及点击事件）
     */
    private fun bindMoreTaskData(myItemHolder: MyItemHolder) {
        myItemHolder.tvName.text = "更多任务"

        // Cancels any Glide load still pending from an earlier binding of this recycled holder, so
        // it cannot replace the fixed icon set below.
        Glide.clear(myItemHolder.ivIcon)
        myItemHolder.ivIcon.setImageResource(R.mipmap.ic_more_task)
        // Clears reward text left over from a task or navigation row.
        myItemHolder.tvTag.text = ""

        ViewClickUtils.setOnClick(myItemHolder.itemView) {
            if (GlobalVariables.getInstance().isLoggedIn) {
                Router.build("TasksCenterActivity").go(mContext)
            } else {
                Router.build("login").go(mContext)
            }
        }
    }

    /**
     * 普通任务（数据显示，以及点击事件）
     */
    private fun bindTaskData(myItemHolder: MyItemHolder, position: Int) {
        val bean = datas!![position]

        Glide.with(mContext).load(ApiUrls.toXFolderUrl(bean.customsList.middlePic)).into(myItemHolder.ivIcon)
        myItemHolder.tvName.text = bean.taskName
        myItemHolder.tvTag.text = bean.customsList?.rewardRemark

        ViewClickUtils.setOnClick(myItemHolder.itemView) {
            if (GlobalVariables.getInstance().isLoggedIn) {
                val actionList = bean.actionList
                // Tasks without actions ignore the click. Otherwise only the first action is
                // passed on.
                if (actionList.isNullOrEmpty()) {
                    return@setOnClick
                }
                val actionBean = actionList.get(0)

                // Turns the server task type into the type string sent to the listener. "url" and
                // "certification" share one value, and any unknown type becomes
                // "task_do_nothing_type".
                val type = when (bean.customsList.taskType) {
                    "url" -> "task_url_type"
                    "native" -> "task_class_type"
                    "certification" -> "task_url_type"//认证
                    "DLTask" -> "task_duoliang_type"
                    "checkTask" -> "task_check_type"
                    "share" -> "task_share_type"
                    "bindCard" -> "task_bind_card_type"
                    "pangolinTask" -> "task_chuan_san_jia_type"//穿山甲
                    "signIn" -> {//签到
                        // Opens the dialog, and the listener still gets a no-op type now. The real
                        // "task_sign_in_type" call comes later, from the dialog's sign-in
                        // callback.
                        showSignInDialog(bean,position)
                        "task_do_nothing_type"
                    }
                    else -> "task_do_nothing_type"
                }

                // nativeParam is jumpApp_and serialized to JSON, or null when customsList or
                // jumpApp_and is null.
                onTasksItemClickListener?.onTasksItemClick(
                        actionBean,
                        type,
                        bean.customsList?.jumpApp_and?.let { JsonUtils.toJson(it) },
                        position
                )
            } else {
                Router.build("login").go(mContext)
            }
        }
    }

    /**
     * 导航信息（数据显示，以及点击事件）
     */
    private fun bindDownloadData(myItemHolder: MyItemHolder) {
        // Unlike task rows, this click has no login check. The tag is passed as describe and
        // activityNo as taskId.
        ViewClickUtils.setOnClick(myItemHolder.itemView) {
            onTasksItemClickListener?.onDownloadAppClick(
                    mContext,
                    downloadTask!!.tag,
                    downloadTask!!.activityNo
            )
        }

        myItemHolder.tvName.text = downloadTask!!.navName

        Glide.with(mContext).load(ApiUrls.toXFolderUrl(downloadTask!!.navPictureUri)).into(myItemHolder.ivIcon)
        myItemHolder.tvTag.text = downloadTask!!.rewardRemark
    }

    /**
     * 显示签到dialog
     */
    private fun showSignInDialog(bean: GetTasksResult.DatasBean.TaskListBean,position: Int){
        val actionList = bean.actionList
        val customsList = bean.customsList
        if (actionList.isNullOrEmpty()) {
            return
        }
        val actionBean = actionList[0]
        // The dialog and its callback are created only once, so the callback keeps the actionBean
        // and position of the first sign-in task clicked. Later clicks reuse them.
        if (mSignInDialog == null) {
            mSignInDialog = SignInTaskDialog.newInstance(bean)
            mSignInDialog?.setOnSignInClickListener(object : SignInTaskDialog.OnSignInClickListener {
                override fun onSignIn() {
                    onTasksItemClickListener?.onTasksItemClick(
                            actionBean,
                            "task_sign_in_type",
                            customsList?.jumpApp_and?.let { JsonUtils.toJson(it) },
                            position
                    )
                }
            })
        }
        // Shown under the fragment tag "signIn" through the FragmentManager given to the
        // constructor.
        mSignInDialog?.show(mFragmentManager,"signIn")
    }

    /**
     * Implemented by the host. It receives the resolved type string for task clicks and the
     * navigation fields for the download row.
     */
    interface OnTasksItemClickListener {
        fun onTasksItemClick(
            actionParams: GetTasksResult.DatasBean.TaskListBean.ActionListBean, type: String,
            nativeParam: String? = null,
            position: Int
        )

        fun onDownloadAppClick(context: Context, describe: String?, taskId: String? = null)
    }

    class MyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: AutoImage = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        init {
            // Scales the inflated layout once, when the holder is created, not on every bind.
            AutoUtils.autoSize(itemView)
        }
    }
}
