/*
 * A base fragment for an address form with name, phone, a province/city/area picker and a street
 * field, plus an agreement checkbox that subclasses can show or hide. Subclasses supply the title
 * texts, the button label, the starting data and what the next button does. The next button is
 * re-enabled or disabled on every keystroke, checkbox toggle and picker confirmation. The picker
 * depends on a shared address-database updater: onCreate starts a check, a listener added in
 * onViewCreated and removed in onDestroyView opens the picker when it finishes, and a failure
 * leads to an app-upgrade check that first needs storage permission.
 */
package com.galtabex.vip.address

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.RegionalLinkagePopupWindow
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.live.log.LiveLogger
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.model.AddressUpdater as AddressUpgradeModel
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.common.ui.dialog.AddressUpgradeFailedDialog
import com.galtabex.vip.common.ui.widget.dialog.UpgradeDialog
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.lesson.address.OnKCCustomWheelScrollListener
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.upgrade.model.AppUpgradeModel
import com.galtabex.vip.upgrade.model.IAppUpgradeModel
import com.galtabex.vip.upgrade.model.bean.Upgrade
import com.galtabex.vip.util.InputValidator as PhoneUtil
import com.galtabex.vip.util.ToastUtil
import com.galtabex.vip.wrapper.KcPermissionRequestFragment
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil

abstract class AbsAddressFragment : BaseKcFragment<AddressViewModel>(), KcPermissionRequestFragment.Callback {
    /**
     * Built on first use without lazy locking, so it must only be touched from one thread; created
     * after the fragment has an activity.
     */
    private val mAddressOptionPop: RegionalLinkagePopupWindow by lazy(LazyThreadSafetyMode.NONE) {
        RegionalLinkagePopupWindow(this@AbsAddressFragment.activity)
    }
    /**
     * One listener instance is passed to the popup in initAddressPop and also used by
     * showAddressPop and the cancel callback, so the province code it remembers persists between
     * openings.
     */
    private val mStopListener: OnKCCustomWheelScrollListener by lazy(LazyThreadSafetyMode.NONE) {
        createStopListener()
    }

    /**
     * The confirmed selection, written by the picker's confirm callback and, being public, by
     * subclasses in initViewData. Until then all six are empty, so the area text joins to "  ",
     * which trims to empty and keeps the next button disabled.
     */
    var mCurrentProvinceCode = ""
    var mCurrentProvinceName = ""
    var mCurrentCityCode = ""
    var mCurrentCityName = ""
    var mCurrentAreaCode = ""
    var mCurrentAreaName = ""

    /**
     * Each getter looks the view up again and trims it, so whitespace-only input counts as empty
     * in checkNextEnable; requireView throws if there is no view yet or any more.
     */
    fun getAddress(): String =
        requireView().findViewById<EditText>(R.id.user_street).text.toString().trim()

    fun getRealName(): String =
        requireView().findViewById<EditText>(R.id.user_name).text.toString().trim()

    fun getUserPhoneNumber(): String =
        requireView().findViewById<EditText>(R.id.user_phone_number).text.toString().trim()

    /**
     * Set on the first tap of the area field and not reset here, so updater progress and finish
     * events only show a toast or open the picker after the user has asked for it.
     */
    private var areaClicked = false

    /**
     * A single watcher is shared by the three text fields; only onTextChanged does anything,
     * re-checking the button after each edit.
     */
    val userTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkNextEnable()
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    private val addressUpgradeListener = object : AddressUpgradeModel.AddressCheckListener {
        override fun onStatusChanged(status: Int) {
            // 1: in progress, 2: finished, 3: failed
            when (status) {
                1 -> if (areaClicked) {
                    ToastUtil.showToast(context, R.string.dialog_address_db_in_progress)
                }
                2 -> if (areaClicked) {
                    dismissLoadingDialog()
                    showAddressPop()
                }
                // Unlike statuses 1 and 2, a failure is shown whether or not the area was tapped,
                // and the dialog's click starts the storage-permission and upgrade flow.
                3 -> {
                    dismissLoadingDialog()
                    AddressUpgradeFailedDialog(activity, View.OnClickListener { checkUpgrade() }).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Avoids starting a second address check while one is already running.
        if (!AddressUpgradeModel.isRunning()) {
            AddressUpgradeModel.checkAddress(activity, true, false)
        }
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out AddressViewModel> = object : BaseFragment.FragmentDelegate<AddressViewModel> {
        override fun createViewModel(): AddressViewModel = ViewModelProviders.of(this@AbsAddressFragment).get(AddressViewModel::class.java)

        // Order matters: the picker is configured and observed before initViewData runs, so
        // subclasses can fill the current codes and names, which the next two steps then write
        // into the area field and use for the button state.
        override fun init(savedInstanceState: Bundle?) {
            showContentPage()
            requireView().findViewById<EditText>(R.id.user_name).addTextChangedListener(userTextWatcher)
            requireView().findViewById<EditText>(R.id.user_phone_number).addTextChangedListener(userTextWatcher)
            requireView().findViewById<EditText>(R.id.user_street).addTextChangedListener(userTextWatcher)
            val titleTextView = requireView().findViewById<TextView>(R.id.titleTextView)
            titleTextView.text = getTitle()
            val titleTipsTextView = requireView().findViewById<TextView>(R.id.titleTipsTextView)
            titleTipsTextView.text = getTitleTips()
            val layout = requireView().findViewById<LinearLayout>(R.id.user_protocol_ll)
            layout.setVisibleOrGone(showUserProtocolTip())
            val userNextButton = requireView().findViewById<TextView>(R.id.user_next_btn)
            userNextButton.text = getNextButtonText()
            requireView().findViewById<CheckBox>(R.id.user_protocol_box).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    checkNextEnable()
                }
            })
            requireView().findViewById<TextView>(R.id.user_area).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    areaClicked = true
                    if (!AddressUpgradeModel.isRunning()) {
                        showAddressPop()
                    } else {
                        ToastUtil.showToast(context, R.string.dialog_address_db_in_progress)
                    }
                }
            })
            requireView().findViewById<TextView>(R.id.user_next_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val checkBox = requireView().findViewById<CheckBox>(R.id.user_protocol_box)
                    // The checkbox is only required when the subclass shows the agreement row;
                    // otherwise it is ignored.
                    if (checkBox.isChecked || !showUserProtocolTip()) {
                        // The phone format is checked only on click, not when enabling the button;
                        // an invalid number shows a warning toast and onClickButton is not called.
                        if (PhoneUtil.isValidPhone(requireView().findViewById<EditText>(R.id.user_phone_number))) {
                            KeyboardUtil.hideKeyboard(requireView().findViewById<TextView>(R.id.user_next_btn))
                            onClickButton()
                        } else {
                            ToastUtil.showToastTip(KcApplication.sApp, R.drawable.ic_toast_warning_golden, "请输入合法的手机号")
                        }
                    } else {
                        ToastUtil.showWarningToastText("请阅读并同意隐私政策和用户协议")
                    }
                }
            })
            initAddressPop()
            observeData()
            initViewData(savedInstanceState)
            requireView().findViewById<TextView>(R.id.user_area).text = arrayOf(mCurrentProvinceName, mCurrentCityName, mCurrentAreaName).joinToString(" ")
            checkNextEnable()
        }

        override fun getItemLayoutResId(): Int {
            return R.layout.abs_address_fragment
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<EditText>(R.id.user_name).clearFocus()
        requireView().findViewById<EditText>(R.id.user_phone_number).clearFocus()
        requireView().findViewById<EditText>(R.id.user_street).clearFocus()
    }

    /**
     * Removing the listener pairs with addListener in onViewCreated, so updater events cannot call
     * showAddressPop, which needs requireView, once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AddressUpgradeModel.removeListener(addressUpgradeListener)
        mAddressOptionPop.dismiss()
    }

    private fun observeData() {
        // Observed with the fragment as lifecycle owner; the three posted values are turned by the
        // view model into wheel positions that are handed to the popup.
        viewModel.updateLiveData.observe(this, Observer { `object` ->
            if (`object` != null) {
                mAddressOptionPop.a()

                val indexes = viewModel.getSelectedIndexes(`object`[0], `object`[1], `object`[2])

                mAddressOptionPop.a(indexes[0], indexes[1], indexes[2])
                mAddressOptionPop.b(true)
            }
        })
    }

    /**
     * Dismisses an open popup before reopening, seeds the wheel listener with the confirmed
     * province, dims the window to half alpha and asks the view model to load the current
     * selection, whose result arrives through updateLiveData in observeData.
     */
    private fun showAddressPop() {
        if (mAddressOptionPop.isShowing) {
            mAddressOptionPop.dismiss()
        }
        mStopListener.onPicked(mCurrentProvinceCode)
        LiveLogger.logActivity(activity)
        backgroundAlpha(0.5f)
        viewModel.loadSelectedArea(mCurrentProvinceCode, mCurrentCityCode, mCurrentAreaCode)
        mAddressOptionPop.showAtLocation(requireView().findViewById<TextView>(R.id.user_area), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Tracks the province highlighted while scrolling: a(index) maps a wheel index to a province
     * code, b(index) passes that code with a city index to the view model, and onCancel restores
     * the earlier code.
     */
    private fun createStopListener(): OnKCCustomWheelScrollListener {
        return object : OnKCCustomWheelScrollListener {
            private var selectedProvinceCode = ""
            private var previousProvinceCode = selectedProvinceCode

            override fun onPicked(provinceCode: String) {
                selectedProvinceCode = provinceCode
            }

            override fun a() {
                mAddressOptionPop.b(false)
            }

            override fun a(index: Int) {
                // The fallback is the confirmed province, not the last scrolled one: with "A"
                // confirmed, scrolling to "B" sets selected to B and previous to A, and cancelling
                // returns to A.
                previousProvinceCode = mCurrentProvinceCode
                selectedProvinceCode = viewModel.getProvinceCode(index)
            }

            override fun b() {
                mAddressOptionPop.b(false)
            }

            override fun b(index: Int) {
                viewModel.onCitySelected(selectedProvinceCode, index)
            }

            override fun onCancel() {
                selectedProvinceCode = previousProvinceCode
            }
        }
    }

    private fun initAddressPop() {
        mAddressOptionPop.a(object : RegionalLinkagePopupWindow.b_2 {
            // Converts the three wheel indexes into codes and names through the view model, with
            // positions 0, 1 and 2 being province, city and area, then updates the text, the
            // button and the window alpha.
            override fun a(provinceIndex: Int, cityIndex: Int, regionIndex: Int) {
                val codeList = viewModel.getCodes(provinceIndex, cityIndex, regionIndex)
                mCurrentProvinceCode = codeList[0]
                mCurrentCityCode = codeList[1]
                mCurrentAreaCode = codeList[2]
                val nameList = viewModel.getNames(provinceIndex, cityIndex, regionIndex)
                mCurrentProvinceName = nameList[0]
                mCurrentCityName = nameList[1]
                mCurrentAreaName = nameList[2]
                setAddressTxt()
                checkNextEnable()
                backgroundAlpha(1f)
            }
        })
        mAddressOptionPop.a(object : RegionalLinkagePopupWindow.a_2 {
            override fun a() {
                // Cancelling restores the window alpha set to 0.5 in showAddressPop and reverts
                // the listener's province.
                backgroundAlpha(1f)
                mStopListener.onCancel()
            }
        })
        mAddressOptionPop.a(viewModel.getProvinceList(), viewModel.getCityList(), viewModel.getAreaList(), mStopListener, true)
    }

    /**
     * Checks name, phone, area text and street in that order; the first empty one disables the
     * button, and the result is both applied and returned.
     */
    private fun checkNextEnable(): Boolean {
        var enable = true
        if (TextUtils.isEmpty(getRealName())) {
            enable = false
        } else if (TextUtils.isEmpty(getUserPhoneNumber())) {
            enable = false
        } else {
            val s = requireView().findViewById<TextView>(R.id.user_area).text.toString().trim()
            if (TextUtils.isEmpty(s)) {
                enable = false
            } else if (TextUtils.isEmpty(getAddress())) {
                enable = false
            }
        }

        requireView().findViewById<TextView>(R.id.user_next_btn).isEnabled = enable
        return enable
    }

    /**
     * Hooks the subclass fills in; showUserProtocolTip controls both the visibility of the
     * agreement row and whether the checkbox is required on click.
     */
    abstract fun getTitle(): CharSequence?
    abstract fun getTitleTips(): CharSequence?
    abstract fun showUserProtocolTip(): Boolean
    abstract fun getNextButtonText(): CharSequence
    abstract fun initViewData(savedInstanceState: Bundle?)
    abstract fun onClickButton()

    private fun setAddressTxt() {
        requireView().findViewById<TextView>(R.id.user_area).text = arrayOf(mCurrentProvinceName, mCurrentCityName, mCurrentAreaName).joinToString(" ")
    }

    private fun backgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole activity window: 0.5 while the picker is shown and 1
        // after confirm or cancel.
        val lp = activity!!.window.attributes
        lp.alpha = bgAlpha
        activity!!.window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the view exists and removed in onDestroyView, so status callbacks only
        // reach the fragment while its view is present.
        AddressUpgradeModel.addListener(addressUpgradeListener)
    }

    private fun checkUpgrade() {
        val context = this.context!!
        // Without storage permission the check is not run; instead a request goes through the
        // child fragment manager, and the result returns via onPermissionGranted or
        // onPermissionDenied.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            KcApplication.sApp.applicationContext.let {
                ToastUtil.showTextToast(it, "请稍后，正在检测版本")
            }
            // The upgrade query runs only when the application has an upgrade service; otherwise
            // just the waiting toast is shown.
            if (KcApplication.sApp.upgradeService != null) {
                AppUpgradeModel.checkAndDownload().getUpgradeInfo(object : IAppUpgradeModel.UpgradeListener {
                    override fun onUpgradeAvailable(upgrade: Upgrade) {
                        // Results may arrive after the fragment has left its activity, so both
                        // callbacks do nothing in that case.
                        if (activity != null) {
                            ToastUtil.cancelToast()
                            showUpgradeDialog(upgrade)
                        }
                    }

                    override fun onNoUpgrade() {
                        if (activity != null) {
                            ToastUtil.cancelToast()
                            KcApplication.sApp.appContext.let {
                                ToastUtil.showToastTip(it, R.drawable.ic_toast_success_golden,
                                    "当前已是最新版本\n无需升级")
                            }
                        }
                    }
                })
            }
        } else {
            KcPermissionRequestFragment.requestPermissions(
                childFragmentManager, false,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onPermissionGranted(permissions: Array<out String>) {
        // After a grant the check runs again and now passes the permission test.
        checkUpgrade()
    }

    override fun onPermissionDenied(permission: String, manually: Boolean) {
        // A denial shows an explanation dialog whose positive button requests the permission
        // again, this time with the flag set to true; cancelling does nothing.
        PermissionDialog.show(
            fragmentManager!!,
            "需要使用文件权限", getString(R.string.permission_file),
            R.drawable.ic_toast_storage_jurisdiction,
            object : PermissionDialog.Callback {
                override fun onPositiveViewClick() {
                    KcPermissionRequestFragment.requestPermissions(childFragmentManager, true, permission)
                }

                override fun onCancelViewClick() {

                }
            }
        )
    }

    private var upgradeDialog: UpgradeDialog? = null

    private fun showUpgradeDialog(upgrade: Upgrade) {
        // The dialog is built once, on the first available upgrade, and reused afterwards; its
        // install button only dismisses it.
        if (upgradeDialog == null) {
            val dialog = UpgradeDialog.Builder(activity, upgrade)
            dialog.setMessage(upgrade.summary)
                .setOnInstallBtnClickListener(DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
            upgradeDialog = dialog.create()
        }
        upgradeDialog?.show()
    }
}
