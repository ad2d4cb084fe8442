/*
 * Profile step for the email address. The next button is enabled while the trimmed text matches
 * Android's email pattern. The trimmed address goes to the host Callback.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipClass.vm.ProfileViewModel

/**
 * 填写资料第 3 步：邮箱
 */
class EditEmailFragment : BaseKcFragment<ProfileViewModel>(), BaseFragment.FragmentDelegate<ProfileViewModel> {

    interface Callback {
        fun onEmailEditCompleted(email: String)
    }

    override fun createFragmentDelegate(): EditEmailFragment = this

    override fun createViewModel(): ProfileViewModel =
            ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)

    override fun getItemLayoutResId(): Int = R.layout.fragment_edit_email

    override fun initView(view: View?) {
        super.initView(view)
        val editText = requireView().findViewById<EditText>(R.id.editTextEmail)
        val buttonNext = requireView().findViewById<TextView>(R.id.buttonNext)
        // Computed once from the text present at setup, then again after every edit.
        buttonNext.isEnabled = isValidEmail(editText.text.toString())
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                buttonNext.isEnabled = isValidEmail(s.toString())
            }
        })
        buttonNext.setOnClickListener {
            (activity as? Callback)?.onEmailEditCompleted(editText.text.toString().trim())
        }
    }

    /**
     * matches() requires the whole trimmed string to fit Patterns.EMAIL_ADDRESS, not just a part
     * of it.
     */
    private fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
    }
}
