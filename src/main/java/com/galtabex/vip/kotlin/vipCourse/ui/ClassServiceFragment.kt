/*
 * Shows the VIP course class-service page using the course view model shared with its host
 * activity. Once content is shown, tapping the exclusive-teacher row reads the course's sales
 * data, warning if there is none and otherwise opening a teacher dialog for it.
 */
package com.galtabex.vip.kotlin.vipCourse.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.dialog.TeacherWeiXinDialog
import com.galtabex.vip.kotlin.vipCourse.viewmodel.VipCourseViewModel
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.vip_course_class_service_fragment.*

/**
 * vip课程班级服务页面
 */
class ClassServiceFragment : BaseKcFragment<VipCourseViewModel>() {
    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out VipCourseViewModel> = object : BaseFragment.FragmentDelegate<VipCourseViewModel> {
        override fun getItemLayoutResId(): Int {
            return R.layout.vip_course_class_service_fragment
        }

        override fun createViewModel(): VipCourseViewModel {
            // Scoped to the activity, not this fragment, so sibling pages share mVipCourseBean;
            // activity!! throws if the fragment is detached.
            return ViewModelProviders.of(activity!!).get(VipCourseViewModel::class.java)
        }

        override fun init(savedInstanceState: Bundle?) {
        }
    }

    override fun showContentPage() {
        super.showContentPage()
        // Set each time content is shown; a new listener replaces the previous one.
        ll_exclusive_teacher.setOnClickListener {
            val sales = viewModel.mVipCourseBean.sales
            if (sales == null) {
                ToastUtil.showWarningToastText("暂无专属咨询老师！")
            } else {
                // If fragmentManager is null, nothing happens; the dialog's class name is used as
                // its fragment tag.
                val ft = fragmentManager?.beginTransaction()
                ft?.add(TeacherWeiXinDialog.newInstance(sales), TeacherWeiXinDialog::class.java.simpleName)
                ft?.commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
