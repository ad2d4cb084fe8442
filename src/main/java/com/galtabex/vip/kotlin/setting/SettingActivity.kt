/*
 * Settings screen whose switches write straight into the DownloadSettings singleton on each
 * toggle; nothing is saved on exit. onResume refreshes the storage location text and the logout
 * button's visibility every time the screen returns. This picks up a location chosen in
 * StorageLocationActivity and any change in login state. Logout goes through a confirmation dialog
 * and closes the screen.
 */
package com.galtabex.vip.kotlin.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtabex.library.file.FileUtil
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.LogoutDialog
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.setting.model.DownloadSettings
import com.galtabex.vip.setting.model.StorageModel
import com.galtabex.vip.setting.model.bean.StorageLocation
import com.galtabex.vip.setting.ui.StorageLocationActivity
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置：移动网络下载、离线视频倍速播放、下载文件的保存位置、退出登录
 */
class SettingActivity : AbsKCActivity<NullViewModel>() {

    // Both singletons are fetched once, when the activity object is constructed.
    private val settings = DownloadSettings.getInstance()

    private val storageModel = StorageModel.getInstance()

    // Views are reached through kotlinx synthetic properties, not a data binding.
    override fun isDatabindingInflate(): Boolean = false

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<NullViewModel> {
        return object : BaseActivity.ActivityDelegate<NullViewModel> {
            override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

            override fun getContentId(): Int = R.layout.activity_setting

            override fun init(savedInstanceState: Bundle?) {
                modifyTitle("设置")
                // Each switch gets its checked state before its listener is attached, so the
                // initial value is not written back.
                setting_mobile_download.isChecked = settings.isMobileDownloading
                setting_mobile_download.setOnCheckedChangeListener { _, isChecked -> settings.isMobileDownloading = isChecked }
                setting_offline_video_speed.isChecked = settings.isOfflineVideoSpeed
                setting_offline_video_speed.setOnCheckedChangeListener { _, isChecked -> settings.isOfflineVideoSpeed = isChecked }
                // No result is read back; onResume re-reads the current location when this screen
                // returns.
                setting_storage_location.setOnClickListener { startActivity(Intent(this@SettingActivity, StorageLocationActivity::class.java)) }
                setting_logout.setOnClickListener { showLogoutDialog() }
                showContentPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showCurrentLocation()
        // Hidden when not logged in, so logout is offered only to a logged-in user.
        setting_logout.visibility = if (LoginModel.getInstance().hasLogin()) View.VISIBLE else View.GONE
    }

    private fun showCurrentLocation() {
        val location = storageModel.currentLocation
        setting_storage_location_txt.text = describe(location)
    }

    private fun describe(location: StorageLocation): String {
        // Falls back to the path when storageName is null. The text is the name followed by the
        // formatted free space in full-width parentheses.
        val name = location.storageName ?: location.path
        return name + "（可用 " + FileUtil.formatSize(location.freeBrain) + "）"
    }

    private fun showLogoutDialog() {
        LogoutDialog(this, object : LogoutDialog.OnLogoutClickListener {
            override fun onConfirm() {
                // logout runs before notifyChanged so observers see the logged-out state, then
                // finish closes settings. Cancel does nothing.
                LoginModel.getInstance().logout()
                LoginModel.getInstance().notifyChanged()
                finish()
            }

            override fun onCancel() {
            }
        }).show()
    }
}
