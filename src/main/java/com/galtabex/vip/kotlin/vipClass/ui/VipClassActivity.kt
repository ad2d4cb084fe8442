/*
 * Displays one class as a three-tab screen and refreshes its data from several triggers. Loading
 * goes through the view model with the class id from the intent. Each new bean drives two steps.
 * First, a profile-completeness check runs, observed through ProfileManager. Second, a
 * student-card prompt may appear, and a successful save dismisses that dialog and reloads. Reloads
 * also follow the two edit-complete broadcasts, error-page retries and two activity results.
 * showContentPage adds the expiration tip and resets the title.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.file.DensityUtil
import com.galtabex.library.file.ViewUtils
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.express.ui.MyExpressesActivity
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ProfileManager
import com.galtabex.vip.kotlin.common.ui.KCTabActivity
import com.galtabex.vip.kotlin.vipClass.bean.VipClassBean
import com.galtabex.vip.kotlin.vipClass.dialog.StudentCardCreateDialog
import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.activity_vip_class_layout.*

class VipClassActivity : KCTabActivity<VipClassViewModel>(), CoordinatorLayoutTitleInterface {
    // Read lazily from the "class_id" extra on first use. It keys every data load and the profile
    // check, and it is forwarded to the express screen.
    val classId by lazy { intent.getStringExtra("class_id") }

    // Holds the dialog currently shown so it can be dismissed on a successful save, on pause or on
    // result code 4. showStudentCardDialog checks it to avoid opening a second one.
    var createStudentCardDialog: StudentCardCreateDialog? = null
    // Either edit-complete action reloads class data so the tabs reflect the edit. Other actions
    // and a null intent are ignored.
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == "com.galtabex.vip.edit_contract_complete") {
                    getClassData()
                }
                if (it.action == "com.galtabex.vip.edit_major_complete") {
                    getClassData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(receiver, IntentFilter("com.galtabex.vip.edit_contract_complete"))
        registerReceiver(receiver, IntentFilter("com.galtabex.vip.edit_major_complete"))

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    // The loading page is shown before the request. The switch to the content or error page
    // happens later through the overridden page methods.
    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)
        showLoadingPage()
        getClassData()

        showExpressDetailButton.setOnClickListener {
            mViewModel.onExpressDetailClick()
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            ActivityNavigator.startActivity(this, MyExpressesActivity::class.java, bundle)
        }

        // The profile check runs before the card prompt on every emission. A null bean skips only
        // the profile check, while showStudentCardDialog still runs.
        viewModel.bean.observe(this, object : Observer<VipClassBean?> {
            override fun onChanged(t: VipClassBean?) {
                updateSignState(t)
                showStudentCardDialog()
            }

            fun updateSignState(vipClassBean: VipClassBean?) {
                if (vipClassBean == null) return
                // Observed with this activity as lifecycle owner. ProfileObserver receives the
                // fragment manager.
                ProfileManager.checkIsFilled(classId, vipClassBean.signState).observe(this@VipClassActivity, ProfileManager.ProfileObserver(supportFragmentManager))
            }
        })

        // true dismisses the dialog and reloads. false or null shows a warning toast, and the
        // dialog stays open.
        viewModel.studentCardSaved.observe(this, Observer {
            if (it == true) {
                createStudentCardDialog?.dismiss()
                getClassData()
            } else {
                ToastUtil.showWarningToastText("学生证制作失败，请稍后重试")
            }
        })
    }

    /**
     * 入学手续完成后还没有学生证（或姓名已变）时，提示制作
     */
    private fun showStudentCardDialog() {
        // The early return keeps repeated bean updates from stacking dialogs when no card is
        // needed or one is already visible.
        if (!viewModel.needsStudentCard() || createStudentCardDialog?.isShowing == true) {
            return
        }
        // The dialog's button only triggers saveStudentCard. The outcome arrives asynchronously
        // through studentCardSaved.
        createStudentCardDialog = StudentCardCreateDialog(this, View.OnClickListener { viewModel.saveStudentCard() })
        createStudentCardDialog?.show()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is closed on every pause. It can reappear on the next bean emission if a card
        // is still needed.
        createStudentCardDialog?.dismiss()

    }


    override fun showContentPage() {
        super.showContentPage()
        //判断是否显示到期提醒
        if (viewModel.showExpirationTip.get().orElse(false)) {
            vip_class_day.visibility = getViewVisible()
            vip_class_day.text = "距离到期还有"
            ViewUtils.appendColoredText(vip_class_day, resources.getColor(R.color.frag_lesson_info_expire_day_bg),
                    DensityUtil.sp2px(KcApplication.sApp.appContext, 14f), TimeUtils.getDaysUntil(viewModel.bean.value?.expirationDate!!))
            ViewUtils.appendColoredText(vip_class_day, resources.getColor(R.color.gray_cc),
                    DensityUtil.sp2px(KcApplication.sApp.appContext, 13f), "天")
        } else {
            vip_class_day.visibility = getViewGone()
        }
        modifyTitle()

    }

    override fun showErrorPage() {
        super.showErrorPage()
        // Retry repeats the initial sequence of loading page then load, and logs a tap event.
        showErrorPage(View.OnClickListener {
            showLoadingPage()
            getClassData()
            onEvent("MyCourseTab_ClassPage_LoadFail_ClickReloadButton")
        })
        // The title comes from the "title" intent extra, not from the view model title used by
        // showTitle.
        modifyTitle(getClassTitle())
        onEvent("MyCourseTab_ClassPage_loadDefaultResult", "Error")
    }

    private fun getClassData() {
        viewModel.loadClassData(classId)
    }

    fun getClassTitle(): String? = intent.getStringExtra("title")

    override fun getSelfViewModelClazz() = VipClassViewModel::class.java


    // This order must match addFragments and the indices used in setCustomTabView and
    // onPageSelected.
    override fun createTitleLsts() = arrayOf(tabName1, tabName2, tabName3)

    override fun addFragments(fragments: ArrayList<Fragment>) {
        fragments.add(VipClassFragment())
        fragments.add(StudyManageFragment())
        fragments.add(ClassServiceFragment())
    }

    override fun getTabLayout(): TabLayout = vip_class_tablayout

    override fun getViewPager(): ViewPager = vip_class_viewpager

    override fun setCustomTabView() {
        super.setCustomTabView()
        setCustomTabView(0, tabName1)
        setCustomTabView(1, tabName2)
        setCustomTabView(2, tabName3)
    }

    override fun hideTitle() {
        modifyTitle()
    }

    // hideTitle calls modifyTitle with no argument, while this passes the view model's title.
    override fun showTitle() = modifyTitle(viewModel.title.get())

    // Both the toolbar back button and the system back key log the same event before closing.
    override fun createFinishClickListener() = View.OnClickListener {
        onEvent("MyCourseTab_ClassPage_ClickBackButton")
        finish()
    }


    override fun onBackPressed() {
        onEvent("MyCourseTab_ClassPage_ClickBackButton")
        super.onBackPressed()
    }

    // Positions 0 to 2 each log their tab's event. Any other position logs nothing.
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (position) {
            0 -> onEvent("MyCourseTab_ClassPage_SwitchCrouseSystemTab")
            1 -> onEvent("MyCourseTab_ClassPage_SwitchStudyManageTab")
            2 -> onEvent("MyCourseTab_ClassPage_SwitchCrouseServiceTab")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 4 and 7 with RESULT_OK both reload, and only 4 also dismisses the card
        // dialog. All other results are ignored.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            createStudentCardDialog?.dismiss()
            /*
             返回 刷新页面
           */
            getClassData()

        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            getClassData()
        }

    }

    override fun setTabMode() = TabLayout.MODE_SCROLLABLE

    // These three names feed both the tab titles and the custom tab views.
    private val tabName1 = "课程体系"
    private val tabName2 = "学习管理"
    private val tabName3 = "课程服务"
    override fun getTabLayoutId() = R.layout.activity_vip_class_layout
    override fun hasCustomTabView() = true

}
