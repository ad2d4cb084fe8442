/*
 * Runs the pay step of a course order: the user picks Alipay, WeChat or JD, the fragment asks the
 * shared PreOrderViewModel to create a channel order, and then it polls the server until the order
 * is confirmed or the polls run out. Order responses reach the observers in observeData, which
 * start the channel through PayUtil. The channel result comes back through onPayResult, called by
 * PayUtil or, for WeChat, by WeixinPayReceiver. That result, or the user returning in onStart or
 * onResume, starts checkOrderState. Each orderStateLiveData reply either shows the success dialog
 * or lets scheduleOrderCheck post the next delayed check. The order numbers, payingType, payState
 * and the companion counters tie these steps together.
 */
package com.galtabex.vip.kotlin.order.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.common.pay.PayUtil
import com.galtabex.library.file.DensityUtil
import com.galtabex.library.file.ViewUtils
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.connect.ConnectWeActivity
import com.galtabex.vip.kotlin.order.dialog.OrderDialog
import com.galtabex.vip.kotlin.order.vm.PreOrderViewModel
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.AliPayEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.JDPayEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.PayCheckEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.WxPayEntity
import com.galtabex.vip.util.AppUtil
import com.galtabex.vip.util.ToastUtil

class PreOrderPayFragment : BaseKcFragment<PreOrderViewModel>(), PayUtil.OnPayFinishedListener {

    companion object {
        /**
         * Lives in the companion, so all instances share it and it outlives a recreated fragment.
         * Each reschedule decrements it, and it goes back to 10 only when polling gives up.
         * Example: checkOrderState(no, 10) fails, then scheduleOrderCheck(no, 10) sets it to 9 and
         * posts check(no, 9). After nine reschedules it reaches 1, giving ten checks in all.
         */
        private var remainingChecks: Int = 10
        /**
         * Delay in milliseconds between two order-state polls.
         */
        private var checkDelay: Long = 3000
    }

    private var weixinOrderNo: String? = null
    private var alipayOrderNo: String? = null
    private var jdOrderNo: String? = null
    /**
     * Last result reported by PayUtil. onPause clears it, isNeedCheckPayState reads it, and a FAIL
     * value stops further polling.
     */
    private var payState: PayUtil.PAY_STATE? = null
    // pay types: 7 = Alipay, 10 = JD, 12 = WeChat
    private var selectedPayType: Int = 7
    /**
     * Registered only when a WeChat order arrives, and it unregisters itself on its first
     * broadcast.
     */
    private val weixinPayReceiver: WeixinPayReceiver = WeixinPayReceiver()
    /**
     * The channel actually submitted, unlike selectedPayType, which changes on every tap. All
     * checks, polls and analytics use this value.
     */
    private var payingType: Int = 7
    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<PreOrderViewModel> =
            object : BaseFragment.FragmentDelegate<PreOrderViewModel> {
                override fun getItemLayoutResId(): Int = R.layout.pre_order_pay_fragment

                override fun createViewModel(): PreOrderViewModel {
                    // Scoped to the host activity, so the course data and LiveData are shared with
                    // it rather than owned by this fragment.
                    return ViewModelProviders.of(activity!!).get(PreOrderViewModel::class.java)
                }

                override fun init(bundle: Bundle?) {
                    // The default argument preselects Alipay (7).
                    refreshPayTypeSelection()
                    // Posted to the handler so the texts are filled after init returns. The price
                    // is appended in two sizes: a small currency sign, then a larger amount.
                    viewModel.handler.post({
                        view!!.findViewById<TextView>(R.id.order_pay_name).text = viewModel.getCourseName()
                        view!!.findViewById<TextView>(R.id.order_pay_price).text = ""
                        ViewUtils.appendColoredText(view!!.findViewById<TextView>(R.id.order_pay_price),
                                resources.getColor(R.color.red1), DensityUtil.dip2px(activity, 12f), "¥ ")
                        ViewUtils.appendColoredText(view!!.findViewById<TextView>(R.id.order_pay_price),
                                resources.getColor(R.color.red1), DensityUtil.dip2px(activity, 18f), viewModel.getCoursePrice().toString())
                        view!!.findViewById<TextView>(R.id.pay_btn).text = ""
                        ViewUtils.appendColoredText(view!!.findViewById<TextView>(R.id.pay_btn),
                                resources.getColor(R.color.vip_golden), DensityUtil.dip2px(activity, 10f), "¥ ")
                        ViewUtils.appendColoredText(view!!.findViewById<TextView>(R.id.pay_btn),
                                resources.getColor(R.color.vip_golden), DensityUtil.dip2px(activity, 15f), viewModel.getCoursePrice().toString() + "  ")
                        ViewUtils.appendColoredText(view!!.findViewById<TextView>(R.id.pay_btn),
                                resources.getColor(R.color.black), DensityUtil.dip2px(activity, 16f), getString(R.string.acty_pay_lesson_tip2))
                    })
                    view!!.findViewById<LinearLayout>(R.id.order_pay_alipay_ll).setOnClickListener {
                        // Calling with no argument uses the default of 7, which selects Alipay.
                        refreshPayTypeSelection()
                    }
                    view!!.findViewById<LinearLayout>(R.id.order_pay_wechat_ll).setOnClickListener {
                        refreshPayTypeSelection(12)
                    }
                    view!!.findViewById<LinearLayout>(R.id.order_pay_jd_ll).setOnClickListener {
                        refreshPayTypeSelection(10)
                    }
                    view!!.findViewById<TextView>(R.id.pay_btn).setOnClickListener {
                        submitPayment()
                    }
                    observeData()
                }
            }

    override fun onStart() {
        super.onStart()
        // When the user returns from the Alipay app, checks the order if an Alipay payment is in
        // flight; otherwise the call does nothing.
        checkAlipayState()
    }

    override fun onResume() {
        super.onResume()
        // Same return check for WeChat, which comes back to the fragment on resume.
        checkWeixinPayState()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the result means that after returning, the need to check depends on the pay
        // button's state unless a new result has arrived.
        payState = null
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        // Drops pending delayed polls so that no checkOrderState runs after the fragment is gone.
        viewModel.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun observeData() {
        viewModel.apply {

            alipayOrderNoLiveData.observe(this@PreOrderPayFragment, Observer<AliPayEntity> {
                // The order number is stored before the SDK starts, so the later polls can use it;
                // PayUtil reports back through onPayResult.
                alipayOrderNo = it?.orderNo
                PayUtil.payAlipay(activity, it?.payInfo, alipayOrderNo, this@PreOrderPayFragment)
            })
            wxchatOrderNoLiveData.observe(this@PreOrderPayFragment, Observer<WxPayEntity> {
                // The receiver must be registered before WeChat launches, because the result comes
                // back only as this broadcast.
                activity?.registerReceiver(weixinPayReceiver, IntentFilter("com.duozhi.galtabex.ACTION_WEIXIN_PAY"))
                PayUtil.payWeixin(activity, it?.payInfo)
                weixinOrderNo = it?.orderNo
            })
            jdOrderNoLiveData.observe(this@PreOrderPayFragment, Observer<JDPayEntity> {
                jdOrderNo = it?.orderNo
                // JD is launched with orderId and signData; only orderNo is kept for the polls.
                PayUtil.payJd(activity, it?.orderId, it?.signData)
            })
            payErrorCodeLiveData.observe(this@PreOrderPayFragment, Observer<Int> {
                // 40003: course sold out, 40005: course already paid
                when (it) {
                    40003 ->
                        ToastUtil.showToastResId(activity, R.drawable.ic_toast_warning_golden, R.string.course_sold_out)
                    40005 -> {
                        ToastUtil.showToastResId(activity, R.drawable.ic_toast_warning_golden, R.string.course_has_paid)
                        AppUtil.openMainTab(activity, 2)
                    }
                }
                // Runs for every error code, including ones without a case above, so the button
                // comes back and the loading dialog closes.
                enableSubmitButton()
            })
            orderStateLiveData.observe(this@PreOrderPayFragment, Observer<PayCheckEntity> {
                // Only state 1 counts as paid. A null reply or any other state schedules another
                // poll for the current channel's order.
                if (it != null && it.state == 1) {
                    showSuccessDialog()
                } else {
                    when (payingType) {
                        7 -> scheduleOrderCheck(alipayOrderNo, remainingChecks)
                        12 -> scheduleOrderCheck(weixinOrderNo, remainingChecks)
                        10 -> scheduleOrderCheck(jdOrderNo, remainingChecks)
                    }
                }
            })

        }
    }

    /**
     * Disables the pay button and shows loading before the request. enableSubmitButton restores
     * them on an error code or a channel result. When offline, only a toast shows and the button
     * is not touched.
     */
    private fun submitPayment() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            view!!.findViewById<TextView>(R.id.pay_btn).isEnabled = false
            showLoadingDialog(R.string.pay_loading_title)
            when (selectedPayType) {
                7 -> {
                    payingType = 7
                    viewModel.aliPay()
                    onEvent("IndexTab_VIPCourseDetail_Pay_ClickPayButton", "alipay")
                }
                10 -> {
                    payingType = 10
                    viewModel.jdPay()
                }
                12 -> {
                    // Checked before any order is created; if WeChat is missing, the button and
                    // loading dialog are restored here.
                    if (isWeixinInstalled) {
                        payingType = 12
                        viewModel.weixinPay()
                        onEvent("IndexTab_VIPCourseDetail_Pay_ClickPayButton", "wechatpay")
                    } else {
                        view!!.findViewById<TextView>(R.id.pay_btn).isEnabled = true
                        dismissLoadingDialog()
                        ToastUtil.showToastTip(activity, R.drawable.ic_toast_warning_golden, "您还没有安装微信，请先安装微信")
                    }
                }
            }
        } else {
            ToastUtil.showToastResId(activity, R.drawable.ic_toast_warning_golden, R.string.net_disable)
        }
    }

    /**
     * Resets all three marks, then marks the one that matches. An unknown value is still stored
     * but leaves nothing marked.
     */
    private fun refreshPayTypeSelection(payType: Int = 7) {
        selectedPayType = payType
        view!!.findViewById<ImageView>(R.id.order_pay_alipay_img).setImageResource(R.drawable.img_pay_lesson_unselect)
        view!!.findViewById<ImageView>(R.id.order_pay_wechat_img).setImageResource(R.drawable.img_pay_lesson_unselect)
        view!!.findViewById<ImageView>(R.id.order_pay_jd_img).setImageResource(R.drawable.img_pay_lesson_unselect)
        when (payType) {
            7 -> view!!.findViewById<ImageView>(R.id.order_pay_alipay_img).setImageResource(R.drawable.img_pay_lesson_select)
            12 -> view!!.findViewById<ImageView>(R.id.order_pay_wechat_img).setImageResource(R.drawable.img_pay_lesson_select)
            10 -> view!!.findViewById<ImageView>(R.id.order_pay_jd_img).setImageResource(R.drawable.img_pay_lesson_select)
        }
    }

    private val isWeixinInstalled: Boolean
        get() {
            // Scans every installed package for the WeChat package name; returns false when there
            // is no activity.
            val packageManager = activity?.packageManager
            val installedPackages: List<PackageInfo>? = packageManager?.getInstalledPackages(0)
            installedPackages?.forEach {
                if (it.packageName == "com.tencent.mm") {
                    return true
                }
            }
            return false
        }

    /**
     * SUCCESS and PENDING both trigger a server check instead of trusting the client result. FAIL
     * opens a dialog whose button starts customer service with the class id and channel. Other
     * states are ignored.
     */
    override fun onPayResult(pay_state: PayUtil.PAY_STATE?, order_no: String?) {
        payState = pay_state
        if (activity == null) {
            return
        }
        when (pay_state) {
            PayUtil.PAY_STATE.SUCCESS, PayUtil.PAY_STATE.PENDING -> viewModel.handler.post({
                refreshPayState()
                enableSubmitButton()
            })
            PayUtil.PAY_STATE.FAIL -> viewModel.handler.post({
                // Checked again because the posted block runs later, when the fragment may have
                // been detached.
                if (activity == null || isDetached) {
                    return@post
                }
                val dialog = OrderDialog(activity!!)
                dialog.showDialog(getString(R.string.pay_fail_title), getString(R.string.pay_fail_subtitle),
                        View.OnClickListener {
                            if (activity != null) {
                                val channel = when (selectedPayType) {
                                    7 -> "支付宝"
                                    12 -> "微信"
                                    10 -> "京东"
                                    else -> "UNKNOW"
                                }
                                ConnectWeActivity.startCostomServiceActivity(activity!!,
                                        "课程ID=" + viewModel.getClassId(), "${channel}支付失败")
                            }
                        })
                enableSubmitButton()
                // Maps payingType 7 to "alipay" and every other value to "wechatpay".
                val type = if (payingType == 7) "alipay" else "wechatpay"
                onEvent("IndexTab_VIPCourseDetail_Pay_FailPay", type)
            })
            else -> {}
        }
    }

    /**
     * Calls all three checks; each is gated on payingType, so at most one starts a poll.
     */
    fun refreshPayState() {
        checkAlipayState()
        checkWeixinPayState()
        checkJdPayState()
    }

    private fun checkJdPayState() {
        if (isNeedCheckPayState() && payingType == 10) {
            if (!jdOrderNo.isNullOrEmpty()) {
                showPayLoading()
                // Starts from the shared counter, which is below 10 if an earlier round ended
                // early.
                viewModel.checkOrderState(jdOrderNo, remainingChecks)
            }
        }
    }

    private fun checkAlipayState() {
        if (isNeedCheckPayState() && payingType == 7) {
            if (!TextUtils.isEmpty(alipayOrderNo)) {
                showPayLoading()
                viewModel.checkOrderState(alipayOrderNo, remainingChecks)
            }
        }
    }

    private fun checkWeixinPayState() {
        if (isNeedCheckPayState() && payingType == 12) {
            if (!TextUtils.isEmpty(weixinOrderNo)) {
                showPayLoading()
                viewModel.checkOrderState(weixinOrderNo, remainingChecks)
            }
        }
    }

    /**
     * Alipay: check when the pay button is visible and still disabled, or when a result has
     * arrived. WeChat: skip only when the button is enabled and no result exists, meaning nothing
     * is in flight. Other types always check. Example: on Alipay SUCCESS, refreshPayState runs
     * before enableSubmitButton, so the button is still disabled and payState is set, giving true.
     */
    fun isNeedCheckPayState(): Boolean = when (payingType) {
        7 -> (view!!.findViewById<TextView>(R.id.pay_btn).isShown && !isPayButtonEnabled()) || payState != null
        12 -> !(payingType == 12 && isPayButtonEnabled() && payState == null)
        else -> true
    }

    /**
     * With count > 1, decrements the shared counter and, unless the last result is FAIL, posts
     * checkOrderState(order_no, count - 1) after checkDelay. On FAIL it stops and closes the
     * loading dialog. With count ≤ 1 it resets the counter, opens main tab 2 and shows the pending
     * toast.
     */
    private fun scheduleOrderCheck(order_no: String?, count: Int) {
        if (count > 1) {
            remainingChecks--
            if (payState != PayUtil.PAY_STATE.FAIL) {
                viewModel.handler.postDelayed({
                    viewModel.checkOrderState(order_no, count - 1)
                }, checkDelay)
            } else {
                if (payState != null) {
                    dismissLoadingDialog()
                }
            }
        } else {
            remainingChecks = 10
            AppUtil.openMainTab(activity, 2)
            ToastUtil.showToast(activity, R.string.pay_oder_pending_toast)
        }
    }

    private fun showPayLoading() {
        // Dismissing first keeps a single loading dialog and replaces the submit title with the
        // pending title.
        dismissLoadingDialog()
        showLoadingDialog(R.string.pay_pending_title)
    }

    fun isPayButtonEnabled(): Boolean = view!!.findViewById<TextView>(R.id.pay_btn).isEnabled

    /**
     * The counterpart of the disabling in submitPayment.
     */
    fun enableSubmitButton() {
        view!!.findViewById<TextView>(R.id.pay_btn).isEnabled = true
        dismissLoadingDialog()
    }

    private fun showSuccessDialog() {
        // The same 7 → alipay, else → wechatpay mapping as in the failure event.
        val type = if (payingType == 7) "alipay" else "wechatpay"
        onEvent("IndexTab_VIPCourseDetail_Pay_SuccessPay", type)
        dismissLoadingDialog()
        val dialog = OrderDialog(activity!!)
        dialog.showDialog(getString(R.string.pay_success_title), getString(R.string.pay_success_subtitle))
        dialog.setOnDialogClickListener(object : OrderDialog.OnDialogClickListener {
            override fun onClick(v: View?) {
                finishOrderActivity()
                onEvent("IndexTab_VIPCourseDetail_EnterClassPage")
            }
        })
    }

    /**
     * Needs the host to be PreOrderActivity, whose gotoPayClass moves on to the paid class.
     */
    private fun finishOrderActivity() {
        (activity as PreOrderActivity).gotoPayClass()
    }

    inner class WeixinPayReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Reads the PayUtil.PAY_STATE that WeChat's result broadcast carries in the
            // "pay_result" extra.
            val pay_state = intent.getSerializableExtra("pay_result") as PayUtil.PAY_STATE
            if (activity != null && weixinPayReceiver != null) {
                // Unregistering on the first broadcast pairs with the single registration made per
                // WeChat order.
                activity?.unregisterReceiver(weixinPayReceiver)
            }
            // Passes the stored WeChat order number, since the broadcast carries only the state.
            onPayResult(pay_state, weixinOrderNo)
        }
    }
}
