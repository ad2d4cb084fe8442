/*
 * Shows the user's phone number, grouped into spaced blocks, so they can confirm it or replace it
 * through ModifyPhoneNumberActivity. The fragment serves as its own delegate, and its view model
 * is shared at activity scope. The number and token live in profileInfo: filled from the arguments
 * on first creation, restored from saved state after recreation, or replaced by the modify
 * screen's result. Next hands both values to the host activity through Callback.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.vm.ProfileViewModel
import kotlinx.android.synthetic.main.fragment_confirm_phone_number.*

class ConfirmPhoneNumberFragment : BaseKcFragment<ProfileViewModel>(), BaseFragment.FragmentDelegate<ProfileViewModel> {

    companion object {
        private const val REQUEST_CODE_MODIFY_PHONE_NUMBER = 1

        /**
         * The number is stored under KEY_REAL_TEL and read back in init only when no saved state
         * exists.
         */
        fun newInstance(realTel: String): ConfirmPhoneNumberFragment {
            val fragment = ConfirmPhoneNumberFragment()
            val args = Bundle()
            args.putString("KEY_REAL_TEL", realTel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createFragmentDelegate(): ConfirmPhoneNumberFragment {
        return this
    }

    override fun createViewModel(): ProfileViewModel {
        // Scoped to the activity, so fragments of the same activity get the same instance; throws
        // if the fragment is detached.
        return ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)
    }

    // 确认手机号码的回调
    interface Callback {
        fun onConfirmPhoneNumber(phoneNumber: String, mobileToken: String)
    }

    private var profileInfo = ConfirmProfileFragment.ProfileInfo()

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        buttonNext.setOnClickListener {
            // A host that does not implement Callback makes the tap do nothing; the token may
            // still be empty if the number was never modified.
            if (activity is Callback /* parent activity */) {
                (activity as Callback).onConfirmPhoneNumber(profileInfo.phoneNumber, profileInfo.mobileToken)
            }
        }
        buttonModifyPhoneNumber.setOnClickListener {
            val intent = Intent(context, ModifyPhoneNumberActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_MODIFY_PHONE_NUMBER)
        }

        // A missing argument yields an empty string; after recreation the whole saved object
        // replaces profileInfo, token included.
        if (profileInfo.phoneNumber.isEmpty()) {
            if (savedInstanceState == null) {
                profileInfo.phoneNumber = arguments?.getString("KEY_REAL_TEL") ?: ""
            } else {
                profileInfo = savedInstanceState.getSerializable("extra") as ConfirmProfileFragment.ProfileInfo
            }
        }

        formatPhoneNumberView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results leave the current number and token unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            REQUEST_CODE_MODIFY_PHONE_NUMBER -> {
                profileInfo.phoneNumber = data.getStringExtra("key_phone_number") ?: ""
                profileInfo.mobileToken = data.getStringExtra("KEY_MOBILE_TOKEN") ?: ""
            }
            else -> {
            }
        }
        formatPhoneNumberView()
    }

    // Puts a space between digits, plus two more after every fourth; for example "12345678"
    // becomes "1 2 3 4   5 6 7 8".
    private fun formatPhoneNumberView() {
        val sb = StringBuilder()

        // 手机号 格式化
        var indexPhoneNum = -1
        val phoneNumber = profileInfo.phoneNumber
        for (c in phoneNumber.trim()) {
            indexPhoneNum++
            sb.append(c)
            if (indexPhoneNum < phoneNumber.length - 1) {
                sb.append(" ")
            }
            // 每4位后再加两个空格
            if ((indexPhoneNum + 1) % 4 == 0) {
                sb.append("  ")
            }
        }
        // Trimming drops the spaces left after the last digit.
        textViewPhoneNumber.text = sb.toString().trim()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by init after recreation, so the modified number and token survive it.
        outState.putSerializable("extra", profileInfo)
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.fragment_confirm_phone_number
    }
}
