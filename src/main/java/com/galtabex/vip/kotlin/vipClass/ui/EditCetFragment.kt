/*
 * Profile step for CET-4 and CET-6 scores. A shared watcher enables the next button only while
 * both fields hold acceptable input. On next the scores go to the host Callback, with blanks sent
 * as 0.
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

/**
 * 填写资料第 4 步：英语四、六级成绩（没考过的留空，按 0 分提交）
 */
class EditCetFragment : BaseKcFragment<ProfileViewModel>(), BaseFragment.FragmentDelegate<ProfileViewModel> {

    companion object {
        /** 四六级满分 */
        private const val MAX_SCORE = 710
    }

    interface Callback {
        fun onCetEditCompleted(cet4: Int, cet6: Int)
    }

    override fun createFragmentDelegate(): EditCetFragment = this

    override fun createViewModel(): ProfileViewModel =
            ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)

    override fun getItemLayoutResId(): Int = R.layout.fragment_edit_cet

    override fun initView(view: View?) {
        super.initView(view)
        val cet4 = requireView().findViewById<EditText>(R.id.editTextCet4)
        val cet6 = requireView().findViewById<EditText>(R.id.editTextCet6)
        val buttonNext = requireView().findViewById<TextView>(R.id.buttonNext)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Both fields must pass: "425" with "" is allowed (425, 0), while "720" or "abc"
                // in either field disables the button. The state is only recomputed after an edit;
                // before that the button keeps its layout state.
                buttonNext.isEnabled = score(cet4) != null && score(cet6) != null
            }
        }
        cet4.addTextChangedListener(watcher)
        cet6.addTextChangedListener(watcher)
        // The ?: 0 fallback only matters if a field changed to invalid input without the button
        // being disabled again.
        buttonNext.setOnClickListener {
            (activity as? Callback)?.onCetEditCompleted(score(cet4) ?: 0, score(cet6) ?: 0)
        }
    }

    /** 输入的分数；留空为 0，超出范围或不是数字时为 null */
    private fun score(editText: EditText): Int? {
        // Trimmed, so a field of spaces counts as empty and scores 0.
        val text = editText.text.toString().trim()
        if (text.isEmpty()) {
            return 0
        }
        // toIntOrNull gives null for non-digits or values beyond Int. "-5" parses but fails the
        // 0..710 range check.
        val value = text.toIntOrNull() ?: return null
        return if (value in 0..MAX_SCORE) value else null
    }

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
    }
}
