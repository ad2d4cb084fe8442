/*
 * Profile step for the real name. The next button is enabled while the trimmed name has at least
 * two characters and FormatChecker.isChineseName accepts it. The trimmed name goes to the host
 * Callback.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.vm.ProfileViewModel
import com.galtabex.vip.util.FormatChecker

/**
 * 填写资料第 1 步：真实姓名
 */
class EditUserNameFragment : BaseKcFragment<ProfileViewModel>(), BaseFragment.FragmentDelegate<ProfileViewModel> {

    interface Callback {
        fun onUserNameEditCompleted(userName: String)
    }

    override fun createFragmentDelegate(): EditUserNameFragment = this

    override fun createViewModel(): ProfileViewModel =
            ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)

    override fun getItemLayoutResId(): Int = R.layout.fragment_edit_user_name

    override fun initView(view: View?) {
        super.initView(view)
        val editText = requireView().findViewById<EditText>(R.id.editTextUserName)
        val buttonNext = requireView().findViewById<TextView>(R.id.buttonNext)
        // Evaluated once from the text present at setup, then after every edit.
        buttonNext.isEnabled = isValidName(editText.text.toString())
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                buttonNext.isEnabled = isValidName(s.toString())
            }
        })
        // Sends the trimmed name, the same string that was validated.
        buttonNext.setOnClickListener {
            (activity as? Callback)?.onUserNameEditCompleted(editText.text.toString().trim())
        }
    }

    private fun isValidName(name: String): Boolean {
        val trimmed = name.trim()
        // Trimming comes first, so " 张 " becomes "张" with length 1 and is rejected before
        // FormatChecker is called.
        return trimmed.length >= 2 && FormatChecker.isChineseName(trimmed)
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
    }
}
