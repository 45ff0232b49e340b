/*
 * Shows a dialog with a task title, a horizontal row of sign-in entries drawn by SignInAdapter,
 * and a sign-in button. The button's label, color and enabled state follow the task's taskResult.
 * newInstance stores the task both in a field and as JSON in the arguments, and onCreateView falls
 * back to the JSON when the field is empty. A button click goes to an OnSignInClickListener, taken
 * from the target fragment in onAttach or set through setOnSignInClickListener. setTask lets the
 * host push an updated task while the dialog is visible.
 */
package com.daltavio.appMarket.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SignInAdapter
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.JsonUtils

class SignInTaskDialog : DialogFragment() {

    /**
     * The two assignments replace each other. onAttach overwrites a listener set earlier only when
     * the target fragment implements the interface.
     */
    private var mListener: OnSignInClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (targetFragment is OnSignInClickListener) {
                mListener = targetFragment as? OnSignInClickListener
            }
        } catch(e: ClassCastException) {
            LogUtils.d(TAG, "onAttach: ClassCastException: " + e.message)
        }
    }

    /**
     * newInstance assigns this field directly and also keeps the task as JSON in the arguments, from
     * which a dialog recreated by the framework reads it back in onCreateView.
     */
    private var mTask: GetTasksResult.DatasBean.TaskListBean? = null
    /**
     * Kept as a field so setTask can restyle the button after the view exists.
     */
    private var mBtnSignIn: Button? = null
    /**
     * Built on first use, which is the adapter assignment in onCreateView. By then mTask has gone
     * through the JSON fallback, and later tasks reach the adapter through setTask.
     */
    private val signInAdapter: SignInAdapter by lazy { SignInAdapter(context!!, mTask) }

    companion object {

        private const val TAG = "SignInTaskDialog"
        fun newInstance(task: GetTasksResult.DatasBean.TaskListBean?): SignInTaskDialog {
            val dialog = SignInTaskDialog()

            dialog.mTask = task
            dialog.arguments = Bundle().apply { putString("task", JsonUtils.toJson(task)) }

            return dialog
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // DialogFragment creates its dialog before onCreateView, so the window is available here,
        // before the layout is inflated.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Needed when the framework recreates the dialog, because the field is then empty and only
        // the arguments survive.
        if (mTask == null) mTask = JsonUtils.fromJson(arguments?.getString("task"), GetTasksResult.DatasBean.TaskListBean::class.java)
        val view: View? = inflater.inflate(R.layout.layout_sign_in_task_dialog, container, false)

        val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)
        val rvSignIn = view?.findViewById<RecyclerView>(R.id.rvSignIn)
        mBtnSignIn = view?.findViewById<Button>(R.id.btnSignIn)
        val ivClose = view?.findViewById<AutoImage>(R.id.ivClose)

        tvTitle?.text = mTask?.customsList?.taskTitle

        rvSignIn?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvSignIn?.adapter = signInAdapter

        ivClose?.setOnClickListener {
            dismiss()
        }

        mBtnSignIn?.setOnClickListener {
            // Only "0" reaches the listener. "1" disables the button, and any other value leaves
            // the button enabled but clicks do nothing.
            if (mTask?.taskResult == "0")
                mListener?.onSignIn()
        }

        // For example, taskResult "1" gives a disabled button with the signed-in label in
        // #4d000000, which is black at about 30% opacity. Any other value gives the enabled
        // sign-in label in black.
        if (mTask?.taskResult == "1") {
            mBtnSignIn?.isEnabled = false
            mBtnSignIn?.text = "已签到"
            mBtnSignIn?.setTextColor(Color.parseColor("#4d000000"))
        } else {
            mBtnSignIn?.isEnabled = true
            mBtnSignIn?.text = "签到"
            mBtnSignIn?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
        }

        return view
    }

    fun setOnSignInClickListener(listener: OnSignInClickListener) {
        this.mListener = listener
    }

    /**
     * Works only while the dialog is visible. Otherwise the call just logs, the new task is not
     * stored, and the dialog keeps its earlier task.
     */
    fun setTask(task: GetTasksResult.DatasBean.TaskListBean) {
        if(isVisible){
            LogUtils.e(TAG,"isVisible$isVisible")
            this.mTask = task
            // Updating the arguments means a dialog the framework recreates starts from the new
            // task rather than the one from newInstance.
            arguments?.putString("task", JsonUtils.toJson(task))

            signInAdapter.setTask(this.mTask)

            if (this.mTask?.taskResult == "1") {
                mBtnSignIn?.isEnabled = false
                mBtnSignIn?.text = "已签到"
                mBtnSignIn?.setTextColor(Color.parseColor("#4d000000"))
            } else {
                mBtnSignIn?.isEnabled = true
                mBtnSignIn?.text = "签到"
                mBtnSignIn?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            }
        }else{
            LogUtils.e(TAG,"isVisible$isVisible")
        }

    }

    interface OnSignInClickListener {
        fun onSignIn()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
