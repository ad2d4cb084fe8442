/*
 * Shows two download pages, lessons and material packets, in a ViewPager under a tab strip, and
 * keeps one badge with the number of downloads in progress. On view creation it reuses child
 * fragments restored from saved state or creates new ones. It then attaches listeners that store
 * each page's count and call refreshDownloadCount, which sums the two counts. onSaveInstanceState
 * stores the attached children so they are reused after recreation, and onPageSelected restyles
 * the custom tab views built by setCustomTabViewByPosition.
 */
package com.galtabex.vip.download.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.AppSession
import com.galtabex.library.common.AbsTabViewPagerAdapter
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.visibleElseInvisible as setVisibleOrInvisible
import com.galtabex.library.viewmodel.NullViewModel as DownloadViewModel
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.lesson.download.ui.DownloadLessonFragment
import com.galtabex.vip.lesson.download.ui.DownloadManagerActivity
import com.galtabex.vip.util.AppPrefs
import kotlinx.android.synthetic.main.download_fragment.*

class DownloadFragment : BaseKcFragment<DownloadViewModel>(), ViewPager.OnPageChangeListener {

    // Kept so onSaveInstanceState can store these children and onViewCreated can reuse restored
    // instances instead of creating duplicates.
    private var downloadLessonFragment: DownloadLessonFragment? = null
    private var downloadMaterialPacketFragment: DownloadMaterialPacketFragment? = null
    private var downloadNumber: TextView? = null

    // Used both by putFragment on save and by getFragment on restore, so a key must match in both
    // places.
    private val downloadLessonFragmentKey = "DOWNLOAD_LESSON_FRAGMENT_KEY"
    private val downloadMaterialFragmentKey = "DOWNLOAD_MATERIAL_FRAGMENT_KEY"

    // Last count reported by each page; each listener overwrites only its own field, and
    // refreshDownloadCount adds the two.
    private var downloadingLessonCount = 0
    private var downloadingMaterialCount = 0

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out DownloadViewModel> {
        return object : BaseFragment.FragmentDelegate<DownloadViewModel> {
            override fun getItemLayoutResId(): Int {
                return R.layout.download_fragment
            }

            override fun createViewModel(): DownloadViewModel {
                return ViewModelProviders.of(this@DownloadFragment)[DownloadViewModel::class.java]
            }

            override fun init(savedInstanceState: Bundle?) {
                showContentPage()
                download_manage_button.setOnClickListener {
                    // The key includes the login uid, so each user has a separate flag, and it is
                    // cleared before the manager screen opens.
                    val downloadQueueKey = String.format("my_lesson_cache_download_queue_%s", AppSession.getLoginUid())
                    AppPrefs.putDebugBoolean(downloadQueueKey, false)
                    activity?.startActivity(Intent(activity, DownloadManagerActivity::class.java))
                    onEvent("OfflineTab_EnterDownloadManagePage")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment needs a fragment attached to this childFragmentManager; orElse(false) also
        // covers a null field.
        if (downloadLessonFragment?.isAdded.orElse(false)) {
            childFragmentManager.putFragment(outState, downloadLessonFragmentKey, downloadLessonFragment!!)
        }
        if (downloadMaterialPacketFragment?.isAdded.orElse(false)) {
            childFragmentManager.putFragment(outState, downloadMaterialFragmentKey, downloadMaterialPacketFragment!!)
        }
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabName = arrayOf("离线课程", "我的资料")
        val fragments = mutableListOf<Fragment>()

        if (null != savedInstanceState) {
            // The safe cast gives null when the key is absent or holds another type, and the null
            // checks below then create a new instance.
            downloadLessonFragment = childFragmentManager.getFragment(savedInstanceState, downloadLessonFragmentKey) as? DownloadLessonFragment
            downloadMaterialPacketFragment = childFragmentManager.getFragment(savedInstanceState, downloadMaterialFragmentKey) as? DownloadMaterialPacketFragment
        }

        if (null == downloadLessonFragment){
            downloadLessonFragment = DownloadLessonFragment()
        }
        // Set on both new and restored instances, so the callbacks always update this fragment's
        // counters.
        downloadLessonFragment?.setCountListener(object : OnDownloadCountChangeListener {
            override fun onDownloadCountChange(count: Int) {
                downloadingLessonCount = count
                refreshDownloadCount()
            }
        })

        if (null == downloadMaterialPacketFragment){
            downloadMaterialPacketFragment = DownloadMaterialPacketFragment()
        }
        downloadMaterialPacketFragment?.listener = object : OnDownloadCountChangeListener {
            override fun onDownloadCountChange(count: Int) {
                downloadingMaterialCount = count
                refreshDownloadCount()
            }
        }

        fragments.add(downloadLessonFragment!!)
        fragments.add(downloadMaterialPacketFragment!!)
        val adapter = AbsTabViewPagerAdapter(childFragmentManager, tabName, fragments)
        viewPager.adapter = adapter
        // With a limit of 2, both pages stay alive, so the page that is not shown can still report
        // its count.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.addOnPageChangeListener(this)
        tab_layout.setupWithViewPager(viewPager)
        // getTabAt only returns a tab after setupWithViewPager has built the tabs.
        // onPageSelected(0) is called by hand so the first tab gets its selected style at start.
        setCustomTabViewByPosition(0, tabName[0])
        setCustomTabViewByPosition(1, tabName[1])
        onPageSelected(0)
    }


    private fun refreshDownloadCount() {
        // Does nothing when activity is null. For example, 80 lessons and 30 materials give 110,
        // which the badge shows as 99.
        activity?.runOnUiThread {
            var count = 0
            count += downloadingLessonCount
            count += downloadingMaterialCount
            // the badge shows at most 99
            if (count > 99) {
                count = 99
            }
            // Hidden at zero with INVISIBLE rather than GONE, so the badge keeps its space in the
            // layout.
            downloadNumber?.let { it.setVisibleOrInvisible(count > 0) }
            downloadNumber?.text = count.toString()
        }
    }

    fun setCustomTabViewByPosition(index: Int, tabName: String) {
        // Inflated without attaching, because the tab takes ownership of the view. Every tab
        // starts gray until onPageSelected colors the selected one.
        val tab = LayoutInflater.from(context).inflate(R.layout.activity_vip_login_custom_tab_view, tab_layout, false)

        tab.findViewById<TextView>(R.id.vip_login_custom_txt).text = tabName
        tab.findViewById<TextView>(R.id.vip_login_custom_txt).setTextColor (resources.getColor(R.color.gray_aa))

        tab_layout.getTabAt(index)?.customView = tab
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun initView(view: View?) {
        super.initView(view)
        downloadNumber = view?.findViewById(R.id.download_num)
    }

    override fun onPageSelected(position: Int) {
        // Shows the indicator and the golden text only on the tab at position, and gray text with
        // a hidden indicator on the rest. Tabs without a custom view are skipped by the safe
        // calls.
        for (i in 0 until tab_layout.tabCount) {
            tab_layout.getTabAt(i)?.customView?.findViewById<View>(R.id.vip_login_tab_selected)?.apply {
                visibility = if (i == position) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            tab_layout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.vip_login_custom_txt)?.apply{
               setTextColor( this@DownloadFragment.resources.getColor(if (i == position) {
                   R.color.golden2
                } else {
                   R.color.gray_aa
                }))
            }
        }

    }

    companion object {
        const val TAG = "DownloadFragment"
    }

}
