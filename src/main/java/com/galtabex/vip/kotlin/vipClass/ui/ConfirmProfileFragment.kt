/*
 * Last step of the profile form. It shows the ProfileInfo passed through newInstance and, on
 * commit, sends it through the activity-scoped ProfileViewModel. init observes submitResult:
 * success marks the profile filled and finishes the activity with RESULT_OK, while any other value
 * shows a failure DialogToast and leaves the user here. The back button hands control to the
 * host's Callback.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ProfileManager
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.dialog.DialogToast
import com.galtabex.vip.kotlin.vipClass.vm.ProfileViewModel
import java.io.Serializable

/**
 * 填写资料最后一步：确认所填资料并提交，提交成功后关闭填写页面
 */
class ConfirmProfileFragment : BaseKcFragment<ProfileViewModel>(), BaseFragment.FragmentDelegate<ProfileViewModel> {

    companion object {
        private const val KEY_PROFILE_INFO = "profile_info"

        fun newInstance(profileInfo: ProfileInfo): ConfirmProfileFragment {
            val fragment = ConfirmProfileFragment()
            // Stored in arguments so the info survives recreation; the lazy profileInfo reads it
            // back.
            fragment.arguments = Bundle().apply { putSerializable(KEY_PROFILE_INFO, profileInfo) }
            return fragment
        }
    }

    /**
     * 各步骤填写的资料
     */
    class ProfileInfo : Serializable {
        /**
         * Fields start blank or 0 and are filled by the earlier steps' callbacks.
         */
        var name: String = ""
        var phoneNumber: String = ""
        /** 修改手机号后服务器给的凭证 */
        var mobileToken: String = ""
        var email: String = ""
        var cet4: Int = 0
        var cet6: Int = 0
        /** 是否学过高数：1 学过 */
        var learnedMath: Int = 0
    }

    interface Callback {
        fun onBackToModifyButtonClick()
    }

    /**
     * A missing or wrong-typed argument yields a blank ProfileInfo, so the screen shows empty text
     * and zeros.
     */
    private val profileInfo: ProfileInfo by lazy {
        arguments?.getSerializable(KEY_PROFILE_INFO) as? ProfileInfo ?: ProfileInfo()
    }

    /**
     * The fragment is its own delegate, which supplies init.
     */
    override fun createFragmentDelegate(): ConfirmProfileFragment = this

    override fun createViewModel(): ProfileViewModel =
            ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)

    override fun getItemLayoutResId(): Int = R.layout.fragment_confirm_profile

    override fun initView(view: View?) {
        super.initView(view)
        requireView().findViewById<TextView>(R.id.textViewName).text = profileInfo.name
        requireView().findViewById<TextView>(R.id.textViewPhone).text = profileInfo.phoneNumber
        requireView().findViewById<TextView>(R.id.textViewEmail).text = profileInfo.email
        requireView().findViewById<TextView>(R.id.textViewCet4).text = profileInfo.cet4.toString()
        requireView().findViewById<TextView>(R.id.textViewCet6).text = profileInfo.cet6.toString()
        // Only 1 shows "学过"; 0 and every other value show "没学过".
        requireView().findViewById<TextView>(R.id.textViewMath).text = if (profileInfo.learnedMath == 1) "学过" else "没学过"

        requireView().findViewById<TextView>(R.id.buttonBack).setOnClickListener {
            (activity as? Callback)?.onBackToModifyButtonClick()
        }
        requireView().findViewById<TextView>(R.id.buttonCommit).setOnClickListener {
            // With no network the click ends here and the button stays enabled.
            if (!NetworkUtils.isNetworkAvailable(context, true)) {
                return@setOnClickListener
            }
            // Disabled to block a second submit; the submitResult observer enables it again
            // whatever the outcome.
            it.isEnabled = false
            showLoadingDialog(R.string.dialog_loading_message)
            viewModel.submitProfile(profileInfo)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        // Observed with the fragment as lifecycle owner, so results stop arriving after it is
        // destroyed.
        viewModel.submitResult.observe(this, Observer { success ->
            dismissLoadingDialog()
            requireView().findViewById<TextView>(R.id.buttonCommit).isEnabled = true
            // A null result is treated as failure.
            if (success == true) {
                // The profile is recorded as filled before the activity finishes.
                ProfileManager.saveFilled()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                // fragmentManager!! throws if the fragment is detached when the result arrives.
                DialogToast.show(fragmentManager!!, R.layout.dialog_submit_profile_fail)
            }
        })
    }
}
