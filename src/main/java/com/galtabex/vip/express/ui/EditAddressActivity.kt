/*
 * Hosts the screen for editing a delivery address. It shows its content page, then places an
 * EditAddressFragment into the pre-order container on first creation. Title visibility changes
 * call modifyTitle, which gets the edit-address text only when the title is shown.
 */
package com.galtabex.vip.express.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity

class EditAddressActivity : AbsKCActivity<NullViewModel>(), BaseActivity.ActivityDelegate<NullViewModel>, CoordinatorLayoutTitleInterface {

    /**
     * Returns itself, so this activity serves as its own delegate.
     */
    override fun createActivityDelegate(): EditAddressActivity {
        return this
    }

    override fun hideTitle() {
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle("修改收货地址")
    }


    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.pre_order_activity
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContentPage()
        // On recreation the framework restores the fragment itself, so adding it again would stack
        // a duplicate.
        if(null == savedInstanceState){
            supportFragmentManager.beginTransaction()
                    .add(R.id.pre_order_layout, editAddressFragment)
                    .commit()
        }
    }


    /**
     * Reuses a fragment already in the container before constructing a new one.
     */
    private val editAddressFragment: Fragment by lazy {
        supportFragmentManager.findFragmentById(R.id.pre_order_layout)
                ?: EditAddressFragment()
    }


}
