/*
 * Runs a six-step profile wizard in a single container. Each fragment reports its input through a
 * callback, and the activity stores it in a shared ProfileInfo. It then replaces the container
 * with the next fragment, pushing the previous step onto the back stack, so the back stack depth
 * equals the current step minus one. modifyTitleBar keeps the "n/5" counter and the stored title
 * in line with that depth. ProfileInfo is saved in onSaveInstanceState and restored in init.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.vipClass.ui.ConfirmProfileFragment.ProfileInfo
import com.galtabex.vip.kotlin.vipClass.vm.ProfileViewModel

class EditProfileActivity : AbsKCActivity<ProfileViewModel>(),
        BaseActivity.ActivityDelegate<ProfileViewModel>,
        CoordinatorLayoutTitleInterface,
        ConfirmPhoneNumberFragment.Callback,
        ConfirmProfileFragment.Callback,
        EditCetFragment.Callback,
        EditEmailFragment.Callback,
        EditMathFragment.Callback,
        EditUserNameFragment.Callback {
    companion object {
        private const val KEY_PROFILE_INFO = "profile_info"
    }
    /**
     * Empty when the intent lacks the extra; also used to reset the phone number when the user
     * returns to the first step.
     */
    private val realTel: String by lazy { intent?.getStringExtra("KEY_REAL_TEL") ?: "" }
    /**
     * Set by modifyTitleBar but only displayed when showTitle is called, because modifyTitleBar
     * clears the visible title.
     */
    private var title: String = ""
    private var profileInfo: ProfileInfo = ProfileInfo()
    override fun getContentId(): Int = R.layout.activity_edit_profile

    override fun isDatabindingInflate(): Boolean = false

    override fun createActivityDelegate(): EditProfileActivity = this

    override fun getViewModelClazz(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun init(savedInstanceState: Bundle?) {
        modifyTitleInfo()
        modifyTitleBar(1)
        // The first step is not added to the back stack, so a back stack count of 0 means step 1.
        addNewFragment(EditUserNameFragment(), false)
        setActionBarVisible(true)
        setActionBarRightTextColor(R.color.gray_aa)
        if (savedInstanceState == null) {
            profileInfo.phoneNumber = realTel
        } else {
            profileInfo = savedInstanceState.getSerializable(KEY_PROFILE_INFO) as ProfileInfo
        }
        showContentPage()
    }

    private fun addNewFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        // The class simple name is the tag, so if that fragment already exists (for example after
        // recreation) the call does nothing and no duplicate is stacked.
        if (supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
            if (addToBackStack) {
                transaction.addToBackStack(null)
            }
            transaction.commit()
        }
    }


    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(title)
    }


    override fun onUserNameEditCompleted(userName: String) {
        profileInfo.name = userName
        addNewFragment(ConfirmPhoneNumberFragment.newInstance(profileInfo.phoneNumber))
        modifyTitleBar(2)
    }


    override fun onConfirmPhoneNumber(phoneNumber: String, mobileToken: String) {
        profileInfo.phoneNumber = phoneNumber
        profileInfo.mobileToken = mobileToken
        addNewFragment(EditEmailFragment())
        modifyTitleBar(3)
    }


    override fun onEmailEditCompleted(email: String) {
        profileInfo.email = email
        addNewFragment(EditCetFragment())
        modifyTitleBar(4)
    }


    override fun onCetEditCompleted(cet4: Int, cet6: Int) {
        profileInfo.cet4 = cet4
        profileInfo.cet6 = cet6

        addNewFragment(EditMathFragment())
        modifyTitleBar(5)
    }


    override fun onEditMathCompleted(learned: Int) {
        profileInfo.learnedMath = learned
        addNewFragment(ConfirmProfileFragment.newInstance(profileInfo))
        modifyTitleBar(6)
    }

    override fun onBackToModifyButtonClick() {
        supportFragmentManager.popBackStack()
        // popBackStack is asynchronous, so the count still includes the popped entry. From the
        // confirmation step (count 5) this passes 5, which labels step 5, the one being returned
        // to.
        modifyTitleBar(supportFragmentManager.backStackEntryCount)
    }

    /**
     * steps: start with 1
     */
    private fun modifyTitleBar(step: Int) {
        // Any other step value leaves the stored title unchanged.
        when (step) {
            1 -> title = getString(R.string.title_edit_user_name_fragment)
            2 -> title = getString(R.string.title_confirm_phone_number_fragment)
            3 -> title = getString(R.string.title_edit_email_fragment)
            4 -> title = getString(R.string.title_edit_cet_fragment)
            5 -> title = getString(R.string.title_edit_math_fragment)
            6 -> title = getString(R.string.title_confirm_profile_info)
        }
        // Only the confirmation step (6) hides the action bar and back button.
        setActionBarVisible(step <= 5)
        setBackButtonVisible(step <= 5)
        setActionBarRightText("$step/5")
        modifyTitle("")
    }

    override fun createFinishClickListener(): View.OnClickListener {
        return View.OnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        var backStackCount = supportFragmentManager.backStackEntryCount
        // A count of 5 means the confirmation step, so system back is ignored there; leaving it
        // goes through onBackToModifyButtonClick.
        if (backStackCount >= 5) {
            return
        }
        if (backStackCount > 0) {
            // With count n the current step is n+1, so passing n labels the previous step. For
            // example, back from the email step (count 2) shows step 2, phone confirmation.
            modifyTitleBar(backStackCount)
            // A count of 1 means the pop returns to the user name step.
            if (backStackCount == 1) {
                // 回到用户名输入时需要清空手机绑定的信息
                profileInfo.phoneNumber = realTel
                profileInfo.mobileToken = ""
            }
        }
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Read back by the cast in init, so ProfileInfo must stay Serializable.
        outState?.putSerializable(KEY_PROFILE_INFO, profileInfo)
    }

}
