/*
 * Runs the app upgrade flow as an Android service. It asks the upgrade model to check for an
 * upgrade when the service is started and whenever the network state changes. doDownloadTask
 * downloads the package it is given with FileDownloader, checks it by MD5 and shows progress in a
 * custom notification. The flags set by enableProgressDisplay stay on until onComplete clears
 * them. mRetryCount only grows on MD5 mismatches until resetRetryCount sets it back to zero. The
 * notification objects are built in onCreate, and the null-safe calls skip notification work if
 * they are still null.
 */
package com.galtabex.vip.upgrade

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.widget.RemoteViews
import com.galtabex.common.device.NetworkUtils
import com.galtabex.common.network.IBaseNetStateModel
import com.galtabex.common.network.NetworkStateManager
import com.galtabex.library.file.FileUtil
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.constant.DownloadStatus
import com.galtabex.vip.upgrade.model.AppUpgradeModel
import com.galtabex.vip.upgrade.model.IAppUpgradeModel
import com.galtabex.vip.upgrade.model.bean.Upgrade
import com.galtabex.vip.util.AppUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/**
 * app升级服务
 * 操作（下载、安装）
 */
class AppUpgradeService : Service(), DownloadStatus {
    
    /**
     * Assigned in onCreate from AppUpgradeModel.getInstance(), so checks and installs are no-ops
     * before that.
     */
    private var mAppUpgradeModel: IAppUpgradeModel? = null
    /**
     * Counts downloads whose MD5 did not match. Once it reaches MAX_RETRY_COUNT, doDownloadTask
     * does nothing until resetRetryCount is called.
     */
    private var mRetryCount: Int = 0

    /**
     * 设置标记手动点击检查app升级，并显示下载进度
     */
    fun enableProgressDisplay() {
        mShowProgress = true
        forceDownload = true
    }

    override fun onCreate() {
        super.onCreate()
        mAppUpgradeModel = AppUpgradeModel.getInstance()
        // The listener runs checkAppUpgrade on every network state change, whatever the new state
        // is.
        NetworkStateManager.getInstance().addListener(object : IBaseNetStateModel.NetStateListener {
            override fun onNetStateChanged(current: IBaseNetStateModel.NET_STATE?) {
                checkAppUpgrade()
            }
        })
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is packageName, the same id passed to NotificationCompat.Builder
            // below, so the notification posts to this silent, non-vibrating channel on Android O
            // and later.
            mNotificationManager?.createNotificationChannel(NotificationChannel(packageName, "kaochongvip", NotificationManager.IMPORTANCE_DEFAULT).apply {
                enableVibration(false)
                setSound(null, null)
            })
        }
        mRemoteViews = RemoteViews(packageName, R.layout.layout_upgrade_notification)
        mNotification = NotificationCompat.Builder(this, packageName)
                .setContent(mRemoteViews)
                .setAutoCancel(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
        // FLAG_NO_CLEAR keeps the progress notification from being swiped away. Only cancel calls
        // with UPGRADE_NOTIFICATION_ID remove it.
        mNotification?.flags = mNotification!!.flags or Notification.FLAG_NO_CLEAR
        Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-onStartCommand")
        realUpgrade()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 在service启动之后运行
     */
    fun realUpgrade() {
        // Polls every 500 ms until the application exposes the service instance, and only then
        // runs the check. If the instance never appears, the runnable keeps reposting itself.
        mHandler.post(object : Runnable {
            override fun run() {
                if (service != null) {
                    checkAppUpgrade()
                } else {
                    mHandler.postDelayed(this, 500)
                }
            }
        })
    }

    override fun onBind(intent: Intent): IBinder? {
        return AppUpgradeBinder()
    }

    /**
     * 检查app升级，引导下载升级包
     */
    private fun checkAppUpgrade() {
        // 不是wifi或者手动点击下载
        if (!NetworkUtils.isWifi(this) || forceDownload) {
            ignoreNotWifiAndShowNotification()
        }
    }

    /**
     * 忽略wifi，开始下载升级包
     */
    private fun ignoreNotWifiAndShowNotification() {
        mAppUpgradeModel?.checkUpgrade()
    }

    /**
     * 开始下载升级包
     */
    fun doDownloadTask(upgrade: Upgrade) {
        // Without write permission, this returns silently and no download or retry is counted.
        if (android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return
        }
        Logger2.logInfoWithTag(AppUpgradeService.TAG, "doDownloadTask")
        // With MAX_RETRY_COUNT 3, at most three attempts start between resets.
        if (mRetryCount < AppUpgradeService.MAX_RETRY_COUNT) {
            try {
                FileUtil.createDirectory(AppUpgradeModel.getDownloadDir())
                FileDownloader.getImpl().create(upgrade.url)
                        .setPath(mAppUpgradeModel?.getApkPath(upgrade))
                        .setForceReDownload(false)
                        .setAutoRetryTimes(3)
                        .setListener(object : FileDownloadListener() {
                            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]pending")
                            }

                            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]progress")
                                // Converts to a percentage with float division. For example, 512
                                // of 2048 bytes gives 0.25 * 100 = 25.
                                onProgress((soFarBytes / totalBytes.toFloat() * 100).toInt())
                            }

                            override fun blockComplete(task: BaseDownloadTask?) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task?.tag + "]blockComplete")
                            }

                            override fun completed(task: BaseDownloadTask) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]completed")

                                // Only a file whose MD5 matches upgrade.md5 finishes the flow. On
                                // a mismatch the count rises: 1 and 2 trigger another download,
                                // and 3 stops.
                                if (upgrade.md5 == AppUtil.md5OfPath(task.path)) {
                                    onProgress(100)
                                    onComplete()
                                } else {
                                    Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]retry")
                                    mRetryCount += 1
                                    if (mRetryCount < AppUpgradeService.MAX_RETRY_COUNT) {
                                        // The file is deleted before retrying because
                                        // setForceReDownload(false) lets the downloader reuse an
                                        // existing file at that path.
                                        FileUtil.deletePath(task.path)
                                        doDownloadTask(upgrade)
                                    }
                                }
                            }

                            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]paused")
                            }

                            override fun error(task: BaseDownloadTask, e: Throwable) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]error")
                            }

                            override fun warn(task: BaseDownloadTask) {
                                Logger2.logInfoWithTag(AppUpgradeService.TAG, "[AppUpgradeService]-->[VersionName:" + task.tag + "]warn")
                            }
                        })
                        .setTag(upgrade.versionName)
                        .start()
            } catch (e: Exception) {
                Logger2.logWarningWithTag(AppUpgradeService.TAG, e.message)
            }
        }
    }

    private fun onComplete() {
        // Installs only when the download was started after enableProgressDisplay. Otherwise the
        // APK is just left at the model's path.
        if (forceDownload) {
            mAppUpgradeModel?.installApk(this)
        }
        // Both flags are reset here, so a later automatic check does not install or show progress.
        forceDownload = false
        mShowProgress = false
        mNotificationManager?.cancel(AppUpgradeService.UPGRADE_NOTIFICATION_ID)
    }

    /**
     * 下载进度回调
     */
    private fun onProgress(progress: Int) {
        Logger2.logInfoWithTag(AppUpgradeService.TAG, "progress = " + progress)
        // The bar has a fixed max of 100, matching the percentages from the listener. Re-notifying
        // the same id updates the existing notification rather than adding one.
        if (mShowProgress) {
            mRemoteViews?.setProgressBar(R.id.progressBar, 100, progress, false)
            mNotificationManager?.notify(AppUpgradeService.UPGRADE_NOTIFICATION_ID, mNotification)
        } else {
            mNotificationManager?.cancel(AppUpgradeService.UPGRADE_NOTIFICATION_ID)
        }
    }

    /**
     * Created when the service is constructed, so it posts to that thread's looper.
     */
    private val mHandler = Handler()
    private var mNotificationManager: NotificationManager? = null
    private var mRemoteViews: RemoteViews? = null
    private var mNotification: Notification? = null

    /**
     * When set, progress is drawn in the notification. When clear, each progress update cancels
     * the notification instead.
     */
    private var mShowProgress = false
    /**
     * Set by enableProgressDisplay. It makes checkAppUpgrade run even on Wi-Fi and makes
     * onComplete install the APK.
     */
    private var forceDownload = false

    fun resetRetryCount() {
        mRetryCount = 0
    }

    /**
     * Hands the running service instance to clients that bind to it.
     */
    inner class AppUpgradeBinder : Binder() {
        val service: AppUpgradeService
            get() = this@AppUpgradeService
    }

    companion object {

        private val TAG = AppUpgradeService::class.java.simpleName
        /**
         * The id shared by every notify and cancel call, so they all act on the one upgrade
         * notification.
         */
        val UPGRADE_NOTIFICATION_ID = 1000
        private val MAX_RETRY_COUNT = 3

        /**
         * Reads the instance held by the application. realUpgrade waits on this becoming non-null.
         */
        val service: AppUpgradeService?
            get() = KcApplication.sApp.upgradeService
    }
}
