/*
 * Shows a short confirmation dialog that closes itself. onCreateView makes the window title-less,
 * transparent, animated with R.style.dialogstyle and centered, and lets a touch outside cancel it.
 * initViews sets the tips text through ViewUtils and closes the dialog on the close icon or 2000
 * ms after the views are built. No data is loaded: initVariables and loadData do nothing.
 */
package com.daltavio.base.ui.fragement

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.R
import com.daltavio.base.utils.ViewUtils

class PrivilegeReceiveSuccessDialogFragment : BaseV4DialogFragment<Any, AnyPresenter>() {


    override fun initVariables() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //无标题栏
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(R.style.dialogstyle)
        // The changed gravity takes effect only once the attributes are assigned back to the
        // window.
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(rootView: View) {
        val ivClose: ImageView = rootView.findViewById(R.id.ivClose)
        val tvTips: TextView = rootView.findViewById(R.id.tvTips)
        ViewUtils.setMiddleBoldText(tvTips)
        ivClose.setOnClickListener {
            this.dismiss()
        }
        // Posted on the tips view so that it runs on its handler. dismissAllowingStateLoss does
        // not throw if the delay ends after the host's state was saved, where dismiss would.
        tvTips.postDelayed({
            dismissAllowingStateLoss()
        },2000)
    }

    override fun createViewLayoutId(): Int = R.layout.frg_dlg_privilege_receive_success

    override fun createPresenter(): AnyPresenter = AnyPresenter()

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
