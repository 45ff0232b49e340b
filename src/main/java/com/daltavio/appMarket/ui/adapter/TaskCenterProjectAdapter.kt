/*
 * Shows a task list in a RecyclerView, with one optional download entry after the tasks, and turns
 * clicks into listener callbacks. Tasks arrive through setData, which refreshes the list. The
 * download entry arrives through setDownloadTask, which does not refresh, so it only shows up on a
 * later refresh. Logged-out users who click a task row are sent to the "login" route. Task clicks
 * map the task's type to a type string and pass its first action to the listener, while sign-in
 * tasks first open a dialog that is kept and shown again on later sign-in clicks.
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
import com.daltavio.base.utils.clickWithTrigger
import com.zhy.autolayout.utils.AutoUtils

class TaskCenterProjectAdapter(var mContext: Context, private var mFragmentManager: FragmentManager) : RecyclerView.Adapter<TaskCenterProjectAdapter.MyItemHolder>() {

    /**
     * A null list and an empty list are handled the same way by the count and binding logic.
     */
    private var datas: List<GetTasksResult.DatasBean.TaskListBean>? = null
    private var downloadTask: NavChildsEntity? = null
    /**
     * The dialog is built on the first sign-in click and reused after that, so its callback keeps
     * the action and position from that first click.
     */
    private var signInDialog: SignInTaskDialog? = null
    private var onTasksItemClickListener: OnTasksItemClickListener? = null

    fun getDatas(): List<GetTasksResult.DatasBean.TaskListBean>? {
        return datas
    }

    // The download task, if set, occupies the position after the task list
    override fun getItemCount(): Int {
        return when {
            // For example, 3 tasks plus a download entry gives 4 rows, no tasks plus a download
            // entry gives 1 row, and 3 tasks alone gives 3 rows.
            datas.isNullOrEmpty() && downloadTask == null -> {
                0
            }
            datas.isNullOrEmpty() -> {
                1
            }
            downloadTask == null -> {
                datas!!.size
            }
            else -> {
                datas!!.size + 1
            }
        }
    }

    fun setData(datas: List<GetTasksResult.DatasBean.TaskListBean>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * This does not call notifyDataSetChanged, so a new count appears only after the next refresh,
     * such as a setData call.
     */
    fun setDownloadTask(downloadTask: NavChildsEntity?) {
        this.downloadTask = downloadTask
    }

    fun setOnTasksItemClickListener(onClickListener: OnTasksItemClickListener) {
        onTasksItemClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyItemHolder {
        return MyItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_center_project, parent, false))
    }

    private fun bindTaskData(holder: MyItemHolder, position: Int) {
        val task = datas!![position]
        Glide.with(mContext).load(ApiUrls.toXFolderUrl(task.customsList.middlePic)).into(holder.icon)
        holder.name.text = task.taskName
        holder.tag.text = task.customsList?.rewardRemark
        // A logged-in click on a task with an empty or null action list does nothing.
        holder.itemView.clickWithTrigger {
            if (GlobalVariables.getInstance().isLoggedIn()) {
                if (!task.actionList.isNullOrEmpty()) {
                    val actionBean = task.actionList[0]

                    val taskBean = task.customsList
                    // Both "url" and "certification" resolve to the same type string.
                    val taskType = when (taskBean.taskType) {
                        "native" -> "task_class_type"
                        "pangolinTask" -> "task_chuan_san_jia_type"
                        "bindCard" -> "task_bind_card_type"
                        "checkTask" -> "task_check_type"
                        "share" -> "task_share_type"
                        "url" -> "task_url_type"
                        "certification" -> "task_url_type"
                        "signIn" -> {
                            // The listener still gets "task_do_nothing_type" for this click, and
                            // "task_sign_in_type" is sent only when the dialog's sign-in callback
                            // fires.
                            showSignInDialog(task, position)
                            "task_do_nothing_type"
                        }
                        "DLTask" -> "task_duoliang_type"
                        else -> "task_do_nothing_type"
                    }
                    // jumpApp_and is serialized to JSON, and null is passed when it is absent.
                    onTasksItemClickListener?.onTasksItemClick(actionBean, taskType, task.customsList?.jumpApp_and?.let { JsonUtils.toJson(it) }, position)
                }
            } else {
                Router.build("login").go(mContext)
            }
        }

    }

    private fun bindDownloadData(holder: MyItemHolder) {
        // This is only reached when downloadTask is non-null, as checked in onBindViewHolder.
        downloadTask!!.run {
            holder.name.text = navName
            Glide.with(mContext).load(ApiUrls.toXFolderUrl(navPictureUri)).into(holder.icon)
            holder.tag.text = rewardRemark
            holder.itemView.clickWithTrigger {
                // The entry's tag goes in as describe and its activityNo as taskId.
                onTasksItemClickListener?.onDownloadAppClick(mContext, downloadTask!!.tag, downloadTask!!.activityNo)
            }
        }
    }

    private fun showSignInDialog(task: GetTasksResult.DatasBean.TaskListBean, position: Int) {
        val customsList = task.customsList
        val actionList = task.actionList
        if (!actionList.isNullOrEmpty()) {
            val actionBean = actionList[0]
            if (signInDialog == null) {
                signInDialog = SignInTaskDialog.newInstance(task)
                signInDialog?.setOnSignInClickListener(object : SignInTaskDialog.OnSignInClickListener {
                    override fun onSignIn() {
                        onTasksItemClickListener?.onTasksItemClick(actionBean, "task_sign_in_type", customsList?.jumpApp_and?.let { JsonUtils.toJson(it) }, position)

                    }

                })
            }
            // The dialog is shown with the fragment tag "signIn" every time, including when it is
            // reused.
            signInDialog?.show(mFragmentManager, "signIn")

        }
    }


    override fun onBindViewHolder(holder: MyItemHolder, position: Int) {
        // The branches mirror getItemCount; for example, with 3 tasks and a download entry,
        // positions 0–2 bind tasks and position 3 binds the download entry.
        when {
            datas.isNullOrEmpty() && downloadTask == null -> {
                // With no tasks and no download entry the count is 0, so no binding reaches this
                // branch.
                return
            }
            datas.isNullOrEmpty() -> {
                bindDownloadData(holder)
            }
            downloadTask == null -> {
                bindTaskData(holder, position)
            }
            else -> {
                if (position < datas!!.size) {
                    bindTaskData(holder, position)
                } else {
                    bindDownloadData(holder)
                }
            }
        }
    }

    class MyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AutoImage = itemView.findViewById(R.id.ivIcon)
        val name: TextView = itemView.findViewById(R.id.tvName)
        val tag: TextView = itemView.findViewById(R.id.tvTag)

        init {
            // Scales the inflated item views when each holder is created.
            AutoUtils.autoSize(itemView)
        }
    }

    interface OnTasksItemClickListener {
        /**
         * nativeParam carries the JSON of the task's jumpApp_and, and type is one of the strings
         * built in bindTaskData or "task_sign_in_type".
         */
        fun onTasksItemClick(actionParams: GetTasksResult.DatasBean.TaskListBean.ActionListBean, type: String, nativeParam: String? = null, position: Int)
        fun onDownloadAppClick(context: Context, describe: String?, taskId: String? = null)
    }

}
