package com.galtabex.vip

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galtabex.common.device.AppSession
import com.galtabex.common.device.DeviceInfoCollector
import com.galtabex.common.model.HeadersProvider
import com.galtabex.common.model.HeadersProviderHolder
import java.util.LinkedList

/**
 * 考虫VIP 的 Application: 全局单例、Activity 栈、主线程 Handler, 启动时收集设备信息并设置每个请求附带的公共参数
 */
class KcApplication : Application() {

    companion object {
        lateinit var instance: KcApplication
        lateinit var sApp: KcApplication

        @JvmField
        var initialized = false
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activities = LinkedList<Activity>()

    val appContext: Context
        get() = applicationContext

    val application: Application
        get() = this

    override fun onCreate() {
        super.onCreate()
        instance = this
        sApp = this
        DeviceInfoCollector.initDeviceInfo(this)
        DeviceInfoCollector.initScreenMetrics(resources)
        HeadersProviderHolder.setHeadersProvider(object : HeadersProvider {
            override fun getHeaders(): Map<String, String> {
                val headers = linkedMapOf(
                        "ver" to AppSession.appVersionName.orEmpty(),
                        "dv" to AppSession.deviceModel.orEmpty(),
                        "ov" to AppSession.osVersion.orEmpty(),
                        "cl" to AppSession.channel.orEmpty())
                AppSession.getLoginToken()?.takeIf { it.isNotEmpty() }?.let { headers["token"] = it }
                return headers
            }
        })
        initialized = true
    }

    fun pushActivity(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun currentActivity(): Activity? = activities.peekLast()

    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels
}
