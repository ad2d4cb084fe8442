/*
 * Shows a class's service tab, reusing the view model owned by the hosting VipClassActivity so it
 * sees the same class data as that activity. Click handlers copy the group number to the
 * clipboard, or open the material list, express list, contract page or major screens, passing the
 * class id from the activity intent where needed. One observer on the view model's bean keeps the
 * select-major row's visibility in step with the loaded class data.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.Observer
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.common.ui.WebViewActivity
import com.galtabex.vip.express.ui.MyExpressesActivity
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.major.ui.MyMajorInformationActivity
import com.galtabex.vip.kotlin.vipClass.dialog.SelectMajorDialog
import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel
import com.galtabex.vip.material.ui.MaterialPacketListActivity
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.vip_class_service_fragment.*

class ClassServiceFragment : BaseKcFragment<VipClassViewModel>() {
    // Read once, on first use, from the host activity's intent; a null result (no activity yet or
    // no extra) is cached too.
    private val classId: String? by lazy {
        activity?.intent?.getStringExtra("class_id")
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<VipClassViewModel> = object : BaseFragment.FragmentDelegate<VipClassViewModel> {

        override fun getItemLayoutResId(): Int = R.layout.vip_class_service_fragment

        // The cast throws if this fragment is hosted by any activity other than VipClassActivity.
        override fun createViewModel(): VipClassViewModel = (activity as VipClassActivity).viewModel

        override fun init(bundle: Bundle?) {
            qqgroup_view.setOnClickListener {
                onEvent("MyCourseTab_ClassPage_ClickCopyQQNumber")
                try {
                    // An empty group number shows a notice and returns before the clipboard is
                    // touched.
                    if (TextUtils.isEmpty(qqgroup.text)) {
                        ToastUtil.showToastResId(activity, R.drawable.ic_toast_success_golden, R.string.vip_class_no_qqgroup)
                        return@setOnClickListener
                    }

                    (activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = qqgroup.text
                    ToastUtil.showToastResId(activity, R.drawable.ic_toast_success_golden, R.string.vip_class_qqgroup_copy_success)
                } catch (ignore: Exception) {
                    ToastUtil.showToastResId(activity, R.drawable.ic_toast_warning_golden, R.string.vip_class_qqgroup_copy_fail)
                }
            }

            materialViewGroup.setOnClickListener {
                ActivityNavigator.startActivity(context, MaterialPacketListActivity::class.java)
            }

            expressViewGroup.setOnClickListener {
                // The class id is passed even when null; the express screen receives it as is.
                ActivityNavigator.startActivity(activity, MyExpressesActivity::class.java, Bundle().apply { putString("class_id", classId) })
            }

            // 查看合同
            myContractViewGroup.setOnClickListener { ActivityNavigator.startActivity(context, WebViewActivity::class.java, Bundle().apply { putString("url", viewModel.bean.value?.contractUrl) }) }

            // Recomputed on every bean change: the row shows only when majors are selectable and
            // classForm is 2 or 3. A null bean or classForm counts as 0, so classForm 3 with
            // selectable majors shows it, while a missing bean hides it.
            viewModel.bean.observe(this@ClassServiceFragment, Observer {
                selectMajorViewGroup.setVisibleOrGone(viewModel.isMajorSelectable() && (viewModel.bean.value?.classForm.orElse(0) in 2..3))
            })
            selectMajorViewGroup.setOnClickListener {
                // Existing major info opens the details page for this class; otherwise the dialog
                // lets the user pick one.
                if (viewModel.hasMajorInfo()) {
                    ActivityNavigator.startActivity(context, MyMajorInformationActivity::class.java, Bundle().apply {
                        putString("class_id", classId)
                    })
                } else {
                    SelectMajorDialog.show(fragmentManager)
                }
            }
        }
    }

    override fun isDatabindingInflate(): Boolean = true
}
