/*
 * Turns a JSON navigation description into an Android screen launch. Most public entry points
 * funnel into handleAction and wrap it so that any thrown error is logged and reported as false.
 * handleAction parses the string with parseNavParameters and switches on its action. Native and
 * URL jumps go through startTargetActivity, which may redirect to the login route first and
 * otherwise builds an Intent from the parsed actionPars. The other actions launch a WeChat mini
 * program, fire a VIEW intent or share. openBrowserWithIdentityCheck skips handleAction and starts
 * the browser activity directly.
 */
package com.daltavio.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.chenenyu.router.Router
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NavExtendParameters
import com.daltavio.base.global.UserSession
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.utils.Interface.OnUMShareListener
import org.json.JSONObject

object NavExtendParameterUtil {
    private const val TAG = "NavExtendParameterUtil"

    /*请求登录码*/
    private const val REQUEST_CODE_LOGIN = 10001

    /*原生传参通用*/
    const val ACTION_ARGS_MAP = "actionArgsMap"

    /*分享参数*/
    const val WEB_VIEW_SHARE_FLAG = "web_view_shareFlag"

    private const val NAV_NAME = "navName"
    private const val CSS = "css"

    /**
     * For every jumpUrl action this class name is written into classPath, so URL jumps open the
     * browser activity whatever androidClass the JSON names.
     */
    private const val X5_BROWSER_CLASS_PATH = "com.daltavio.base.ui.activity.X5BrowserActivity"

    /*登录通用*/
    const val LOGIN_ACTION_ARGS_MAP = "LoginActionArgsMap"
    /** 会员特权 **/
    const val MENBER_PRIVILEGE = "menberPrivilege"

    //关键字
    const val NATIVE = "native"
    /**
     * startTargetActivity reads these three keys from the unstripped actionPars and forwards them
     * as Intent extras under the same names.
     */
    const val JUMP_TAG = "jumpTag"
    const val BOX_INFO = "boxInfo"
    const val IS_INTELLIGENT_SORTING = "isIntelligentSorting"

    /**
     * 启动微信小程序
     * @param context 上下文对象
     * @param originalParam 原始参数String
     */
    private fun launchWechatApplet(context: Context, originalParam: String) {
        // Re-parses the raw string instead of using the parsed NavExtendParameters, and reads
        // userName and path from its actionPars object.
        val paramsJson = JsonUtils2.parseJsonObject(originalParam)
        val actionPars: JSONObject? = JsonUtils2.optJSONObject(paramsJson, "actionPars")
        val userName = JsonUtils2.optString(actionPars, "userName")
        val path: String = JsonUtils2.optString(actionPars, "path")
        // Every space is stripped from the path, so "pages/a b" becomes "pages/ab".
        val newPath = path.replace(" ", "")
        AppEnvUtils.launchWeChatMiniProgram(context, userName, newPath)
    }

    /**
     * 根据jsonString 导航
     */
    fun navigateByEntity(mContext: Context?, entity: NavChildsEntity?): Boolean {
        // A null entity passes a null nativeParam, which handleAction rejects with false before
        // any parsing.
        LogUtils.d("mcdull:", JsonUtils.toJson(entity))
        // Any Throwable is logged and turned into false, including the exception that
        // startTargetActivity rethrows when the activity cannot start.
        try {
            return handleAction(
                context = mContext,
                originalParam = entity?.nativeParam,
                shareParam = entity?.shareParam,
                navName = entity?.navName,
                css = entity?.css,
                boxInfo = "",
            )
        } catch (e: Throwable) {
            LogUtils.logStackTrace(Log.getStackTraceString(e))
            return false
        }
    }

    /**
     * 根据导航对象导航, 同 navigateByEntity
     */
    fun navigate(mContext: Context?, entity: NavChildsEntity?): Boolean {
        return navigateByEntity(mContext, entity)
    }

    /**
     * 根据导航对象导航, 并把宝箱信息带给打开的页面
     */
    fun navigate(context: Context, entity: NavChildsEntity, boxInfo: String): Boolean {
        // boxInfo reaches the Intent only for jumpUrl actions.
        return navigateWithParam(context, entity, boxInfo)
    }

    /**
     * 根据导航对象导航, 并把宝箱信息带给打开的页面
     * @param boxInfo 宝箱信息
     */
    fun navigateWithParam(context: Context, entity: NavChildsEntity, boxInfo: String): Boolean {
        // Unlike navigateByEntity, the entity here is non-null, so its navName and css are passed
        // along with boxInfo.
        return try {
            handleAction(
                context = context,
                originalParam = entity.nativeParam,
                shareParam = entity.shareParam,
                navName = entity.navName,
                css = entity.css,
                boxInfo = boxInfo,
            )
        } catch (e: Throwable) {
            LogUtils.logStackTrace(Log.getStackTraceString(e))
            false
        }
    }

    /**
     * 根据原始参数String(如banner的detailUrl)和分享参数(otherInfo)导航, 同 navigateWithShare
     */
    fun navigateByParam(context: Context, native: String, shareParam: String?): Boolean {
        // Same as navigateWithShare; navName, css and boxInfo fall back to handleAction's
        // empty-string defaults.
        return navigateWithShare(context, native, shareParam)
    }

    /**
     * 根据原始参数String(如banner的detailUrl)和分享参数(otherInfo)导航, 同 navigateWithShare
     */
    fun navigateByUrl(context: Context, native: String, shareParam: String?): Boolean {
        return navigateWithShare(context, native, shareParam)
    }

    /**
     * The same navigation for callers that name it NavExtendParameterUtil.Navigator.
     */
    object Navigator {
        @JvmStatic
        fun navigate(context: Context?, entity: NavChildsEntity?): Boolean {
            return navigateByEntity(context, entity)
        }

        @JvmStatic
        fun navigate(context: Context, native: String, shareParam: String?): Boolean {
            return navigateWithShare(context, native, shareParam)
        }

        @JvmStatic
        fun navigateByEntity(context: Context?, entity: NavChildsEntity?): Boolean {
            return NavExtendParameterUtil.navigateByEntity(context, entity)
        }
    }

    /**
     * 导航到第三方的地址，并进行浏览器的身份校验
     * @param context 上下文对象
     * @param entity  导航参数对象
     * @param identityCheckStatusData 身份校验数据
     */
    fun openBrowserWithIdentityCheck(context: Context, entity: NavChildsEntity?, identityCheckStatusData: String) {
        // Does nothing when the entity is null or its nativeParam is empty.
        if (entity != null && !TextUtils.isEmpty(entity.nativeParam)) {
            try {
                /*跳转url*/
                val params =
                    parseNavParameters(entity.nativeParam)
                if (params != null) {
                    // Starts X5BrowserActivity directly with the space-stripped actionPars string.
                    // It skips the action switch, the login check and the generic JSON extras that
                    // handleAction applies.
                    val intent = Intent(context, X5BrowserActivity::class.java)
                    /*原生传参通用*/
                    intent.putExtra(ACTION_ARGS_MAP, params.actionParams)
                    /**
                     * // 身份校验状态
                     */
                    intent.putExtra(
                        "IdentityCheckStatus",
                        true
                    )
                    // 身份校验状态数据
                    intent.putExtra(
                        "IdentityCheckStatusData",
                        identityCheckStatusData
                    )
                    intent.putExtra("title", "加载中")
                    context.startActivity(intent)
                } else {
                    // A parse failure comes back as null and is turned into an exception only so
                    // the catch below logs it; the caller gets no result either way.
                    throw NullPointerException()
                }
            } catch (e: Throwable) {
                LogUtils.logStackTrace(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * 根据参数和原始String导航
     * @param context 上下文对象
     * @param native 原始参数String
     * @param shareParam 分享参数String
     */
    fun navigateWithShare(
        context: Context, native: String,
        shareParam: String?
    ): Boolean {
        return try {
            handleAction(
                context = context,
                originalParam = native,
                shareParam = shareParam,
            )
        } catch (e: Throwable) {
            LogUtils.logStackTrace(Log.getStackTraceString(e))
            false
        }
    }

    /**
     * 根据参数和原始String导航
     * @param context 上下文对象
     * @param native 原始参数String
     */
    fun navigateByNative(context: Context, native: String): Boolean {
        // The result is false on any Throwable and also when handleAction itself declines.
        try {
            return handleAction(context = context, originalParam = native)
        } catch (e: Throwable) {
            LogUtils.logStackTrace(Log.getStackTraceString(e))
        }
        return false
    }

    /**
     * 根据参数和原始String导航
     * @param context 上下文对象
     * @param entity 导航参数对象
     * @param boxInfoData 宝箱信息
     */
    fun openBrowserWithBoxInfo(context: Context, entity: NavChildsEntity, boxInfoData: String) {
        // handleAction's result is discarded, so the caller cannot tell whether navigation
        // happened. shareParam, navName and css use their empty defaults.
        try {
            handleAction(context = context, originalParam = entity.nativeParam, boxInfo = boxInfoData)
        } catch (e: Throwable) {
            LogUtils.logStackTrace(Log.getStackTraceString(e))
        }
    }

    /**
     * 解析导航参数
     * @param originalParam 原始参数String
     */
    private fun parseNavParameters(originalParam: String?): NavExtendParameters? {
        // Null input or any Exception during parsing yields null, which handleAction treats as no
        // navigation.
        originalParam?.let {
            try {
                val temp = JsonUtils.fromJson(it, NavExtendParameters::class.java)
                //这里把参数修改一下
                var actionPars = JsonUtils.toJson(temp.actionPars)
                actionPars = actionPars.replace(Regex(" "), "")
                LogUtils.d("NavExtendParameters params:$actionPars")
                temp.actionParams = actionPars
                //其他字段直接从json取值
                val obj = JSONObject(actionPars)
                if (obj.has("androidClass")) {
                    val androidClassName = obj.getString("androidClass")

                    temp.classPath = androidClassName
                }
                if (obj.has("isLogin")) {
                    //是否需要登录
                    val needLogin = obj.getBoolean("isLogin")
                    temp.isLogin = needLogin
                }
                return temp
            } catch (e: Exception) {
                LogUtils.logStackTrace(Log.getStackTraceString(e))
            }
        }
        return null
    }

    /**
     * 处理行为
     * @param context 上下文对象
     * @param originalParam 原始参数String
     * @param shareParam 分享参数String
     * @param navName 导航名称
     * @param css 样式
     * @param boxInfo 宝箱信息
     */
    fun handleAction(
        context: Context?,
        originalParam: String? = "",
        shareParam: String? = "",
        navName: String? = "",
        css: String? = "",
        boxInfo: String? = ""
    ): Boolean {
        // Null or empty input returns false before any parsing, so the following check always
        // passes.
        if (TextUtils.isEmpty(originalParam)) return false
        if (!TextUtils.isEmpty(originalParam)) {
            val params = parseNavParameters(originalParam)
            // A missing action or a null context also returns false. The context is checked only
            // after the string is parsed.
            if (params?.action == null || context == null) {
                return false
            }

            //action
            when (params.action) {
                /*原生跳转*/
                "jumpApp" -> {
                    // Native jump: the target is params.classPath, taken from the JSON.
                    startTargetActivity(
                        context,
                        params,
                        false,
                        originalParam,
                        shareParam,
                        navName,
                        css,
                        boxInfo
                    )
                }
                /*链接跳转*/
                "jumpUrl" -> {
                    // URL jump: same path, but classPath is replaced with the browser activity and
                    // a non-empty boxInfo is attached.
                    startTargetActivity(
                        context,
                        params,
                        true,
                        originalParam,
                        shareParam,
                        navName,
                        css,
                        boxInfo = boxInfo
                    )
                }
                "jumpNull" -> return false
                //腾讯小程序
                "wechatapplet" -> {
                    originalParam?.let { launchWechatApplet(context, it) }
                }
                //快应用跳转
                "quickapp" -> {
                    originalParam?.let { openDetailsUrl(context, it) }
                }
                //原生分享
                "goShare" -> {
                    // The stripped actionParams is parsed as ShareH5Info. Sharing happens only
                    // when the context is a BaseActivity; otherwise it is skipped and true is
                    // still returned.
                    val info = JsonUtils.fromJson(
                        params.actionParams,
                        ShareH5Info::class.java
                    )
                    if (info != null && context is BaseActivity<*, *>) {
                        LogUtils.d("goShare---")
                        ShareHelper.getInstance()
                            .share(context, info, OnUMShareListener(context))
                    }
                }
                else -> {
                    //其他类型不处理
                }
            }
        }
        return true
    }

    /**
     * 打开详情URL/或快应用页面
     * @param context 上下文对象
     * @param originalParam 原始参数String
     */
    private fun openDetailsUrl(context: Context, originalParam: String) {
        // Reads detailsUrl from the raw string's actionPars and fires an ACTION_VIEW intent. There
        // is no NEW_TASK flag and no catch, so a failure to start propagates out of handleAction.
        val mJsonObj = JsonUtils2.parseJsonObject(originalParam)
        val actionPars: JSONObject? = JsonUtils2.optJSONObject(mJsonObj, "actionPars")
        val intent = Intent(Intent.ACTION_VIEW)
        val detailsUrl = JsonUtils2.optString(actionPars, "detailsUrl");
        intent.data = Uri.parse(detailsUrl)
        context.startActivity(intent)
    }

    /**
     * 打开指定的Activity
     * @param context 上下文对象
     * @param params 导航参数对象
     * @param isJumpUrl 是否跳转URL
     * @param originalParam 原始参数String
     * @param shareParam 分享参数String
     * @param navName 导航名称
     * @param css 样式
     * @param boxInfo 宝箱信息
     */
    private fun startTargetActivity(
        context: Context,
        params: NavExtendParameters,
        isJumpUrl: Boolean = false,
        originalParam: String?,
        shareParam: String?,
        navName: String?,
        css: String?,
        boxInfo: String?
    ) {
        // When the JSON requires login and no user entity is held, the original native and share
        // strings are packed into a NavChildsEntity. That entity goes as JSON under
        // LOGIN_ACTION_ARGS_MAP to the "login" route with request code 10001, and the target
        // screen is not started.
        if (params.isLogin && UserSession.getInstance().userEntity == null) {
            val entity = NavChildsEntity()
            entity.nativeParam = originalParam
            entity.shareParam = shareParam
            Router.build("login")
                .with(
                    LOGIN_ACTION_ARGS_MAP,
                    JsonUtils.toJson(entity)
                )
                .requestCode(REQUEST_CODE_LOGIN)
                .go(context)
            return
        }
        // The share string goes through the same parseNavParameters steps, and only its
        // actionParams is read as ShareH5Info. Any failure just leaves out the share extra.
        val intent = Intent()

        //分享参数
        shareParam?.let {
            if (TextUtils.isEmpty(it)) return@let
            val temp = parseNavParameters(it)
            temp?.let {
                try {
                    val info = JsonUtils.fromJson(
                        temp.actionParams,
                        ShareH5Info::class.java
                    )
                    if (info != null) {
                        intent.putExtra(
                            WEB_VIEW_SHARE_FLAG,
                            info
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.logStackTrace(
                        Log.getStackTraceString(
                            e
                        )
                    )
                }
            }
        }
        // The raw, unstripped actionPars is re-read here for jumpTag and the two flags, while
        // ACTION_ARGS_MAP carries the stripped copy.
        val mJsonObj = JsonUtils2.parseJsonObject(originalParam)
        val actionPars: JSONObject? = JsonUtils2.optJSONObject(mJsonObj, "actionPars")
        //统一跳转到X5Activity
        if (isJumpUrl) {
            params.classPath = X5_BROWSER_CLASS_PATH
            intent.putExtra("title", "加载中")
            if(!TextUtils.isEmpty(boxInfo)){
                intent.putExtra(BOX_INFO, boxInfo)
            }
        }

        try {
            // The exception raised when classPath does not resolve is logged and rethrown, so the
            // public wrappers return false.
            intent.setClassName(context, params.classPath)

            intent.putExtra(ACTION_ARGS_MAP, params.actionParams)
            /*原生传参通用*/
            intent.putExtra(
                NAV_NAME,
                navName
            )
            intent.putExtra(CSS, css)
            // Every top-level string, number or boolean in actionParams also becomes its own
            // extra, overwriting same-named extras put earlier; a JSON "title" replaces the title
            // set above. The fixed keys put afterwards overwrite these in turn.
            putJsonExtras(params.actionParams, intent)
            intent.putExtra(
                JUMP_TAG,
                JsonUtils2.optString(actionPars, JUMP_TAG)
            )
            intent.putExtra(
                MENBER_PRIVILEGE,
                JsonUtils2.optBoolean(actionPars, MENBER_PRIVILEGE, false)
            )

            intent.putExtra(IS_INTELLIGENT_SORTING, JsonUtils2.optBoolean(actionPars, IS_INTELLIGENT_SORTING, false))

            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.logStackTrace(Log.getStackTraceString(e))
            throw e
        }
    }

    // 判断类是否存在，类名为空时返回true
    fun isClassAvailable(className: String?): Boolean {
        // Starts as true only for a null name, so null counts as available. For any other name the
        // result is true only if Class.forName loads the class; an Exception is logged and leaves
        // it false.
        var classExists = className == null
        try {
            className?.let {
                Class.forName(className)
                classExists = true
            }
        } catch (e: ClassNotFoundException) {
            LogUtils.e(TAG, e.message)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return classExists
    }


    /**
     * 将json中的键值对传递至Intent
     */
    private fun putJsonExtras(actionPars: String, intent: Intent) {
        try {
            // Nested objects, arrays and JSON nulls match no branch and are skipped. Invalid JSON
            // is logged and adds no extras.
            val temp = JSONObject(actionPars)

            val keys = temp.keys()

            while (keys.hasNext()) {
                val key: String = keys.next()
                when (val value = temp[key]) {
                    is String -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                }
            }

        } catch (e: Exception) {
            LogUtils.logWithArgs(TAG, e.message)
        }
    }
}
