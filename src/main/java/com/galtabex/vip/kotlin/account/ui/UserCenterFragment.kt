/*
 * Drives the "me" tab. The layout is inflated for data binding and bound to UserCenterViewModel,
 * and init wires each row to its screen and loads the user data. onResume loads the data again, so
 * changes made on the login or settings screens show up on return. The upgrade row asks
 * AppUpgradeModel for upgrade info and only gives its own feedback when no upgrade exists.
 */
package com.galtabex.vip.kotlin.account.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.galtabex.common.device.AppSession
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.R
import com.galtabex.vip.databinding.UserCenterFragmentBinding
import com.galtabex.vip.express.ui.MyExpressesActivity
import com.galtabex.vip.kotlin.account.vm.UserCenterViewModel
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.connect.ConnectWeActivity
import com.galtabex.vip.kotlin.setting.SettingActivity
import com.galtabex.vip.login.LoginActivity
import com.galtabex.vip.upgrade.model.AppUpgradeModel
import com.galtabex.vip.upgrade.model.IAppUpgradeModel
import com.galtabex.vip.upgrade.model.bean.Upgrade
import com.galtabex.vip.util.ToastUtil

/**
 * 首页第四个 tab「我的」：登录状态、昵称和手机号，客服、我的快递、设置、检查更新
 */
class UserCenterFragment : BaseKcFragment<UserCenterViewModel>() {

    private lateinit var binding: UserCenterFragmentBinding

    override fun isDatabindingInflate(): Boolean = true

    /**
     * Assigning viewModel into the binding is what lets the layout's binding expressions read from
     * it. The binding must exist before init touches its views.
     */
    override fun bindContentView2DataBinding(contentView: View) {
        binding = DataBindingUtil.bind(contentView)!!
        binding.viewModel = viewModel
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<UserCenterViewModel> {
        return object : BaseFragment.FragmentDelegate<UserCenterViewModel> {
            override fun getItemLayoutResId(): Int = R.layout.frag_user_center_layout

            override fun createViewModel(): UserCenterViewModel {
                return ViewModelProviders.of(this@UserCenterFragment).get(UserCenterViewModel::class.java)
            }

            override fun init(savedInstanceState: Bundle?) {
                // A null version name leaves just "V".
                binding.versionText.text = "V" + AppSession.appVersionName.orEmpty()
                binding.loginView.setOnClickListener {
                    // Tapping the login area does nothing once the user is logged in.
                    if (!viewModel.model.hasLogin()) {
                        startActivity(Intent(activity, LoginActivity::class.java))
                    }
                }
                binding.kefuLayout.setOnClickListener {
                    // Opens the customer-service screen with both extra arguments left empty.
                    ConnectWeActivity.startCostomServiceActivity(activity!!, "", "")
                }
                binding.expressLayout.setOnClickListener {
                    startActivity(Intent(activity, MyExpressesActivity::class.java))
                }
                binding.settingLayout.setOnClickListener {
                    startActivity(Intent(activity, SettingActivity::class.java))
                }
                binding.upgradeLayout.setOnClickListener { checkUpgrade() }
                viewModel.getUserData()
                showContentPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from LoginActivity or SettingActivity refreshes
        // the shown data.
        viewModel.getUserData()
    }

    /**
     * 手动检查更新：有新版本时由升级服务下载并提示安装
     */
    private fun checkUpgrade() {
        AppUpgradeModel.checkAndDownload().getUpgradeInfo(object : IAppUpgradeModel.UpgradeListener {
            override fun onUpgradeAvailable(upgrade: Upgrade) {
            }

            override fun onNoUpgrade() {
                // Only the no-upgrade case gives feedback here.
                ToastUtil.showWarningToastText("已是最新版本")
            }
        })
    }
}
