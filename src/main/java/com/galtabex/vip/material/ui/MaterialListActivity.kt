/*
 * Shows one material packet taken from the launching intent by setting its name and intro, hosting
 * a MaterialListFragment, and offering a download-all button. The button asks for write-storage
 * permission. A grant, if the view model's clickable flag allows it, calls the fragment's
 * downloadAll. A denial opens a dialog that can ask again. The view model's hasAllComplete
 * LiveData drives the button's enabled state and text colour, and the title callbacks switch
 * between the packet name and an empty title.
 */
package com.galtabex.vip.material.ui

import android.Manifest
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.material.vm.MaterialViewModel
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.wrapper.KcPermissionRequestFragment

class MaterialListActivity : AbsKCActivity<MaterialViewModel>() , BaseActivity.ActivityDelegate<MaterialViewModel>,CoordinatorLayoutTitleInterface, KcPermissionRequestFragment.Callback {
    private var materialListFragment: MaterialListFragment? = null

    /**
     * The packet is read from the "extra" intent extra on every access. The cast throws if that
     * extra is missing or of another type.
     */
    private val materialPacket: MaterialPacketDb
        get() = intent.getSerializableExtra("extra") as MaterialPacketDb

    private val packetName: String
        get() = materialPacket.name

    private val packetIntro: String
        get() = materialPacket.intro

    override fun getContentId(): Int {
        return R.layout.material_list_activity
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<MaterialViewModel> {
        return this
    }

    override fun getViewModelClazz(): Class<MaterialViewModel> {
        return MaterialViewModel::class.java
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        val tv = findViewById<TextView>(R.id.material_detail_title)
        tv.text = packetName
        val tvIntro = findViewById<TextView>(R.id.tv_intro)
        tvIntro.text = packetIntro

        val fm = supportFragmentManager
        var currentFragment: Fragment? = fm.findFragmentById(R.id.fragment_container)

        // A new fragment is created only when the container is empty. After recreation the
        // fragment manager restores the old one, so replacing it again would add a duplicate.
        if (currentFragment == null) {
            val transaction = fm.beginTransaction()
            currentFragment = MaterialListFragment.newInstance()
            transaction.replace(R.id.fragment_container, currentFragment as Fragment)
            transaction.commit()
        }
        // If the container holds another fragment type, this cast leaves the field null, and
        // onPermissionGranted then does nothing.
        materialListFragment = currentFragment as? MaterialListFragment

        // A click only requests permission. Downloading starts in onPermissionGranted.
        findViewById<TextView>(R.id.bt_download_all).setOnClickListener { KcPermissionRequestFragment.requestPermissions(supportFragmentManager, false, Manifest.permission.WRITE_EXTERNAL_STORAGE) }

        mViewModel.hasAllComplete.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean == null)
                return@Observer
            // When true, everything is complete, so the button is disabled and its colour comes
            // from the view model for that same flag.
            findViewById<TextView>(R.id.bt_download_all).isEnabled = !aBoolean
            findViewById<TextView>(R.id.bt_download_all).setTextColor(resources.getColor(mViewModel.getDownloadAllTextColor(aBoolean)))
        })
    }

    override fun onPermissionGranted(permissions: Array<out String>) {
        if (!mViewModel.clickable) {
            return
        }
        materialListFragment?.downloadAll()
    }

    /**
     * The dialog's positive button asks again for the same denied permission, this time passing
     * true, and cancel just closes it.
     */
    override fun onPermissionDenied(permission: String, manually: Boolean) {
        PermissionDialog.show(supportFragmentManager!!, "需要使用文件权限", getString(R.string.permission_file), R.drawable.ic_toast_storage_jurisdiction, object : PermissionDialog.Callback {
            override fun onPositiveViewClick() {
                KcPermissionRequestFragment.requestPermissions(supportFragmentManager, true, permission)
            }

            override fun onCancelViewClick() {

            }
        })
    }

    override fun onShowEmptyPage() {

    }

    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(packetName)
    }
}
