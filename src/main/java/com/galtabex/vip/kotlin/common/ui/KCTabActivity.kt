/*
 * Hosts fragments in a ViewPager linked to a TabLayout, with subclasses supplying layout, views,
 * titles and fragments. The activity delegate builds the tabs during init unless a subclass defers
 * it, then calls initSelfView. On save, the selected tab and each fragment go into the bundle; on
 * restore, the fragments are fetched back from the fragment manager instead of being created
 * again. Selection is shown through custom tab views, because the indicator is hidden.
 */
package com.galtabex.vip.kotlin.common.ui

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galtabex.library.common.AbsTabViewPagerAdapter
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.R

abstract class  KCTabActivity<ViewModel : BaseViewModel> : AbsKCActivity<ViewModel>(), ViewPager.OnPageChangeListener {
    private var mViewPagerAdapter: AbsTabViewPagerAdapter? = null
    protected var mTitleLsts: Array<String> = arrayOf()

    /**
     * The adapter shares this list, and its order defines the saved keys fragment0, fragment1 and
     * so on.
     */
    private var mFragments = ArrayList<Fragment>()

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<ViewModel> {
        return object : BaseActivity.ActivityDelegate<ViewModel> {
            override fun getViewModelClazz(): Class<ViewModel> {
                return getSelfViewModelClazz()
            }

            override fun getContentId(): Int {
                return getTabLayoutId()
            }

            override fun init(savedInstanceState: Bundle?) {
                // When latInitTabLayout returns true, tabs are not built here and the subclass has
                // to call initTabLayout itself.
                if (!latInitTabLayout()) {
                    initTabLayout(savedInstanceState)
                }
                initSelfView(savedInstanceState)
            }
        }
    }

    protected fun initTabLayout(savedInstanceState: Bundle?) {
        this.mTitleLsts = createTitleLsts()
        mFragments.clear()
        if (savedInstanceState == null) {
            addFragments(mFragments)
        } else {
            val fragmentSize = savedInstanceState.getInt(KEY_FRAGMENT_SIZE)
            // Keys match those written in onSaveInstanceState; a null lookup is skipped, so the
            // list can end up shorter than the titles.
            for (index in 0 until fragmentSize) {
                val fragment = supportFragmentManager.getFragment(savedInstanceState, KEY_FRAGMENT + index)
                if (null != fragment) {
                    mFragments.add(fragment)
                }
            }
        }
        mViewPagerAdapter = AbsTabViewPagerAdapter(supportFragmentManager,
                mTitleLsts,
                mFragments)
        getViewPager().adapter = mViewPagerAdapter
        // Defaults to 2, keeping two pages alive on each side.
        getViewPager().offscreenPageLimit = setMaxPageLimit()
        getViewPager().addOnPageChangeListener(this)
        getTabLayout().tabMode = setTabMode()
        getTabLayout().setupWithViewPager(getViewPager())
        // Zero height and a transparent color hide the indicator, so only onPageSelected's styling
        // marks the selected tab.
        getTabLayout().setSelectedTabIndicatorHeight(0)
        getTabLayout().setSelectedTabIndicatorColor(resources.getColor(R.color.transparent))
        // Runs after setupWithViewPager, because that call rebuilds the tabs from the adapter and
        // would drop custom views set earlier.
        if (hasCustomTabView()) {
            setCustomTabView()
        }
        if (savedInstanceState == null) {
            onPageSelected(0)
        } else {
            // A saved index of 2 gives tab 2 the marker and golden text and turns the other tabs
            // gray; a missing key reads as 0.
            onPageSelected(savedInstanceState.getInt("kc:tab_index"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (null == outState) {
            return
        }
        // Each fragment is stored through the fragment manager, so initTabLayout can fetch it back
        // instead of creating a new one.
        outState.putInt("kc:tab_index", getTabLayout().selectedTabPosition)
        outState.putInt(KEY_FRAGMENT_SIZE, mFragments.size)
        mFragments.forEachIndexed { index, fragment ->
            supportFragmentManager.putFragment(outState, KEY_FRAGMENT + index, fragment)
        }
    }

    abstract fun getTabLayout(): TabLayout

    abstract fun getViewPager(): ViewPager

    abstract fun getSelfViewModelClazz(): Class<ViewModel>


    open fun setMaxPageLimit(): Int {
        return 2
    }

    abstract fun getTabLayoutId(): Int

    open fun initSelfView(savedInstanceState: Bundle?) {

    }

    open fun setCustomTabView() {

    }

    abstract fun addFragments(fragments: ArrayList<Fragment>)

    open fun setTabMode(): Int {
        return TabLayout.MODE_FIXED
    }

    abstract fun createTitleLsts(): Array<String>


    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * This is also called directly at startup and after restore. The selected tab shows its marker
     * with getViewVisible's visibility and golden2 text, while the other tabs get an invisible
     * marker and gray_aa text; tabs lacking those views stay unchanged.
     */
    override fun onPageSelected(position: Int) {
        for (i in 0 until getTabLayout().tabCount) {
            getTabLayout().getTabAt(i)?.customView?.findViewById<View>(R.id.vip_login_tab_selected)?.visibility = if (i == position) getViewVisible() else View.INVISIBLE
            getTabLayout().getTabAt(i)?.customView?.findViewById<TextView>(R.id.vip_login_custom_txt)?.setTextColor(resources.getColor(if (i == position) R.color.golden2 else R.color.gray_aa))
        }
    }




    open fun hasCustomTabView() =  false

    companion object {

        private const val KEY_FRAGMENT_SIZE = "fragmentSize"

        private const val KEY_FRAGMENT = "fragment"


    }

    // true when the subclass initializes the tab layout itself later
    open fun latInitTabLayout() = false

    /**
     * This only takes effect once a tab exists at index, after setupWithViewPager; the selected
     * color comes later from onPageSelected.
     */
    fun setCustomTabView(index: Int, tabName: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.activity_vip_login_custom_tab_view, getTabLayout(), false)
        val txm = inflate.findViewById<TextView>(R.id.vip_login_custom_txt)
        txm.text = tabName
        inflate.findViewById<TextView>(R.id.vip_login_custom_txt).setTextColor(resources.getColor(R.color.gray_aa))
        getTabLayout().getTabAt(index)?.customView = inflate
    }

    public fun modifyCustomTabText(position: Int, tabName: String) {
        val itemTab = getTabLayout().getTabAt(position)?.customView?.findViewById<TextView>(R.id.vip_login_custom_txt)
        itemTab?.text = tabName
    }
}
