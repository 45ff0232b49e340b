/*
 * Shows a dialog with a close icon and a confirm button; confirming passes the stored action
 * number to whichever host can fetch a third-party task for it, then closes. The layout, presenter
 * and view setup come through hooks of BaseV4DialogFragment: createViewLayoutId names the layout,
 * initVariables reads actionNo from the arguments, and initViews finds the views and wires the
 * clicks. onCreateView only adjusts the dialog window before handing off to the base class.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.PromotionPaid.PromotionHomeActivity
import com.daltavio.appMarket.ui.activity.TasksCenterActivity
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.utils.clickWithTrigger

class LookVideoAdDialog :
    BaseV4DialogFragment<Any, AnyPresenter>() {

    private lateinit var closeView: ImageView
    private lateinit var okView: TextView
    /**
     * This stays null until initVariables reads it from the arguments that newInstance writes.
     */
    private var actionNo: String? = null
    companion object {
        fun newInstance(actionNo: String) =
                LookVideoAdDialog().apply {
                    arguments = Bundle().apply {
                        putString("actionNo", actionNo)
                    }
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window settings are applied before the base class builds the content view; unlike
        // the search dialog, touches outside close this one.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            /**
             * 背景透明就不用单独设置布局背景了
             */
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            setWindowAnimations(R.style.dialogstyle)
            attributes?.apply {
                gravity = Gravity.CENTER
                setAttributes(this)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createViewLayoutId(): Int {
        return R.layout.dialog_look_video_ad
    }

    override fun initVariables() {
        actionNo = arguments?.getString("actionNo")
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initViews(rootView: View) {
        closeView = rootView.findViewById(R.id.ivClose)
        okView = rootView.findViewById(R.id.tvOk)
        closeView.setOnClickListener {
            dismiss()
        }

        okView.clickWithTrigger {

            // A parent fragment takes priority and is called only if it is attached and is one of
            // the two task fragment types; otherwise the hosting activity is tried. Any other host
            // gets no call, but the dialog still dismisses.
            val fragment = parentFragment
            if (fragment != null){
                if (!fragment.isDetached) {
                    when(fragment){
                        is RecommendTasksFragment -> {
                            fragment.fetchThirdTaskId(actionNo)
                        }
                        is MobileMonthTaskFragment -> {
                            fragment.fetchThirdTaskId(actionNo)
                        }
                    }
                }
            }
            else{
                if (activity is TasksCenterActivity) {
                    (activity as TasksCenterActivity).fetchThirdTaskId(actionNo)
                }
                else if (activity is PromotionHomeActivity){
                    (activity as PromotionHomeActivity).fetchThirdTaskId(actionNo)
                }
            }
            dismiss()
        }
    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
