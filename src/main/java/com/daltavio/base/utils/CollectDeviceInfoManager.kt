package com.daltavio.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.daltavio.base.entity.appMarket.AndroidInfoParamBean
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class CollectDeviceInfoManager private constructor() {

    private fun getParamData(context: Context): AndroidInfoParamBean {
        // Any exception while collecting returns an empty AndroidInfoParamBean, and that empty
        // bean is still uploaded and can set updateCode to "2".
        return try {
            val androidInfo = AndroidInfoParamBean()
            androidInfo.property = AndroidInfoParamBean.PropertyData().apply {
                channelId = "KHD_QD"
                clientId = CollectDeviceInfoManager.clientId
                imei = DeviceInfo.getInstance().imei
                brand = Build.BRAND
                model = Build.MODEL
                product = Build.PRODUCT
                bootloader = Build.BOOTLOADER
                cpu_abi = Build.CPU_ABI
                cpu_abi2 = Build.CPU_ABI2
                device = Build.DEVICE
                display = Build.DISPLAY
                hardware = Build.HARDWARE
                host = Build.HOST
                manufacture = Build.MANUFACTURER
                version_release = Build.VERSION.RELEASE
                radio_version = Build.getRadioVersion()
                screen_width = ScreenUtils3.getScreenWidth(context.applicationContext)
                screen_height = ScreenUtils3.getScreenHeight(context.applicationContext)
                val manager = context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as TelephonyManager
                // Without READ_PHONE_STATE, deviceId, subscriberId and simSerialNumber are left
                // unset rather than throwing.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    deviceId = manager.deviceId
                    subscriberId = manager.subscriberId
                    simSerialNumber = manager.simSerialNumber
                }
                macAddress = DeviceAddressUtils.getMacAddress(context.applicationContext)
                btAddress = DeviceAddressUtils.getBtAddressByReflection()
                androidId = getAndroidId(context)
                val imeiPacks = ImeiUtils.getImeiPacks(context.applicationContext)
                imeiPack_first = imeiPacks.first
                imeiPact_second = imeiPacks.second
                imsi = DeviceAddressUtils.getImsi(context.applicationContext)
                // CPU info is turned into JSON text and then deflate-compressed, so the server
                // must decompress it before parsing.
                cpu = DeflateUtils.compress(com.alibaba.fastjson.JSON.toJSON(HardwareInfoUtils.getCpuInfo(context.applicationContext)).toString())
                totalInternalMemorySize = DeviceInfo.getInstance().internalTotalSize.toString()
            }
            androidInfo.event_code = "fzs_android_basicinfo_upload"
            androidInfo.current_page = "main"
            androidInfo.time_begin = System.currentTimeMillis().toString()
            androidInfo.uid = getUid()


            // getCpuInfo runs a second time here only for logging; the next lines log the
            // compressed value and its decompressed round trip.
            LogUtils.d("AndroidInfoCpu", "AndroidInfoCpu 压缩前=" + com.alibaba.fastjson.JSON.toJSON(HardwareInfoUtils.getCpuInfo(context.applicationContext)).toString())
            LogUtils.d("AndroidInfoCpu", "AndroidInfoCpu 压缩后=" + androidInfo.property.cpu)
            LogUtils.d("AndroidInfoCpu", "AndroidInfoCpu 解压后="+DeflateUtils.decompress(androidInfo.property.cpu))


            androidInfo
        } catch (e: Exception) {
            e.printStackTrace()
            AndroidInfoParamBean()
        }
    }

    fun collectDeviceInfo(context: Context) {
        // updateCode is "0" after registration and "2" once the device info has been uploaded
        val updateCode: String? = SharedPrefsHelper.getStringPrefOrNull(context, "updateCode")
        // Empty or missing updateCode registers first and then uploads, "0" uploads only, and "2"
        // skips both calls.
        if (updateCode.isNullOrEmpty()) {
            ApiCallHelper.registerBiUser("2", getUid(), object : ResponseCallback<String>() {
                override fun onSuccess(result: String) {
                    // Only a body of exactly "SUCCESS" counts; anything else leaves updateCode
                    // unset, so the next call registers again.
                    if (!result.isNullOrEmpty() && result == "SUCCESS") {
                        // Saved before the upload starts, so if the upload fails the next call
                        // retries only the upload and skips registration.
                        SharedPrefsHelper.saveStringPref(context, "updateCode", "0")
                        ApiCallHelper.collectUserEvent(getParamData(context), object : ResponseCallback<String>() {
                            override fun onSuccess(result: String) {
                                if (!result.isNullOrEmpty() && result == "SUCCESS") {
                                    SharedPrefsHelper.saveStringPref(context, "updateCode", "2")
                                }
                            }

                            override fun onFailure(exception: ResponseException) {
                                LogUtils.e(Log.getStackTraceString(exception))
                            }
                        })
                    }
                }

                override fun onFailure(exception: ResponseException) {
                    LogUtils.e(Log.getStackTraceString(exception))
                }
            })
        } else {
            // Reads the stored value again; any non-empty value other than "2", such as "0",
            // uploads again.
            if (SharedPrefsHelper.getStringPrefOrNull(context, "updateCode") != "2") {
                ApiCallHelper.collectUserEvent(getParamData(context), object : ResponseCallback<String>() {
                    override fun onSuccess(result: String) {
                        if (!result.isNullOrEmpty() && result == "SUCCESS") {
                            SharedPrefsHelper.saveStringPref(context, "updateCode", "2")
                        }
                    }

                    override fun onFailure(exception: ResponseException) {
                        LogUtils.e(Log.getStackTraceString(exception))
                    }
                })
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * With no IMEI, the current epoch milliseconds are used, so every call can return a different
     * uid.
     */
    private fun getUid(): String {
        val imei: String? = DeviceInfo.getInstance().imei
        if (imei.isNullOrEmpty()) {
            return System.currentTimeMillis().toString()
        } else {
            return DeviceInfo.getInstance().imei
        }
    }

    companion object {
        /**
         * SYNCHRONIZED ensures only one instance is created even if several threads read instance
         * first.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CollectDeviceInfoManager()
        }

        val instance: CollectDeviceInfoManager
            get() = lazyInstance.value

        private const val clientId = "2"
    }

}
