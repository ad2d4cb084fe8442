/*
 * Shows one downloaded material packet: its name and intro from the launching intent, a fragment
 * that lists its items, and a bottom bar for selecting and deleting items in edit mode. The view
 * model's editModel, selectNumber and selectAll LiveData are the shared state: the toolbar and
 * buttons write them, and observers redraw the toolbar text, the edit bar and the button labels.
 * init starts and binds the music service so a now-playing bar can follow playback, and onDestroy
 * undoes the callback registration and the binding. Back presses leave edit mode first, then ask
 * before stopping playback, and otherwise stop the service on exit.
 */
package com.galtabex.vip.material.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.gone as setGone
import com.galtabex.vip.common.invisible as setInvisible
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.common.visibleElseInvisible as setVisibleOrInvisible
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.material.vm.MaterialViewModel
import com.galtabex.vip.musicPlayer.MusicItem
import com.galtabex.vip.musicPlayer.MusicPlayCallback
import com.galtabex.vip.musicPlayer.MusicPlayService
import com.galtabex.vip.musicPlayer.MusicPlayerManager
import com.galtabex.vip.musicPlayer.ui.MusicPlayerActivity
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.wrapper.KcPermissionRequestFragment

class MaterialDownloadCompleteActivity : AbsKCActivity<MaterialViewModel>(), BaseActivity.ActivityDelegate<MaterialViewModel>, CoordinatorLayoutTitleInterface, KcPermissionRequestFragment.Callback {
    /**
     * Together with showTitle, this switches the toolbar title between an empty string and the
     * packet name.
     */
    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(getMyTitle())
    }

    private fun getMyTitle(): String? = getMaterialPacket()?.name

    private fun getIntro(): String? = getMaterialPacket()?.intro

    /**
     * Reads the packet from the intent extra under the key "extra" on every call; getMyTitle and
     * getIntro both go through it.
     */
    fun getMaterialPacket(): MaterialPacketDb? = intent.getSerializableExtra("extra") as MaterialPacketDb

    override fun getViewModelClazz() = MaterialViewModel::class.java

    override fun getContentId() = R.layout.material_download_complete_activity

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle()
        findViewById<TextView>(R.id.tv_title).text = getMyTitle()
        findViewById<TextView>(R.id.tv_intro).text = getIntro()

        modifyTitleInfo()

        // Reuses a fragment already in the container, such as one the fragment manager restored
        // after recreation, and only otherwise creates and commits a new one, so the list is not
        // added twice.
        val materialDownloadCompleteFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) ?: kotlin.run {
            var materialLessonNl1Fragment = MaterialDownloadCompleteFragment()
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.fragment_container, materialLessonNl1Fragment)
            ft.commit()

            materialLessonNl1Fragment
        }

        // A null selectAll counts as false, so the first tap sets it to true. The new value goes
        // straight to the fragment, while the selectAll observer separately updates this button's
        // label.
        findViewById<Button>(R.id.bt_select).setOnClickListener {
            viewModel.selectAll.value = !viewModel.selectAll.value.orElse(false)
            (materialDownloadCompleteFragment as MaterialDownloadCompleteFragment).selectAll(viewModel.selectAll.value.orElse(false))
        }

        findViewById<Button>(R.id.bt_delete).setOnClickListener {
            viewModel.deleteSelectedMaterials()
        }

        findViewById<LinearLayout>(R.id.ll_playing).setOnClickListener {
            startActivity(Intent(this, MusicPlayerActivity::class.java))
        }

        // These observers are tied to the activity's lifecycle, and each one redraws a single part
        // of the toolbar or edit bar.
        viewModel.editModel.observe(this, android.arch.lifecycle.Observer { onEditModelChanged(it) })
        viewModel.selectNumber.observe(this, android.arch.lifecycle.Observer { onSelectNumberChanged(it) })
        viewModel.selectAll.observe(this, android.arch.lifecycle.Observer { onSelectAllChanged(it) })

        // Start the player service so it outlives this screen, then bind to follow its playback
        val i = Intent(this, MusicPlayService::class.java)
        startService(i)
        // BIND_AUTO_CREATE binds to the service that was just started. The connection registers
        // the playback callback once the service is connected, and onDestroy unbinds.
        bindService(i, connection, Context.BIND_AUTO_CREATE)

        // The first request passes false. The retry from the denial dialog passes true for the
        // same permission.
        KcPermissionRequestFragment.requestPermissions(supportFragmentManager,
            false, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * On denial, the dialog's cancel button closes this screen and its positive button requests
     * the permission again.
     */
    override fun onPermissionDenied(permission: String, manually: Boolean) {
        val permissionSource: String = getString(R.string.permission_file)
        PermissionDialog.show(supportFragmentManager,"需要使用文件权限", permissionSource, R.drawable.ic_toast_storage_jurisdiction, object : PermissionDialog.Callback {
            override fun onCancelViewClick() {
                finish()
            }

            override fun onPositiveViewClick() {
                KcPermissionRequestFragment.requestPermissions(
                    supportFragmentManager,
                    true,
                    permission)
            }
        })
    }

    override fun onPermissionGranted(permissions: Array<out String>) {
    }

    /**
     * Null counts as not editing. setGone removes the edit bar from the layout, so it takes up no
     * space outside edit mode.
     */
    private fun onEditModelChanged(editModel: Boolean?) {
        val edit = editModel.orElse(false)
        setActionBarRightTextRes(if (edit) R.string.cancel else R.string.frag_download_lesson_title_btn_edit)

        if (edit) {
            findViewById<LinearLayout>(R.id.ll_edit).setVisible()
        } else {
            findViewById<LinearLayout>(R.id.ll_edit).setGone()
        }
    }

    private fun onSelectNumberChanged(selectNumber: Int?) {
        // Null counts as 0. For example, 3 selected items give a delete label ending in "(3)" and
        // an enabled button, while 0 gives the plain label and a disabled button.
        if (selectNumber.orElse(0) > 0) {
            findViewById<Button>(R.id.bt_delete).text = "删除(${selectNumber})"
            findViewById<Button>(R.id.bt_delete).isEnabled = true
        } else {
            findViewById<Button>(R.id.bt_delete).text = "删除"
            findViewById<Button>(R.id.bt_delete).isEnabled = false
        }
    }

    private fun onSelectAllChanged(selectAll: Boolean?) {
        if (selectAll.orElse(false)) {
            findViewById<Button>(R.id.bt_select).text = "取消全选"
        } else {
            findViewById<Button>(R.id.bt_select).text = "全选"
        }
    }

    /**
     * musicService is set only after the connection succeeds and is cleared on disconnect. If it
     * is null, onDestroy skips unregistering the callback.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            musicService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            service?.let {
                var musicPlayService = (service as MusicPlayService.MusicPlayBinder).getService()
                musicPlayService.registerPlaybackCallback(onPlaybackCallback)
                musicService = musicPlayService
            }
        }
    }

    /**
     * Only pause and stop change the UI. Pause shows the static image, and stop makes the
     * now-playing bar invisible, so it still keeps its space. The rest of playback is picked up on
     * resume by refreshPlayingButton.
     */
    private val onPlaybackCallback = object : MusicPlayCallback {
        override fun onResume() {
        }

        override fun onPause() {
            findViewById<ImageView>(R.id.playing_gif).setImageResource(R.drawable.img_datadownload_pause)
        }

        override fun onStop() {
            findViewById<LinearLayout>(R.id.ll_playing).setInvisible()
        }

        override fun onProgress(position: Int, duration: Int, bufferPercent: Int) {
        }

        fun onDuration(duration: Long) {
        }

        override fun onCompletion() {
        }

        override fun onPlay(mediaPlayer: MediaPlayer, iMusicItem: MusicItem) {
        }

        override fun onError(player: MediaPlayer?, musicItem: MusicItem?, error: String?) {
        }

        fun onNext() {
        }
    }

    /**
     * Rechecks the player on every resume, so changes made while another screen was in front, such
     * as the player screen opened from the bar, are shown here.
     */
    override fun onResume() {
        super.onResume()
        refreshPlayingButton()
    }

    fun refreshPlayingButton() {
        // When the player is stopped, the bar is made invisible. Otherwise the icon update is
        // posted to the image view, which runs it after pending layout. Playing loads the animated
        // drawable through Glide, and paused sets the static image.
        var hide = MusicPlayerManager.getInstance().isStopped()
        findViewById<LinearLayout>(R.id.ll_playing).setVisibleOrInvisible(!hide)
        if (!hide) {
            findViewById<ImageView>(R.id.playing_gif).post {
                if (MusicPlayerManager.getInstance().isPlaying())
                    Glide.with(this).fromResource().load(R.drawable.img_datadownload_playing).into(findViewById<ImageView>(R.id.playing_gif))
                else
                    findViewById<ImageView>(R.id.playing_gif).setImageResource(R.drawable.img_datadownload_pause)
            }
        }
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<MaterialViewModel> {
        return this
    }

    /**
     * Entering edit mode writes true to editModel, which triggers onEditModelChanged. Leaving it
     * goes through resetSelectStatus instead of writing false here.
     */
    override fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        titleInfo.setLeftTextButton(true, resources.getString(R.string.frag_download_lesson_title_btn_edit), View.OnClickListener {
            var edit = !viewModel.editModel.value.orElse(false)
            if (!edit) {
                viewModel.resetSelectStatus()
            } else {
                viewModel.editModel.value = edit
            }
        })
        return titleInfo
    }

    /**
     * Pairs the base class dialog with a loading dialog that uses the delete-in-progress text.
     * closeSelfDialog dismisses both.
     */
    override fun showSelfDialog() {
        super.showSelfDialog()
        showLoadingDialog(R.string.view_download_lesson_delete_download)
    }

    override fun closeSelfDialog() {
        super.closeSelfDialog()
        dismissLoadingDialog()
    }

    /**
     * Created on the first back press during playback and reused after that. Its texts and
     * listener are set again each time it is shown.
     */
    private var stopTipDialog: CommonConfirmTipDialog? = null

    /**
     * Checked in this order: leave edit mode if it is on; otherwise, if music is playing, confirm
     * before stopping; otherwise go back normally and stop the service.
     */
    override fun onBackPressed() {
        if (viewModel.editModel.value.orElse(false)) {
            viewModel.resetSelectStatus()
        } else {
            if (MusicPlayerManager.getInstance().isPlaying()) {
                if (stopTipDialog == null) {
                    stopTipDialog = CommonConfirmTipDialog(this)
                }
                stopTipDialog?.let {
                    it.show()
                    it.setTitle("返回将停止播放")
                    it.setContent("确认要现在返回并停止播放吗？")
                    it.setConfirmTxt(R.color.dialog_cancle_bule, R.string.submit)
                    it.setCancleTxt(R.color.dialog_cancle_bule,R.string.cancel)
                    it.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                        override fun confirmClick() {
                            // Confirming closes the screen and stops the started service.
                            // Cancelling leaves both the playback and the screen as they are.
                            finish()
                            stopService()
                        }

                        override fun cancleClick() {
                        }
                    })
                }
            } else {
                super.onBackPressed()
                stopService()
            }
        }
    }

    /**
     * The toolbar's close button goes through onBackPressed, so the edit-mode and playback checks
     * apply to it as well.
     */
    override fun createFinishClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        }
    }

    private var musicService: MusicPlayService? = null

    /**
     * This stops the started service, but with BIND_AUTO_CREATE the service stays alive until the
     * unbind in onDestroy.
     */
    fun stopService() {
        stopService(Intent(this, MusicPlayService::class.java))
    }

    /**
     * The callback is unregistered before unbinding, so the service stops calling into this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        musicService?.unRegisterPlaybackCallback(onPlaybackCallback)
        unbindService(connection)
    }

    /**
     * Returning false means the content layout is not inflated through data binding.
     */
    override fun isDatabindingInflate(): Boolean {
        return false
    }
}
