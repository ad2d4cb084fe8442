/*
 * Asks the server whether a newer app version exists and gives any version found to the download
 * service. Later it offers to install the package once the file on disk matches the advertised
 * MD5. getUpgradeInfo stores the reply in latestUpgrade. getApkPath, downloadedUpgrade,
 * showUpgradeDialog and installApk all read that value, so a check has to succeed before the
 * dialog or the install can do anything. Only one lazily created instance exists, so this state is
 * shared across the whole process. checkAndDownload only adjusts the running service (retry count,
 * progress display) and returns that same instance for the caller to run a check.
 */
package com.galtabex.vip.upgrade.model

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.constant.AppConstants
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.DialogAwareCallback
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.ui.widget.dialog.UpgradeDialog
import com.galtabex.vip.upgrade.AppUpgradeService
import com.galtabex.vip.upgrade.UpgradeActivity
import com.galtabex.vip.upgrade.model.bean.Upgrade
import com.galtabex.vip.util.AppUtil
import java.io.File

/**
 * app升级：向服务器查询新版本（/api/upgrade/newCheck），交给 AppUpgradeService 下载安装包，
 * 安装包下载并校验完成后在页面上提示安装
 */
class AppUpgradeModel private constructor() : IAppUpgradeModel {

    companion object {
        private const val TAG = "AppUpgradeModel"

        /**
         * Created on first access. Kotlin's lazy delegate synchronizes this by default.
         */
        private val sInstance by lazy { AppUpgradeModel() }

        @JvmStatic
        fun getInstance(): AppUpgradeModel = sInstance

        /**
         * 安装包下载目录
         */
        @JvmStatic
        fun getDownloadDir(): String = AppConstants.APP_EXTERNAL_CACHE_PATH + File.separator + "upgrade"

        /**
         * 手动检查更新：下载时显示进度，下载完成后直接安装
         */
        @JvmStatic
        fun checkAndDownload(): IAppUpgradeModel {
            // When the service is not running, nothing is reset. getUpgradeInfo will then also
            // start no download.
            AppUpgradeService.service?.let {
                it.resetRetryCount()
                it.enableProgressDisplay()
            }
            return sInstance
        }
    }

    /**
     * 最近一次查到的新版本，没有新版本时为 null
     */
    private var latestUpgrade: Upgrade? = null

    private var upgradeDialog: UpgradeDialog? = null

    override fun checkUpgrade() {
        // Both callbacks are empty. The call is made for its side effects: storing latestUpgrade
        // and starting the download.
        getUpgradeInfo(object : IAppUpgradeModel.UpgradeListener {
            override fun onUpgradeAvailable(upgrade: Upgrade) {
            }

            override fun onNoUpgrade() {
            }
        })
    }

    override fun getUpgradeInfo(listener: IAppUpgradeModel.UpgradeListener) {
        SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().checkUpgrade(ParamsFactory.versionParams()),
                DialogAwareCallback(false, object : SuperRetrofit.ResultCallback<Upgrade> {
                    override fun onSuccess(data: Upgrade?) {
                        // The reply is stored before branching, so a null reply clears an earlier
                        // result and later dialog or install calls return early.
                        latestUpgrade = data
                        if (data == null) {
                            listener.onNoUpgrade()
                        } else {
                            // The download is requested before the listener is told. It is skipped
                            // when the service is not running.
                            AppUpgradeService.service?.doDownloadTask(data)
                            listener.onUpgradeAvailable(data)
                        }
                    }

                    // On error, latestUpgrade keeps its previous value and the listener receives
                    // no callback.
                    override fun onError(errorCode: Int, msg: String?) {
                        Logger2.logWarningWithTag(TAG, "checkUpgrade error $errorCode $msg")
                    }
                }))
    }

    /**
     * Example: versionName 2.3.0 gives <download dir>/vip-2.3.0.apk. A null versionName becomes
     * the text "null" through string concatenation.
     */
    override fun getApkPath(upgrade: Upgrade): String =
            getDownloadDir() + File.separator + "vip-" + upgrade.versionName + ".apk"

    override fun installApk(context: Context) {
        val upgrade = latestUpgrade ?: return
        // Uses the activity currently in front and falls back to the given context when there is
        // none.
        UpgradeActivity.launch(KcApplication.instance.currentActivity() ?: context, getApkPath(upgrade))
    }

    /**
     * 新版本安装包已下载并校验通过时，提示安装
     */
    fun showUpgradeDialog(activity: Activity, listener: DialogInterface.OnClickListener) {
        // Shows nothing unless the latest version's package exists on disk with a matching MD5.
        val upgrade = downloadedUpgrade() ?: return
        // Stops a second dialog while one is visible. A dialog that was dismissed without being
        // cleared here gets replaced.
        if (upgradeDialog?.isShowing == true) {
            return
        }
        upgradeDialog = UpgradeDialog.Builder(activity, upgrade)
                .setMessage(upgrade.summary)
                .setOnInstallBtnClickListener(listener)
                .create()
        upgradeDialog?.show()
    }

    fun dismissUpgradeDialog() {
        upgradeDialog?.dismiss()
        // Cleared so that the next showUpgradeDialog builds a fresh dialog for whichever activity
        // it is given.
        upgradeDialog = null
    }

    fun installNewVersion(activity: Activity) {
        installApk(activity)
    }

    private fun downloadedUpgrade(): Upgrade? {
        val upgrade = latestUpgrade ?: return null
        val md5 = upgrade.md5 ?: return null
        // A version without an md5 counts as not downloaded. The strings are compared exactly, so
        // both sides must use the same hex letter case.
        return if (md5 == AppUtil.md5OfPath(getApkPath(upgrade))) upgrade else null
    }
}
