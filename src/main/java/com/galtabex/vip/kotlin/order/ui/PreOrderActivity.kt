/*
 * Runs a multi-step pre-order flow in one container with up to three fragments: course selection,
 * user and address entry, and payment. Each fragment is added only when its tag is not already
 * present. Order parameters arrive as the "extra" serializable of the launching intent and are
 * saved back under the same key. The view model reads them to pick the starting step. Each step
 * sets the title text and, after a delay, attaches the library header behavior to that fragment's
 * coordinator layout. Back handling resets the title by back-stack depth, and JD Pay results are
 * forwarded to the pay fragment.
 */
package com.galtabex.vip.kotlin.order.ui

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.KeyEvent
import android.view.View
import com.google.gson.Gson
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.pay.PayUtil
import com.galtabex.library.file.Logger2
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.LibraryHeaderBehavior
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.order.PreOrderParams
import com.galtabex.vip.kotlin.order.address.JdPayResult
import com.galtabex.vip.kotlin.order.vm.PreOrderViewModel
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity
import com.galtabex.vip.util.AppUtil
import java.io.Serializable

class PreOrderActivity : AbsKCActivity<PreOrderViewModel>(), CoordinatorLayoutTitleInterface, PreOrderUserFragment.Callback {

    /**
     * Text that showTitle puts back on screen; setTitle1/2/3 change it, while hideTitle clears
     * only the displayed title and keeps this value.
     */
    private var title = ""

    /**
     * The class simple names serve both as fragment lookup tags and as back-stack entry names.
     */
    private val tag1 = PreOrderSelectCourseFragment::class.java.simpleName

    private val tag2 = PreOrderUserFragment::class.java.simpleName

    private val tag3 = PreOrderPayFragment::class.java.simpleName

    companion object {
        /**
         * Milliseconds the title setters wait before looking up the fragment and its coordinator
         * layout, since commit() only schedules the transaction.
         */
        const val DELAY_TIME: Long = 500L
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<PreOrderViewModel> {
        return object : BaseActivity.ActivityDelegate<PreOrderViewModel> {
            override fun getViewModelClazz(): Class<PreOrderViewModel> {
                return PreOrderViewModel::class.java
            }

            /**
             * Intent params are applied first; when restoring, the saved bundle's params replace
             * them, so the restored step matches the saved state.
             */
            override fun init(bundle: Bundle?) {
                initData()
                if (bundle != null) {
                    val params = bundle.getSerializable("extra") as PreOrderParams
                    setOrderParams(params)
                }
                showContentPage()
                setTitle1()
                // Picks the first step: a VIP course starts at course selection, an add-address
                // order starts at the user step, and anything else goes straight to payment.
                when {
                    viewModel.isVipCourse() -> {
                        onEvent("IndexTab_VIPCourseDetail_EnterChoiceCoursePage")
                        addSelectCourseFragment()
                    }

                    viewModel.isAddAddress() -> {
                        onEvent("IndexTab_VIPCourseDetail_ChoiceCourse_AddAddressPage")
                        gotoPreOrderUserFragment()
                    }
                    else -> {
                        onEvent("IndexTab_VIPCourseDetail_AddAddress_EnterPayPage")
                        gotoPreOrderPayFragment()
                    }
                }
            }

            override fun getContentId(): Int = R.layout.pre_order_activity
        }
    }


    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // Writes the current params so init can rebuild the same flow after recreation.
            outState.putSerializable("extra", viewModel.preOrderParams as Serializable?)
        }
    }

    private fun addSelectCourseFragment() {
        val fm = supportFragmentManager
        // Skips adding when the fragment manager already holds this fragment, for example after it
        // was restored on recreation, so no duplicate is stacked.
        if (fm.findFragmentByTag(tag1) == null) {
            fm.beginTransaction()
                    .add(R.id.pre_order_layout, PreOrderSelectCourseFragment(), tag1)
                    .commit()
        }
    }

    private fun initData() {
        // The cast throws if the extra is missing or of another type, so callers must always pass
        // PreOrderParams under "extra".
        val params = intent.getSerializableExtra("extra") as PreOrderParams
        setOrderParams(params)
    }

    private fun setOrderParams(params: PreOrderParams) {
        viewModel.setOrderParams(params)
    }

    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(title)
    }

    fun gotoPreOrderUserFragment() {
        setTitle2()
        showErrorPage()
        val fm = supportFragmentManager
        if (fm.findFragmentByTag(tag2) == null) {
            val transaction = fm.beginTransaction()
            // A back-stack entry is recorded only when the flow began at course selection, so Back
            // returns there; an address-first flow has an empty back stack at this step.
            if (viewModel.isVipCourse()) {
                transaction.addToBackStack(tag1)
            }
            transaction.add(R.id.pre_order_layout, PreOrderUserFragment(), tag2)
            transaction.commit()
        }
    }

    fun gotoPreOrderPayFragment() {
        setTitle3()
        showErrorPage()
        val fm = supportFragmentManager
        if (fm.findFragmentByTag(tag3) == null) {
            val transaction = fm.beginTransaction()
            // Back-stack depth at the pay step depends on the start: a VIP course flow records two
            // entries (one here, one at the user step), an address flow records one, and a
            // direct-to-pay flow records none.
            if (viewModel.isVipCourse()) {
                transaction.addToBackStack(tag1)
            } else if (viewModel.isAddAddress()) {
                transaction.addToBackStack(tag2)
            }
            transaction.add(R.id.pre_order_layout, PreOrderPayFragment(), tag3)
            transaction.commit()
        }
    }

    fun gotoPayClass() {
        // Opens the main tab first, then starts the detail screen on top of it.
        AppUtil.openMainTab(this, 2)
        // Both branches take the id from getClassId, sent as "class_id" to the class screen or
        // "course_id" to the course screen.
        if (viewModel.isVipCourse()) {
            ActivityNavigator.startActivity(this, VipClassActivity::class.java, Bundle().apply {
                putString("title", viewModel.getClassTitle())
                putString("class_id", viewModel.getClassId())
            })
        } else {
            ActivityNavigator.startActivity(this, VipCourseActivity::class.java, Bundle().apply {
                putString("title", viewModel.getClassTitle())
                putString("course_id", viewModel.getClassId())
            })
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key is routed through onBackPressed so the title follows the step
        // being popped back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // The depth shows which step Back returns to. Example: in a VIP course flow at payment,
        // the count is 2, so the title becomes the user step's. At the user step it is 1, so the
        // title is course selection's. In an address flow at payment it is 1, so the title is the
        // user step's.
        when (fm.backStackEntryCount) {
            1 -> {
                if (viewModel.isVipCourse()) setTitle1() else setTitle2()
            }
            2 -> setTitle2()
            else -> super.onBackPressed()
        }
        super.onBackPressed()
    }

    override fun createFinishClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val fm = supportFragmentManager
            when (fm.backStackEntryCount) {
                // The toolbar close button steps back while there are one or two entries and
                // closes the screen when the back stack is empty.
                1, 2 -> onBackPressed()
                else -> finish()
            }
        }
    }

    private fun setTitle1() {
        title = "选择课程"
        // Runs later on the view model's handler, so the fragment may still be absent or not
        // added; the view is assumed non-null once isAdded is true.
        viewModel.getHandler().postDelayed({
            val fm = supportFragmentManager
            val f = fm.findFragmentByTag(tag1)
            f?.let {
                if (it.isAdded) {
                    val cl = it.view!!.findViewById<CoordinatorLayout>(R.id.select_course_cl)
                    LibraryHeaderBehavior.applyBehavior(this@PreOrderActivity, cl)
                }
            }
        }, DELAY_TIME)
    }

    private fun setTitle2() {
        title = "填写收货地址"
        viewModel.getHandler().postDelayed({
            val fm = supportFragmentManager
            val f = fm.findFragmentByTag(tag2)
            f?.let {
                if (it.isAdded) {
                    val cl = it.view!!.findViewById<CoordinatorLayout>(R.id.user_cl)
                    LibraryHeaderBehavior.applyBehavior(this@PreOrderActivity, cl)
                }
            }
        }, DELAY_TIME)
    }

    private fun setTitle3() {
        title = "请选择支付方式"
        viewModel.getHandler().postDelayed({
            val fm = supportFragmentManager
            val f = fm.findFragmentByTag(tag3)
            f?.let {
                if (it.isAdded) {
                    val cl = it.view!!.findViewById<CoordinatorLayout>(R.id.order_cl)
                    LibraryHeaderBehavior.applyBehavior(this@PreOrderActivity, cl)
                }
            }
        }, DELAY_TIME)
    }

    override fun showUserProtocolTip(): Boolean {
        // A null intent or a missing extra both give false.
        return intent?.getBooleanExtra("KEY_SHOW_PROTOCOL", false).orElse(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1024 marks the JD Pay callback; its JSON result string is carried under
        // "jdpay_Result".
        if (1024 == resultCode) {
            //京东支付回调结果
            val result = data?.getStringExtra("jdpay_Result")
            Logger2.logErrorWithTag(TAG, "result = $result")
            val payResult = Gson().fromJson(result, JdPayResult::class.java)
            val fm = supportFragmentManager
            val fragment = fm.findFragmentByTag(tag3)
            // Does nothing when the pay fragment is not present.
            if (fragment is PreOrderPayFragment) {
                // Only success maps to SUCCESS; cancel, fail and nothing all report FAIL, and any
                // other status is ignored.
                when (payResult.status) {
                    "JDP_PAY_SUCCESS" -> fragment.onPayResult(PayUtil.PAY_STATE.SUCCESS, null)
                    "JDP_PAY_CANCEL", "JDP_PAY_FAIL" -> fragment.onPayResult(PayUtil.PAY_STATE.FAIL, null)
                    "JDP_PAY_NOTHING" -> fragment.onPayResult(PayUtil.PAY_STATE.FAIL, null)
                }
            }
        }
    }
}
