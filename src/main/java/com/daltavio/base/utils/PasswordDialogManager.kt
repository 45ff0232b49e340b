/*
 * Looks at the clipboard when an activity asks and pulls out a token wrapped in dollar signs. It
 * sends the token to the server through ApiCallHelper.queryPasswordShare. If the server answers
 * with success and data, PasswordCheckCallback shows PasswordShowDialogFragment, clears the
 * clipboard and reports true. Otherwise it reports false. startCheck(true) must be called before
 * checkNeedShow does any work; until then the listener gets false at once. The result reaches the
 * listener either directly from checkNeedShow or later from the callback.
 */
package com.daltavio.base.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.daltavio.base.entity.base.PasswordShowResultEntity
import com.daltavio.base.event.EnabledEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.PasswordShowDialogFragment
import org.greenrobot.eventbus.EventBus

object PasswordDialogManager {
    /**
     * Shared flag that gates checkNeedShow; only startCheck changes it.
     */
    private var isStartCheck = false

    fun startCheck(value: Boolean) {
        isStartCheck = value
        LogUtils.d("topic", "startCheck:$value")
    }

    fun checkNeedShow(
        activity: FragmentActivity,
        fm: FragmentManager,
        listener: OnPasswordShowListener?
    ) {
        LogUtils.d("topic", "checkNeedShow来了--isStartCheck：$isStartCheck")
        val activityClassName = activity.javaClass.name
        // Guide and splash screens are matched by fully-qualified class name and never trigger a
        // check.
        if (!isStartCheck ||
            "com.daltavio.FBSMarket.ui.GuideActivity" == activityClassName
            || "com.daltavio.FBSMarket.ui.SplashActivity" == activityClassName
        ) {
            if (listener != null) {
                listener.onResult(false)
            }
            return
        }
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The !! calls depend on hasPrimaryClip being checked first; && stops at the first false
        // test.
        if (clipboardManager.hasPrimaryClip()
            && clipboardManager.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
            && clipboardManager.primaryClip!!.itemCount > 0
        ) {
            val clipText = clipboardManager.primaryClip!!
                .getItemAt(0)
                .text

            if (TextUtils.isEmpty(clipText)) {
                LogUtils.d("topic", "粘贴板没有内容")
                if (listener != null) {
                    listener.onResult(false)
                }
                return
            }
            val clipStr = clipText.toString()
            LogUtils.d("topic", "复制内容：$clipStr")
            val password = getPassword(clipStr)
            // A match with the saved "keyWordStr" means the token was copied by this app itself,
            // so no dialog is shown.
            if (SharedPrefsHelper.getAppPrefString("keyWordStr") == password) {
                if (listener != null) {
                    listener.onResult(false)
                }
                LogUtils.d("topic", "自身复制打开")
                return
            }

            // A null or empty token falls through to the false result at the end.
            if (!TextUtils.isEmpty(password)) {

                ApiCallHelper.queryPasswordShare(
                    password!!,
                    PasswordCheckCallback(fm, clipboardManager, listener)
                )
                // Returns here so the listener is not called twice; PasswordCheckCallback reports
                // the result later.
                return
            }
        }
        // Reached when the clipboard has no plain-text item or no token.
        if (listener != null) {
            listener.onResult(false)
        }
    }

    /**
     * Returns the text between the first two dollar signs. For "abc$XYZ$def", startIndex is 3,
     * clipText1 is "XYZ$def" and endIndex is 3, giving "XYZ". Text with only one "$" gives null,
     * and "a$$b" gives an empty string.
     */
    fun getPassword(clipText: String?): String? {
        var password: String? = null
        //密码规则 $[口令内容]$
        if (TextUtils.isEmpty(clipText)) {
            return null
        }
        //提取含有关键字的有效数据
        val startIndex = clipText!!.indexOf("$")
        if (startIndex < 0) {
            return null
        }
        val clipText1 = clipText!!.substring(startIndex + 1)
        val endIndex = clipText1!!.indexOf("$")
        if (endIndex < 0) {
            return null
        }
        //根据结束标记提取口令内容
        password = clipText1!!.substring(0, endIndex)
        LogUtils.d("topic", "口令：$password")
        return password
    }

    /**
     * Holds the fragment manager, clipboard and listener from the checkNeedShow call that started
     * the query.
     */
    private class PasswordCheckCallback(
        private val fragmentManager: FragmentManager,
        private val clipboardManager: ClipboardManager,
        private val listener: OnPasswordShowListener?
    ) : ResponseCallback<PasswordShowResultEntity>() {

        override fun onSuccess(result: PasswordShowResultEntity) {
            // The dialog appears only when success is true and data is non-null; any other
            // response reports false.
            if (result.success == true) {
                if (null != result.data) {
                    // EnabledEvent(true) is posted on EventBus before the dialog is shown.
                    EventBus.getDefault().post(EnabledEvent(true))
                    val data = result.data

                    PasswordShowDialogFragment.newInstance(
                        data!!.keywordPicUrl,
                        data.pageUrl
                    ).show(fragmentManager, "passwordShow")
                    // Replaces the clip with empty text so the same token is not found again on
                    // the next check.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", ""))
                    if (listener != null) {
                        listener.onResult(true)
                    }
                    return
                }
            }
            if (listener != null) {
                listener.onResult(false)
            }
        }

        /**
         * Logs the stack trace and reports false.
         */
        override fun onFailure(e: ResponseException) {
            LogUtils.error(Log.getStackTraceString(e))
            if (listener != null) {
                listener.onResult(false)
            }
        }
    }


    /**
     * onResult receives true only after the dialog has been shown.
     */
    interface OnPasswordShowListener {
        fun onResult(passwordShow: Boolean)
    }
}
