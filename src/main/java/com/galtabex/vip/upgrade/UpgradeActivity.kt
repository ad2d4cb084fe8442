/*
 * Runs an in-app upgrade on Android O and later. The activity is started with an APK path and asks
 * for the install-packages permission when it is created. If the permission is granted, it saves
 * the current app version and hands the APK to the system installer. If it is denied, a dialog
 * either finishes the activity or opens the unknown-sources settings screen. When that screen
 * returns, the activity installs only if installs are now allowed, and it finishes in both cases.
 */
package com.galtabex.vip.upgrade

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import com.galtabex.common.device.AppSession
import com.galtabex.vip.R
import com.galtabex.vip.common.getUri as getFileUri
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.util.AppPrefs
import com.galtabex.vip.wrapper.KcPermissionRequestFragment
import java.io.File

@TargetApi(Build.VERSION_CODES.O)
class UpgradeActivity() : AppCompatActivity(), KcPermissionRequestFragment.Callback {

    companion object {

        private const val FILE_PATH = "FILE_PATH"

        /**
         * Lets onActivityResult tell the return from the unknown-sources settings screen apart
         * from other results.
         */
        private const val REQUEST_CODE_INSTALL_APK: Int = 0x01

        /**
         * 启动本 Activity
         */
        fun launch(context: Context, apkFilePath: String) {
            context.startActivity(Intent(context, UpgradeActivity::class.java).apply {
                putExtra(FILE_PATH, apkFilePath)
            })
        }
    }

    /**
     * The path is read from the extra that launch sets, and only when installApk first needs it.
     */
    private val apkFilePath by lazy { intent.getStringExtra(FILE_PATH) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request runs on every creation, and its outcome arrives through onPermissionGranted
        // or onPermissionDenied.
        KcPermissionRequestFragment.requestPermissions(supportFragmentManager, false, Manifest.permission.REQUEST_INSTALL_PACKAGES)
    }

    private fun installApk() {
        // The running version is saved before the installer takes over.
        AppPrefs.saveAppVersion(AppSession.appVersionName, AppSession.appVersionCode)

        // 安装 apk
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION // 打开 apk，临时授权读写路径
            // The package-archive MIME type sends the intent to the system installer, and the URI
            // comes from the getFileUri extension.
            setDataAndType(File(apkFilePath).getFileUri(this@UpgradeActivity), "application/vnd.android.package-archive")
        })
    }

    override fun onPermissionGranted(permissions: Array<out String>) {
        installApk()
    }

    override fun onPermissionDenied(permission: String, manually: Boolean) {
        // 弹窗提示用户开启权限
        PermissionDialog.show(supportFragmentManager,
                title = "开启权限以完成更新",
                message = "您需要允许打开APK的权限才能完成更新，在安装软件时，需要您再次确认才可以安装，请您无需担心。",
                icon = R.drawable.ic_toast_install_permission, // drawable 资源 id
                callback = object : PermissionDialog.Callback {

                    override fun onCancelViewClick() {
                        finish()
                    }

                    override fun onPositiveViewClick() {
                        // 打开设置页，让用户允许安装未知来源应用
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        startActivityForResult(intent, REQUEST_CODE_INSTALL_APK)
                    }
                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_INSTALL_APK) {
            // This checks the live permission state instead of resultCode, so the choice follows
            // the setting as the user left it.
            if (packageManager.canRequestPackageInstalls()) {
                installApk()
                finish()
            } else {
                finish()
            }
        }
    }
}
