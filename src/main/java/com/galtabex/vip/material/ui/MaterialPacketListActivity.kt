/*
 * Builds a tabbed screen of material packets with three tabs: all, class and public. The activity
 * supplies the layout, TabLayout, ViewPager, tab titles, custom tab views and one
 * MaterialPacketListFragment per tab to KCTabActivity. The title array, the custom tab indices 0–2
 * and the fragment list are parallel by position, so all three must keep the same order. Tabs
 * scroll, and the title callbacks switch between an empty title and the string resource.
 */
package com.galtabex.vip.material.ui

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.KCTabActivity
import com.galtabex.vip.material.vm.MaterialViewModel

class MaterialPacketListActivity : KCTabActivity<MaterialViewModel>(), CoordinatorLayoutTitleInterface {
    override fun hasCustomTabView(): Boolean {
        return true
    }

    /**
     * 获取tablayout界面的布局
     */
    override fun getTabLayoutId(): Int {
        return R.layout.material_packet_list_activity
    }


    private val tabNameAll = "全部资料"
    private val tabNameClass = "班级资料"
    private val tabNamePublic = "公共资料"


    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)
        showContentPage()
    }

    override fun getSelfViewModelClazz(): Class<MaterialViewModel> {
        return MaterialViewModel::class.java
    }

    override fun createTitleLsts(): Array<String> {
        return arrayOf(tabNameAll, tabNameClass, tabNamePublic)
    }

    override fun setCustomTabView() {
        super.setCustomTabView()
        // Indices 0, 1 and 2 must match the order of createTitleLsts and addFragments, so each
        // label sits over its fragment.
        setCustomTabView(0, tabNameAll)
        setCustomTabView(1, tabNameClass)
        setCustomTabView(2, tabNamePublic)

    }

    override fun addFragments(fragments: ArrayList<Fragment>) {

        // Each fragment gets a type code from the companion object: 3 for all, 4 for class and 5
        // for public. These codes decide which packets that tab lists.
        fragments.add(MaterialPacketListFragment.newInstance(MATERIAL_TYPE_ALL))
        fragments.add(MaterialPacketListFragment.newInstance(MATERIAL_TYPE_COURSE))
        fragments.add(MaterialPacketListFragment.newInstance(MATERIAL_TYPE_PUBLIC))
    }

    override fun getTabLayout(): TabLayout {
        return findViewById(R.id.material_download_tab_layout)
    }

    override fun getViewPager(): ViewPager {
        return findViewById(R.id.material_download_viewpager)
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun setTabMode(): Int {
        return TabLayout.MODE_SCROLLABLE
    }

    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {

        modifyTitle(getString(R.string.material_download_activity_title))
    }

    companion object {
        /**
         * These codes go to MaterialPacketListFragment.newInstance, in tab order.
         */
        const val MATERIAL_TYPE_ALL = 3 //全部资料
        const val MATERIAL_TYPE_COURSE = 4 //班级资料
        const val MATERIAL_TYPE_PUBLIC = 5 //公共资料
    }

}
