/*
 * Shows a share-password picture in a dialog that the user can neither cancel nor close by tapping
 * outside. Tapping the picture navigates using parameters taken from the psdUrl argument. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, so it listens for the
 * whole fragment lifetime. An EnabledEvent whose enabled flag is true closes the dialog.
 * onCreateView sets up the window and then leaves building the view to the base class.
 * initVariables turns psdUrl into the native parameter of a NavChildsEntity. initViews loads the
 * picture and wires up the tap and close actions.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.event.EnabledEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * topic-分享口令弹窗展示
 */
class PasswordShowDialogFragment : BaseV4DialogFragment<Any, AnyPresenter>() {

    private var mPsdPic: String? = null
    private var mNavChildsEntity: NavChildsEntity? = null

    companion object {
        const val KEY_PSD_PIC = "psdPic"
        const val KEY_PSD_URL = "psdUrl"

        fun newInstance(psdPic: String?, psdUrl: String?): PasswordShowDialogFragment {
            val bundle = Bundle()
            bundle.putString(KEY_PSD_PIC, psdPic)
            bundle.putString(KEY_PSD_URL, psdUrl)
            val fragment = PasswordShowDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * dismissAllowingStateLoss is used because the event can arrive after the host has saved its
     * state, when a plain dismiss would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnSharePasswordEvent(event: EnabledEvent?) {
        // A null event, or one with enabled false, leaves the dialog open.
        if (event?.enabled == true) {
            LogUtils.d("topic", "关闭PasswordShowDialogFragment弹框")
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with setCancelable(false), this leaves three ways to close the dialog: the
        // close icon, a successful navigation and the event.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val window = dialog?.window
        window!!.run {
            // Clearing the decor padding lets the layout reach the window edges.
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            lp?.gravity = Gravity.CENTER
            attributes = lp
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_dlg_password_show
    }

    override fun loadData() {
    }

    override fun initVariables() {
        // If either key is missing, its field stays null. With no psdUrl there is no entity, so
        // the picture gets no click listener.
        if (this.arguments?.containsKey(KEY_PSD_PIC) == true) {
            mPsdPic = this.arguments?.getString(KEY_PSD_PIC)
        }
        if (this.arguments?.containsKey(KEY_PSD_URL) == true) {
            val psdUrl = this.arguments?.getString(KEY_PSD_URL)
            mNavChildsEntity = NavChildsEntity()
            // psdUrl is parsed both as an object and as an array to tell the two forms apart. For
            // example, [{"type":"ios"},{"type":"android","id":1}] fails as an object but succeeds
            // as an array, and the loop picks the second element's JSON.
            var jsonObj: JSONObject? = null
            try { jsonObj = JSONObject(psdUrl) } catch (ignore: Throwable) {}
            var arrJO: JSONArray? = null
            try { arrJO = JSONArray(psdUrl) } catch (ignore: Throwable) {}
            // An object string, plain text, or an array with no android element is passed on raw.
            var nativeStr = psdUrl
            if (jsonObj == null && arrJO != null) {
                for (i in 0 until arrJO.length()) {
                    try {
                        // A non-object entry makes optJSONObject return null. The exception that
                        // follows is swallowed, so that entry is skipped.
                        val childJO = arrJO.optJSONObject(i)
                        if ("android" == childJO.optString("type")) {
                            nativeStr = childJO.toString()
                            // The first element whose type is android wins.
                            break
                        }
                    } catch (ignore: Throwable) {}
                }
            }
            mNavChildsEntity!!.setNativeParam(nativeStr)
        }
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initViews(rootView: View) {
        val ivClose: ImageView = rootView.findViewById(R.id.ivClose)
        val ivContent: ImageView = rootView.findViewById(R.id.ivContent)
        // With an empty picture value nothing is loaded, and ivContent keeps whatever its layout
        // defines.
        if (!TextUtils.isEmpty(mPsdPic)) {
            Glide.with(activity)
                    .load(ApiUrls.toXFolderUrl(mPsdPic))
                    .centerCrop()
                    .into(ivContent)
        }

        if (mNavChildsEntity != null)
            ivContent?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // If navigate returns false, the dialog stays open so the user can try again
                    // or close it.
                    if (NavExtendParameterUtil.Navigator.navigate(activity, mNavChildsEntity)) {
                        dismissAllowingStateLoss()
                    }
                }
            })

        ivClose?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
