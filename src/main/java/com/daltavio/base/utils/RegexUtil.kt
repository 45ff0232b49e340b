/*
 * Regex helpers that read and replace query-string parameters, pull values out of JSON, JSONP and
 * XML text by key, and check phone and QQ numbers. Keys are put into the patterns without
 * escaping, so characters such as "." in a key act as regex syntax.
 */
package com.daltavio.base.utils

import com.daltavio.base.log.LogUtils
import java.util.regex.Pattern

object RegexUtil {

    /**
     * 对URL中某一个参数的值做替换操作
     * 例如http://www.baidu.com?count=1&name=andy这个url中，你要对name=做替换
     * @param srcUrl   被操作的字符串，往往是一个url
     * @param findStr  被操作的子字符串，往往是某个参数名
     * @param replaceStr     换成的新字符串，往往是一个参数值
     * @return 返回替换后的字符串
     */
    fun replaceUrlParam(srcUrl: String?, findStr: String, replaceStr: String?): String? {
        var str = srcUrl
        // A null or empty srcUrl or replaceStr returns srcUrl unchanged.
        if (srcUrl != null && srcUrl.length > 0 && replaceStr != null && replaceStr.length > 0) {
            //先找到静态固值的子字符串，如name=，加上两边的括号
            val patternStr = "((?<=^|[?&])$findStr=[^&]*)"
            str = Regex(patternStr).replace(srcUrl, "$findStr=$replaceStr")
        }
        return str
    }


    /**
     * 提取json中key 对应的value
     * @param key
     * @param content
     * @return
     */
    fun extractJsonValue(key: String, content: String): String? {
        var tempValue: String? = null
        // 取得json对应key的value1的值
        val pattern = Pattern.compile("\"" + key + "\":\"(.*?)\"")
        val matcher = pattern.matcher(content)
        // Each match overwrites the last, so the final occurrence wins; null if the key is absent.
        while (matcher.find()) {
            tempValue = matcher.group(1)
        }
        return tempValue
    }

    /**
     * 提取jsonp中key 对应的value
     * @param key
     * @param content
     * @return
     */
    fun extractJsonpValue(key: String, content: String): String? {
        var tempValue: String? = null
        // 取得jsonp对应key的value1的值
        val pattern = Pattern.compile("$key:'(.*?)'")
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            tempValue = matcher.group(1)
        }
        return tempValue
    }

    /**
     * 提取xml中为key 对应的value
     */
    fun extractXmlValue(key: String, content: String): String? {
        var tempValue: String? = null
        val pattern = Pattern.compile("<$key>(.*?)</$key>")
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            LogUtils.e("pattern", matcher.group(1))
            tempValue = matcher.group(1)
        }
        return tempValue
    }

    /**
     * 获得url中的某一个参数
     * @param key
     * @param url
     * @return
     */
    fun getUrlParam(key: String, url: String): String? {
        // find returns the first match. With key id, "a?id=5&x=1" gives "5" and a bare "id=" gives
        // "".
        val pStr = "(?<=(?:^|[?&])$key=)[^&]*"
        val regex = Regex(pStr)
        val ret = regex.find(url)
        return ret?.value
    }

    /**
     * 验证手机号
     * @param phone
     * @return true是手机号，false不是手机号
     */
    fun isPhoneNumber(phone: String): Boolean {
        // Exactly 11 digits starting with 1.
        return phone.matches(Regex("^1\\d{10}$"))
    }

    /**
     * 验证QQ号
     * @param qq
     * @return true是QQ号，false不是QQ号
     */
    fun isQqNumber(qq: String): Boolean {
        // Five to eleven digits with no leading zero.
        return qq.matches(Regex("^[1-9][0-9]{4,10}$"))
    }
}
