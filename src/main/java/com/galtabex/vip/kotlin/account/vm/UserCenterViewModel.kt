/*
 * Fills the user-center bindings from the stored login state: whether the user is logged in, the
 * nickname, a masked phone number, and whether a password must still be set.
 */
package com.galtabex.vip.kotlin.account.vm

import android.databinding.ObservableField
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.orElse
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.util.AppPrefs

class UserCenterViewModel : BaseViewModel() {
    val model = LoginModel.getInstance()

    val hasLogin = ObservableField<Boolean>()
    val nickName = ObservableField<String>()
    val telNumber = ObservableField<String>()
    val isNeedSetPwd = ObservableField<Boolean>()

    fun getUserData() {
        hasLogin.set(model.hasLogin())
        // A null login flag counts as logged out.
        if (hasLogin.get().orElse(false)) {
            nickName.set(AppPrefs.getString("login_nickname"))
            val tel = AppPrefs.getLoginPhone()
            // Keeps the first three and last four characters, so "13812345678" becomes "138 ****
            // 5678". A phone number under four characters throws.
            val startPhone = tel.substring(0, 3)
            val endPhone = tel.substring(tel.length - 4)
            telNumber.set("$startPhone **** $endPhone")

            isNeedSetPwd.set(AppPrefs.isNeedPassword())
        } else {
            // When logged out, nickName and telNumber keep their earlier values.
            isNeedSetPwd.set(false)
        }
    }
}
