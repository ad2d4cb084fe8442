/*
 * Sets up process-wide state when the app starts and keeps it reachable from anywhere. onCreate
 * stores this instance in the companion and initialises preferences, the downloader, device info
 * and screen metrics. It then installs a headers provider that rebuilds its map on every
 * getHeaders call, opens the lesson database session, and initialises live streaming with the
 * debuggable flag. Finally it starts and binds the upgrade service and sets initialized.
 * pushActivity and removeActivity keep an ordered list, so currentActivity returns the last pushed
 * activity that has not been removed. The companion properties are lateinit, so reading them
 * before onCreate assigns them throws.
 */
package com.galtabex.vip

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.galtabex.common.device.AppSession
import com.galtabex.common.device.DeviceInfoCollector
import com.galtabex.common.model.HeadersProvider
import com.galtabex.common.model.HeadersProviderHolder
import com.galtabex.live.LiveManager
import com.galtabex.vip.common.cache.db.DbOpenHelper
import com.galtabex.vip.lesson.db.DaoMaster
import com.galtabex.vip.lesson.db.DaoSession
import com.galtabex.vip.upgrade.AppUpgradeService
import com.galtabex.vip.util.AppPrefs
import com.liulishuo.filedownloader.FileDownloader
import java.util.LinkedList

/**
 * 考虫VIP 的 Application: 全局单例、Activity 栈、主线程 Handler, 启动时收集设备信息并设置每个请求附带的公共参数
 */
class KcApplication : Application() {

    companion object {
        lateinit var instance: KcApplication
        lateinit var sApp: KcApplication

        /**
         * Set to true only as the last step of onCreate, so it still reads false while any earlier
         * step is running or if one has thrown.
         */
        @JvmField
        var initialized = false
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Ordered from oldest to newest push; pushActivity keeps each activity in the list at most
     * once.
     */
    private val activities = LinkedList<Activity>()

    lateinit var mDaoSession: DaoSession

    val daoSession: DaoSession
        get() = mDaoSession

    /** 启动时绑定的 app 升级服务, 未绑定或已断开时为 null */
    var upgradeService: AppUpgradeService? = null

    /**
     * Keeps upgradeService in step with the binding: it is set from the binder when that binder is
     * the upgrade binder (otherwise null) and cleared on disconnect.
     */
    private val upgradeServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            upgradeService = (binder as? AppUpgradeService.AppUpgradeBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            upgradeService = null
        }
    }

    val appContext: Context
        get() = applicationContext

    val application: Application
        get() = this

    override fun onCreate() {
        super.onCreate()
        instance = this
        sApp = this
        AppPrefs.init(this)
        FileDownloader.setup(this)
        DeviceInfoCollector.initDeviceInfo(this)
        DeviceInfoCollector.initScreenMetrics(resources)
        HeadersProviderHolder.setHeadersProvider(object : HeadersProvider {
            override fun getHeaders(): Map<String, String> {
                // Rebuilt on each call, so later changes to the session values show up in the next
                // request. Null session values become empty strings, and the linked map keeps the
                // keys in insertion order.
                val headers = linkedMapOf(
                        "ver" to AppSession.appVersionName.orEmpty(),
                        "dv" to AppSession.deviceModel.orEmpty(),
                        "ov" to AppSession.osVersion.orEmpty(),
                        "cl" to AppSession.channel.orEmpty())
                // The token header is added only when a login token exists and is non-empty, so a
                // logged-out request carries just the four base headers.
                AppSession.getLoginToken()?.takeIf { it.isNotEmpty() }?.let { headers["token"] = it }
                return headers
            }
        })
        // Must run before anything reads daoSession, because mDaoSession is lateinit and throws
        // until it is assigned here.
        mDaoSession = DaoMaster(DbOpenHelper(this, "galtabex.db").writableDb).newSession()
        // The debug flag is the FLAG_DEBUGGABLE bit of the installed app's flags.
        LiveManager.init(this, (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val upgradeIntent = Intent(this, AppUpgradeService::class.java)
        // The service is started as well as bound, so it keeps running apart from the binding;
        // BIND_AUTO_CREATE creates it if it is not already running.
        startService(upgradeIntent)
        bindService(upgradeIntent, upgradeServiceConnection, Context.BIND_AUTO_CREATE)
        initialized = true
    }

    fun pushActivity(activity: Activity) {
        // Removing first moves an already listed activity to the end instead of adding a
        // duplicate; for example, pushing A, B, A leaves [B, A].
        activities.remove(activity)
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Returns null when no activity is in the list.
     */
    fun currentActivity(): Activity? = activities.peekLast()

    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels
}
