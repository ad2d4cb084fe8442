/*
 * Runs a two-tab login screen, password login and SMS verification code login, on a ViewPager
 * whose fragments, tab titles and custom tab views it hands to the KCTabActivity base through
 * overrides. It watches the shared LoginViewModel's loginResult, and on true it sets RESULT_OK
 * with its own intent. If the launch intent carries an "extra" string, it passes that string to
 * LoginModel.dispatch with code 1. Tab switches, closing the screen and failed logins report
 * events through onEvent, and the selected tab picks the event name. Registration starts with
 * request code 5, and a successful registration result closes the login screen as well.
 */
package com.galtabex.vip.login

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.account.register.ui.RegisterActivity
import com.galtabex.vip.kotlin.common.ui.KCTabActivity
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil
import kotlinx.android.synthetic.main.login_tab_activity.*
import java.util.ArrayList

class LoginActivity : KCTabActivity<LoginViewModel>() {

    /**
     * These titles feed both createTitleLsts and setCustomTabView, so index 0 is the password tab
     * and index 1 the verification code tab; keep that order in step with addFragments.
     */
    private val tabName1 = "账号密码登录"
    private val tabName2 = "手机验证码登录"

    override fun getSelfViewModelClazz() = LoginViewModel::class.java

    override fun hasCustomTabView() = true

    override fun getTabLayoutId(): Int = R.layout.login_tab_activity

    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)

        view_divider_line.visibility = getViewGone()
        common_header_title.text = getString(R.string.acty_login_btn)
        modifyTitleInfo()

        showContentPage()

        viewModel.run {
            // The observer is tied to the activity's lifecycle. A null or false value leaves the
            // activity result untouched.
            loginResult.observe(this@LoginActivity, object : Observer<Boolean> {
                override fun onChanged(loginResult: Boolean?) {
                    loginResult?.apply {
                        if (this) {
                            // The view model sets loginResult before it posts CLOSE_PAGE, so
                            // RESULT_OK is already in place when the page closes.
                            this@LoginActivity.setResult(Activity.RESULT_OK, this@LoginActivity.intent)
                            // 网页请求登录时带来的原始请求：登录成功后交回等待它的页面
                            intent.getStringExtra("extra")?.let { LoginModel.getInstance().dispatch(1, it) }
                        }
                    }
                }
            })
        }
    }

    override fun setCustomTabView() {
        super.setCustomTabView()
        setCustomTabView(0, tabName1)
        setCustomTabView(1, tabName2)
    }

    /**
     * The keyboard is hidden on every page change so the previous tab's input cannot keep it open.
     * Position 0 logs the password event, and any other position logs the verification code event.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        KeyboardUtil.hideKeyboard(abs_viewpager)
        val action = if (position == 0) "Login_ChoicePasswordLogin" else "Login_ChoiceVerificationCodeLogin"
        onEvent(action)
    }

    override fun createTitleLsts(): Array<String> {
        return arrayOf(tabName1, tabName2)
    }

    override fun addFragments(fragments: ArrayList<Fragment>) {
        fragments.add(KCPwdLoginFragment())
        fragments.add(KCVerifyCodeLoginFragment())
    }

    override fun getTabLayout(): TabLayout {
        return abs_tablayout
    }

    override fun getViewPager(): ViewPager {
        return abs_viewpager
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    /**
     * The title is black, the back icon is a close icon, and the left text button opens
     * registration with request code 5, which onActivityResult checks.
     */
    override fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        titleInfo.apply {
            setTitleColor(R.color.black)
            setBackIconRes(R.drawable.ic_public_close)
            setLeftTextButton(true, resources.getString(R.string.acty_register_txt), View.OnClickListener {
                this@LoginActivity.onEvent("LoginRegister_EnterRegister")
                ActivityNavigator.startActivityForResult(this@LoginActivity, RegisterActivity::class.java, Bundle(), 5)
            })
        }
        return titleInfo
    }

    /**
     * Every close of the activity, whichever path leads here, logs a "Success" login-button event
     * for the selected tab followed by the course-tab entry event.
     */
    override fun finish() {
        // The tab position is compared as a string with "1". Position 1 gives the verification
        // code event; 0, or -1 when no tab is selected, gives the password event.
        onEvent(
                if ("1" == getTabLayout().selectedTabPosition.toString()) "Login_VerificationCode_ClickLoginButton" else "Login_PasswordLogin_ClickLoginButton",
                "Success"
        )
        onEvent("Login_EnterMyCourseTab")
        super.finish()
    }

    /* 登录页跳登录不成功事件点击事件*/
    fun loginFail() {
        // This is the failure counterpart of the events in finish, and it also dismisses the
        // loading dialog.
        onEvent(
                if ("1" == getTabLayout().selectedTabPosition.toString()) "Login_VerificationCode_ClickLoginButton" else "Login_PasswordLogin_ClickLoginButton",
                "Error"
        )
        dismissLoadingDialog()
    }

    /**
     * 去看阅读注册协议协议
     */
    fun goReadProtocol() {
        ActivityNavigator.showUserProtocol(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The value 5 matches the request code used by the register button. A RESULT_OK from
        // registration closes this screen through finish.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }
}
