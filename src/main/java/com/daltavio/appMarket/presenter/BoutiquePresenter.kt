/*
 * Loads a navigation bar list and promotion data through ApiCallHelper and passes the results to
 * an attached IBoutiqueView. A fetched PromotionsResult is stored. It is then filtered to entries
 * that are running or not yet started, sorted by begin time, and turned into a CountDownTimeEntity
 * built from the first entry. Filtering a fresh result also sets offsetTime, the gap between
 * device time and the server's sysDateTime. getLocalCountDownTime reuses that offset on the stored
 * result, so until getPromotionsData has succeeded it returns an entity of type 0.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.daltavio.appMarket.Iview.IBoutiqueView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.CountDownTimeEntity
import com.daltavio.base.entity.appMarket.Promotions
import com.daltavio.base.entity.appMarket.PromotionsRequestParam
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import rx.functions.Action1
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date

class BoutiquePresenter(var mContext: Context?) : BasePresenter<IBoutiqueView>() {

    /**
     * Last successful promotions response. It stays null until getPromotionsData succeeds, so
     * getLocalCountDownTime yields type 0 before then.
     */
    private var mPromotionsResult: PromotionsResult? = null
    /**
     * Device clock minus server clock in milliseconds. For example, device 10,000 and server 9,000
     * give 1,000, and subtracting it from currentTimeMillis gives server-aligned time.
     */
    private var offsetTime = 0L

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string to epoch milliseconds in the default time zone.
     */
    fun stringToLong(strTime: String): Long = (stringToDate(strTime)?.time) ?: 0
    fun stringToDate(dateString: String): Date {
        // A new formatter is built on every call because SimpleDateFormat instances are not
        // thread-safe.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.parse(dateString, ParsePosition(0))
    }

    /**
     * Passes isCache true so the offset from the last fetch is kept rather than recomputed.
     */
    fun getLocalCountDownTime(): CountDownTimeEntity = getCountDownTime(getValidPromotions(mPromotionsResult, true))

    fun isValidDate(str: String): Boolean {
        var convertSuccess = true
        // 指定日期格式为四位年/两位月份/两位日期，注意yyyy-MM-dd区分大小写
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.isLenient = false
            format.parse(str)
        } catch (e: Exception) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false
        }
        // False for any parse failure, including a null string.
        return convertSuccess
    }

    fun getNavBarList(navId: String) {
        var versionCode: String? = null
        var mobileChannel: String? = null
        var imeno: String? = null

        // If a device lookup fails, the error is logged and the request still goes out with the
        // values still null.
        try {
            versionCode = DeviceUtil.getVersionCode(mContext).toString() + ""
            mobileChannel = DeviceUtil.getChannel(mContext)
            imeno = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        // Results are routed to loadSuccess or loadError, which forward to the view only while it
        // is attached.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", imeno, authToken, mobileChannel, null,
                Action1 { this.loadSuccess(it) }, Action1 { this.loadError(it) })
    }

    fun getPromotionsData(schemeNo: String?) {
        ApiCallHelper.fetchPromotions(PromotionsRequestParam().also {
            it.authType = "FZS"
            it.clientId = "2"
            it.userId = operatorId
            it.schemeNo = schemeNo
        }, Action1 {
            // Stored before the attachment check so getLocalCountDownTime can use it later even if
            // the view was detached.
            mPromotionsResult = it
            if (isViewAttached) {
                // isCache false makes getValidPromotions refresh offsetTime from each entry's
                // sysDateTime.
                view?.onCountDownTimeSuccess(getCountDownTime(getValidPromotions(it, false)))
            }
        }, Action1 {
            if (isViewAttached) {
                view?.onCountDownTimeError(it)
            }
        })
    }

    private fun loadSuccess(entity: NaviBarListEntity) {
        if (isViewAttached) {
            view?.onSuccess(entity)
        }
    }

    private fun loadError(e: Throwable) {
        if (isViewAttached) {
            view?.onError(e)
        }
    }

    /**
     * 自定义 Comparator 类，按规则返回大小值。
     */
    private class SkuSortComparator(private val list: List<*>) : Comparator<Promotions> {

        override fun compare(o1: Promotions, o2: Promotions): Int {
            // An empty skuSort counts as list.size. In a three-item list it becomes 3 and sorts
            // after items numbered 0 to 2.
            val sort1 = if (TextUtils.isEmpty(o1.skuSort)) list.size else Integer.parseInt(o1.skuSort)
            val sort2 = if (TextUtils.isEmpty(o2.skuSort)) list.size else Integer.parseInt(o2.skuSort)
            return if (sort1 > sort2) {
                1
            } else {
                -1
            }
        }
    }

    private fun sortSkuData(list: List<Promotions>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        Collections.sort(list, SkuSortComparator(list))
    }

    /**
     * Milliseconds from the server-aligned time l until countEndTime.
     */
    private fun getEndCountDownTime(bean: PromotionsResult.DatasBean, l: Long): Long {
        val date = stringToDate(bean.countEndTime)
        return if (date != null) {
            date.time - l
        } else {
            0
        }
    }

    /**
     * Milliseconds from the server-aligned time l until countBeginTime.
     */
    private fun getStartCountDownTime(bean: PromotionsResult.DatasBean, l: Long): Long {
        val date = stringToDate(bean.countBeginTime)
        return if (date != null) {
            date.time - l
        } else {
            0
        }
    }

    private fun sortData(list: List<PromotionsResult.DatasBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        // Ascending by begin time, so list[0] is the earliest promotion.
        Collections.sort(list) { o1, o2 ->
            val date1 = stringToDate(o1.countBeginTime)
            val date2 = stringToDate(o2.countBeginTime)
            if (date2.before(date1)) {
                1
            } else {
                -1
            }
        }
    }

    private fun getCountDownTime(list: List<PromotionsResult.DatasBean>?): CountDownTimeEntity {
        LogUtils.d("getCountDownTime json:" + JsonUtils.toJson(list))
        val entity = CountDownTimeEntity()
        entity.type = 0
        if (list != null && list.isNotEmpty()) {
            // Only the first entry's SKUs are sorted, since only that entry goes into the entity.
            sortSkuData(list[0].skuList)

            // Server-aligned current time.
            val l = System.currentTimeMillis() - offsetTime
            // Running only when strictly between begin and end. For example, begin 10:00, end
            // 12:00 and now 11:00 give type 1 and ts 3,600,000.
            if (stringToLong(list[0].countBeginTime) < l && stringToLong(list[0].countEndTime) > l) {
                // running: count down to the end time
                entity.type = 1
                entity.ts = getEndCountDownTime(list[0], l)
                entity.endTime = stringToLong(list[0].countEndTime)
                entity.offsetTime = offsetTime
                entity.datas = list[0].skuList
            } else {
                // not started yet: count down to the begin time
                entity.type = 2
                // In this branch endTime holds the begin time, the target of the countdown.
                entity.ts = getStartCountDownTime(list[0], l)
                entity.endTime = stringToLong(list[0].countBeginTime)
                entity.offsetTime = offsetTime
                entity.datas = list[0].skuList
            }
        }
        return entity
    }

    private fun getValidPromotions(result: PromotionsResult?, isCache: Boolean): List<PromotionsResult.DatasBean> {
        val list = ArrayList<PromotionsResult.DatasBean>()
        // An unsuccessful or empty response leaves the list empty, which later produces type 0.
        if (result != null && result.isSuccess && null != result.datas && !result.datas.isEmpty()) {

            for (bean in result.datas) {
                try {
                    if (!isCache) {
                        // Recomputed for every entry. An entry without a parseable sysDateTime
                        // resets offsetTime to 0, and the last entry's outcome is what remains for
                        // later calls.
                        offsetTime = System.currentTimeMillis() - (bean!!.sysDateTime.toLong())
                    }
                } catch (e: Exception) {
                    offsetTime = 0
                }

                // Only entries whose state is "1" or "6" are considered.
                if (bean != null && ("1" == bean.state || "6" == bean.state)) {
                    if (isValidDate(bean.countBeginTime) && isValidDate(bean.countEndTime)) {

                        // The condition below keeps an entry when l falls in [begin, end) or l is
                        // at or before begin. For example, with begin 10:00 and end 12:00, 9:00
                        // and 11:00 are kept and 12:00 is dropped.
                        val l = System.currentTimeMillis() - offsetTime
                        // keep promotions that are running or have not started yet
                        if ((l >= stringToLong(bean.countBeginTime) && l < stringToLong(bean.countEndTime))
                                        || l <= stringToLong(bean.countBeginTime)) {
                            list.add(bean)
                        }
                    }
                }
            }
        }
        // sortData returns immediately on an empty list.
        sortData(list)
        return list
    }
}
