/*
 * Shows a centered dialog that displays a search key and offers two buttons: one closes it, the
 * other opens SearchActivity with the same key. The key goes from newInstance into the fragment
 * arguments and is read back by the bindArgument delegate under the same "searchKey" name.
 * onCreateView builds the views and wires the buttons, and onStart sizes the window. Both buttons
 * end in the overridden dismissAllowingStateLoss, which clears the clipboard before closing.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.SearchActivity
import com.daltavio.base.utils.ClipboardUtil
import com.daltavio.base.utils.bindArgument
import com.daltavio.base.utils.clickWithTrigger
import com.zhy.autolayout.utils.AutoUtils

class HomeSearchTaokeNotResultDialog: DialogFragment() {
    private val searchKey: String? by bindArgument("searchKey")
    private lateinit var contentView: TextView
    private lateinit var cancelView: TextView
    private lateinit var detailView: TextView

    companion object {
        /**
         * A null key leaves the bundle empty, so searchKey reads back as null and the content text
         * is blank.
         */
        fun newInstance(searchKey: String? = null) =
            HomeSearchTaokeNotResultDialog().apply {
                arguments = Bundle().apply {
                    if (searchKey != null) {
                        putString("searchKey", searchKey)
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No title is requested before DialogFragment sets the content view (right after this).
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout is inflated with a null parent, so its root size attributes are not applied;
        // the window width is set in onStart instead.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_home_search_taoke_not_result, null)
        cancelView = view.findViewById(R.id.tvCancel)
        contentView = view.findViewById(R.id.tvContent)
        contentView.text = searchKey
        detailView = view.findViewById(R.id.tvDetail)
        cancelView.clickWithTrigger {
            dismissAllowingStateLoss()
        }
        detailView.clickWithTrigger{
            // The key is passed on under the same extra name even when it is null.
            val intent = Intent(requireContext(), SearchActivity::class.java).putExtra("searchKey", searchKey)
            startActivity(intent)
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            /**
             * 背景透明就不用单独设置布局背景了
             */
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            /**
             * 设置背景变暗的透明度0-1 0无变化 0.5部分变暗 1全部变暗
             */
            attributes.apply {
                // The width comes from AutoUtils.getPercentWidthSize(814) and the height wraps the
                // content; the params object is written back with setAttributes so the changes
                // take effect.
                width = AutoUtils.getPercentWidthSize(814)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0.50f
                gravity = Gravity.CENTER
                setAttributes(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Outside touches are ignored, so the dialog closes through its buttons or the back
            // key.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any fragment already under this tag is removed first, so repeated calls do not stack two
        // dialogs. The IllegalStateException that the base show raises once state is saved is
        // logged instead of crashing.
        val f = manager.findFragmentByTag(tag)
        if (f != null) {
            manager.beginTransaction().remove(f).commitAllowingStateLoss()
        }

        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismissAllowingStateLoss() {
        // Both buttons dismiss through here, so the clipboard is cleared whenever the user leaves
        // by a button.
        ClipboardUtil.clearClipboard(requireContext())
        super.dismissAllowingStateLoss()
    }
}
